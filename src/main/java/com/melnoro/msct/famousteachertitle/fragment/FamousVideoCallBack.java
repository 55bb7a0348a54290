/*
 * Handles the asynchronous HTTP response for one page of a VideoFragment's video list, writing
 * results straight into the fragment's fields. The response text is parsed with org.json for the
 * total "sum" and the "resultList" array text, which fastjson turns into FamousVideo items
 * appended to owner.videos. The owner's loadingMore flag decides the next step: a load-more page
 * only notifies the existing adapter, while a first load or a refresh builds a new
 * VideoListAdapter and sets it. Footer and pull-load state follow from sum, pageNo and a page size
 * of 10. On failure the loading animation stops, and then either the load-more spinner ends or the
 * no-network view shows.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.VideoListAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class FamousVideoCallBack extends AjaxCallBack{
	/**
	 * Fragment whose views, flags and video list this callback reads and writes; its views must
	 * already exist when a response arrives.
	 */
	final VideoFragment owner;
	FamousVideoCallBack(VideoFragment videoFragment) {
		owner = videoFragment;
	}

	@Override
	public void onSuccess(Object t) {
		// The cast expects a String result, and any other type throws ClassCastException.
		String json = (String) t;
		handleResult(json);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		owner.listView.setPullLoadEnable(false);
		ToastUtil.showQuickToast(owner.activity, R.string.net_failure);
		AnimationHelper.hideLoading(owner.loadingView);
		// A failed load-more keeps the rows already shown and only stops the spinner, whereas a
		// failed first load switches to the no-network view.
		if(owner.loadingMore){
			owner.loadingMore = false;
			owner.stopLoading();
		}else{
			owner.showNoNet();
		}
	}
	
	public void handleResult(String json){
		AnimationHelper.hideLoading(owner.loadingView);
		// An empty body or "{}" counts as no data: pull-load is turned off and the list is rebuilt
		// over whatever owner.videos already holds.
		if(StringUtils.isEmpty(json) || "{}".equals(json)){
			owner.listView.setPullLoadEnable(false);
			owner.loadingMore = false;
			owner.stopLoading();
			owner.videoAdapter = new VideoListAdapter(owner.activity, owner.videos, owner.books, owner.selectedBook,owner.title,owner.specialId,owner.loadingView);
			owner.listView.setAdapter(owner.videoAdapter);
		}else{
			try {
				JSONObject obj = new JSONObject(json);
				int sum = obj.getInt("sum");
				// Example: sum 8 fits one page, so pull-load is turned off. With sum 25 and pageNo
				// 1, 25 - 10 = 15 > 10 and the footer stays; with pageNo 2, 25 - 20 = 5 <= 10 and
				// it hides.
				if(sum <= 10){
					owner.listView.setPullLoadEnable(false);
					owner.listView.setFooterVisibility(View.GONE);
					owner.listView.hideFooter();
				}else{
					if(sum - owner.pageNo* 10 <= 10){
						owner.listView.setFooterVisibility(View.GONE);
						owner.listView.hideFooter();
					}
				}
				String lis = obj.getString("resultList");
				// Only non-empty JSON array text goes on; "[]" or non-array text falls to the
				// no-more-rows branch below.
				if(!StringUtils.isEmpty(lis) && lis.startsWith("[") && !"[]".equals(lis)){
					owner.listView.setPullLoadEnable(true);
					List<FamousVideo> list = JSON.parseArray(lis,FamousVideo.class);
					// A page with fewer than 10 rows, or the last page by sum, is the last one. A
					// null parse result otherwise goes to the else branch and shows the footer.
					if((list !=null && list.size() < 10) || sum - owner.pageNo*10 <= 10){
						owner.listView.setFooterVisibility(View.GONE);
						owner.listView.hideFooter();
					}else{
						owner.listView.setFooterVisibility(View.VISIBLE);
						owner.listView.showFooter();
					}
					if(list != null){
						for(FamousVideo video : list){
							owner.videos.add(video);
						}
					}
					// On load-more the new rows were appended to the list the adapter already
					// holds, so a notify is enough.
					if(owner.loadingMore){
						owner.loadingMore = false;
						owner.videoAdapter.notifyDataSetChanged();
						owner.stopLoading();
					}else{
						if(owner.refreshing){
							ToastUtil.showQuickToast(owner.activity, "更新成功");
							owner.stopLoading();
						}
						owner.videoAdapter = new VideoListAdapter(owner.activity, owner.videos, owner.books, owner.selectedBook,owner.title,owner.specialId,owner.loadingView);
						owner.listView.setAdapter(owner.videoAdapter);
					}
				}else{
					// An empty page during load-more marks the end of the data and sets
					// noMoreData; on a first load the list is rebuilt with pull-load turned off.
					if(owner.loadingMore){
						owner.listView.setFooterVisibility(View.GONE);
						owner.listView.hideFooter();
						ToastUtil.showQuickToast(owner.activity, "已加载全部");
						owner.noMoreData = true;
						owner.loadingMore = false;
						owner.stopLoading();
					}else{
						owner.listView.setPullLoadEnable(false);
						owner.stopLoading();
						owner.videoAdapter = new VideoListAdapter(owner.activity, owner.videos, owner.books, owner.selectedBook, owner.title,owner.specialId,owner.loadingView);
						owner.listView.setAdapter(owner.videoAdapter);
					}
				}
			} catch (Exception e) {
				// Reached by any exception, such as a missing "sum" or "resultList" key or
				// unparseable text; the rows loaded so far are shown again.
				owner.listView.setPullLoadEnable(false);
				e.printStackTrace();
				owner.loadingMore = false;
				owner.stopLoading();
				owner.videoAdapter = new VideoListAdapter(owner.activity, owner.videos, owner.books, owner.selectedBook,owner.title,owner.specialId,owner.loadingView);
				owner.listView.setAdapter(owner.videoAdapter);
			}
		}
	}
}
