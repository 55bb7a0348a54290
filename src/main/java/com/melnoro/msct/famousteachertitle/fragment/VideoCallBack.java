/*
 * Handles responses to HotVideoListFragment.loadData. A successful reply increments page, shows
 * the list and hides the loading and no-network views. A non-empty array is parsed into
 * FamousVideo objects, their mids are saved in fragment.db as one SaveFmids row tagged with the
 * user's mid, and the videos are appended to fragment.videos. The refreshing flag, which
 * VideoPullListener.onLoadMore sets, chooses between notifying the existing adapter and building a
 * new VideoListAdapter3. A failure shows the no-network layout and stops the list loading.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.VideoListAdapter3;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.SaveFmids;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

//请求数据接口回调
	class VideoCallBack extends AjaxCallBack {
		final HotVideoListFragment fragment;

		VideoCallBack(HotVideoListFragment fragment) {
			this.fragment = fragment;
		}

		public void handleVideos(String t) {
			super.onSuccess(t);
			// page grows on every successful reply, including empty ones.
			fragment.page++;
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.noNetLayout.setVisibility(View.GONE);
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.loadingAnim.clearAnimation();
			// Only a non-empty JSON array is parsed. A body that is empty (StringUtils.isEmpty),
			// equals "[]" or does not start with '[' goes to the no-data branch.
			if (!StringUtils.isEmpty(t)&& !"[]".equals(t) && t.startsWith("[")) {
				List<FamousVideo> list=(ArrayList<FamousVideo>) JSON.parseArray(t,FamousVideo.class);
				if (list != null&&list.size()>0) {
					SaveFmids s=new SaveFmids();
					//获取所有推荐视频id
					StringBuffer sb=new StringBuffer();
					for (FamousVideo famousVideo : list) {
						// Each mid is followed by a comma, so mids 4 and 9 are stored as "4,9,".
						sb.append((famousVideo.getMid())+",");
					}
					s.setFmids(sb.toString());
					s.setUmid(fragment.mid); //不同用户记录id
					fragment.db.save(s); //保存到数据库
				}
				//刷新数据，将返回数据添加为新的列表视频
				if (list != null) {
					for (FamousVideo famousVideo : list) {
						fragment.videos.add(famousVideo);
					}
				}
				// A load-more reply only appends to the list the current adapter already holds, so
				// a notify is enough here.
				if(fragment.refreshing){
					fragment.refreshing = false;
					fragment.adapter.notifyDataSetChanged();					
					fragment.stopListLoading();
				}else {
					// loadingMore is set by VideoPullListener.onRefresh, so this toast appears
					// after a pull-down refresh.
					if (fragment.loadingMore) {
						ToastUtil.showQuickToast(fragment.activity.getApplicationContext(), "更新成功");
					}
					// A new adapter is needed because onRefresh replaced fragment.videos with a
					// new list that the old adapter does not hold.
					fragment.adapter = new VideoListAdapter3(fragment.activity, fragment.videos);
					fragment.listView.setAdapter(fragment.adapter);
					fragment.scheduleStopLoading();
				}				
			}else {
				//无新数据
				if(fragment.refreshing){
					fragment.listView.setFooterVisibility(View.GONE);
					fragment.listView.hideFooter();
					// An empty load-more reply ends paging: the stored SaveFmids rows are deleted,
					// and dataLoaded blocks further onLoadMore requests until a refresh clears it.
					fragment.db.deleteAll(SaveFmids.class);//删除以往的fmids数据库
					ToastUtil.showQuickToast(fragment.activity.getApplicationContext(), "已加载全部");
					fragment.dataLoaded = true;				
					fragment.refreshing = false;					
					fragment.loadingMore = false;		
					fragment.stopListLoading();
				}else {                           //无数据状态
					// An empty reply outside load-more still binds an adapter, so the list shows
					// the current videos, which may be none.
					fragment.scheduleStopLoading();
					fragment.adapter = new VideoListAdapter3(fragment.activity, fragment.videos);
					fragment.listView.setAdapter(fragment.adapter);
					ToastUtil.showQuickToast(fragment.activity.getApplicationContext(), "暂无数据");
				}
			}
		}
		
		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.loadingAnim.clearAnimation();
			fragment.noNetLayout.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);							
			fragment.stopListLoading();
			ToastUtil.showQuickToast(fragment.activity.getApplicationContext(), R.string.net_failure);
		}

		@Override
		public void onSuccess(Object t) {
			handleVideos((String)t);			
		}
	}
