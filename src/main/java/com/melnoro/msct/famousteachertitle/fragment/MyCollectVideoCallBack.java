/*
 * Handles the reply to one page request of MyCollectVideoFragment. It parses the JSON body and
 * sets the load-more footer from the total count. It then appends the parsed videos to the
 * fragment's list and either notifies the current adapter or installs a new one. It works directly
 * on the fragment's package fields, so onCreateView must have run first. The success branches, the
 * JSONException branch and onFailure all end by posting the delayed stop through
 * scheduleStopRefresh.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.VideoCollectAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class MyCollectVideoCallBack extends AjaxCallBack {
    final MyCollectVideoFragment owner;

    MyCollectVideoCallBack(MyCollectVideoFragment pMyCollectVideoFragment) {
        super();
        this.owner = pMyCollectVideoFragment;
    }

    @SuppressWarnings("unchecked")
    public void parseResponse(String response) {
        // The list is shown before parsing; the no-data and no-network branches below hide it
        // again.
        owner.showList();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int sum = jsonObject.getInt("sum");
            // The footer is decided from the total at 10 per page: sum 25 at pageNo 1 gives 15,
            // above 10, so it shows; at pageNo 2 it gives 5 and hides. A sum of 10 or less is a
            // single page, so load-more is turned off too.
            if(sum<=10){
                owner.listView.setFooterVisibility(View.GONE);
                owner.listView.hideFooter();
                owner.listView.setPullLoadEnable(false);
            }else if((sum - owner.pageNo*10)<=10){
                owner.listView.setFooterVisibility(View.GONE);
                owner.listView.hideFooter();
            }else {
                owner.listView.setFooterVisibility(View.VISIBLE);
                owner.listView.showFooter();
            }
            String lists = jsonObject.getString("resultList");
            // Only non-empty array text counts as data; an empty string or [] goes to the branches
            // below.
            if (!StringUtils.isEmpty(lists) && lists.startsWith("[") && !"[]".equals(lists)) {
                owner.listView.setPullLoadEnable(true);
                List<FamousVideo> resultList = (List<FamousVideo>) JSON.parseArray(lists, FamousVideo.class);
                if(resultList!=null){
                    // A short page hides the footer even when the count check above showed it.
                    if(resultList.size()<10){
                        owner.listView.setFooterVisibility(View.GONE);
                        owner.listView.hideFooter();
                    }
                }

                if (resultList != null) {
                    for (FamousVideo video : resultList) {
                        owner.videos.add(video);
                    }
                }

                // A load-more reply keeps the adapter and only notifies it. A first load or a
                // refresh builds a new adapter, since a refresh gives videos a new list.
                if (owner.loadingMore) {
                    owner.loadingMore = false;
                    owner.adapter.notifyDataSetChanged();
                    owner.scheduleStopRefresh();
                } else {
                    if (owner.refreshing) {
                        ToastUtil.show(owner.activity,"更新成功");

                        owner.scheduleStopRefresh();
                    }
                    owner.adapter = new VideoCollectAdapter(owner.activity, owner.videos, owner.listView, owner.noCollectImage, true);
                    owner.listView.setAdapter(owner.adapter);
                    // 首次加载也要关闭刷新布局
                    owner.scheduleStopRefresh();
                }

            } else if (owner.loadingMore) {
                // An empty page during load-more sets noMoreData, so onLoadMore sends no more
                // requests until a refresh clears it.
                owner.listView.setFooterVisibility(View.GONE);
                owner.listView.hideFooter();
                ToastUtil.show(owner.activity, "已加载全部");
                owner.noMoreData = true;
                owner.loadingMore = false;
                owner.scheduleStopRefresh();
            } else {
                owner.showNoData();
                owner.listView.setPullLoadEnable(false);
                owner.scheduleStopRefresh();

                // 每次都要给adapter赋值,让它显示"无NoData"这几个字了
                owner.adapter = new VideoCollectAdapter(owner.activity, owner.videos, owner.listView, owner.noCollectImage, true);
                owner.listView.setAdapter(owner.adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body ends like a network failure: no-network view, load-more off and the
            // failure toast.
            owner.scheduleStopRefresh();
            owner.showNoNet();
            owner.listView.setPullLoadEnable(false);
            ToastUtil.show(owner.activity, R.string.net_failure);
        }
    }
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        owner.showNoNet();
        owner.listView.setPullLoadEnable(false);
        owner.scheduleStopRefresh();
        ToastUtil.show(owner.activity, R.string.net_failure);
    }
    @Override
    public void onSuccess(Object result) {
        // The body is cast to String, so the request must deliver text.
        parseResponse((String) result);
    }
}
