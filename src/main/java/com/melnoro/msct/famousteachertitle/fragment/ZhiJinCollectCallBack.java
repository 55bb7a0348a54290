/*
 * Handles the reply to one page request of ZhiJinCollectFragment. It parses the JSON and decides
 * the footer and load-more from the total count. It then appends the parsed entries to the
 * fragment's items and either notifies the existing adapter or installs a new one. It works on the
 * fragment's package fields, so onCreateView must have run first. Some branches close the refresh
 * views at once with stopRefreshing; others post message 1 through scheduleStopRefresh, which here
 * is handled on the next handler turn.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.ZhiJinCollectAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class ZhiJinCollectCallBack extends AjaxCallBack {
    final ZhiJinCollectFragment owner;

    ZhiJinCollectCallBack(ZhiJinCollectFragment pZhiJinCollectFragment) {
        super();
        this.owner = pZhiJinCollectFragment;
    }

    @SuppressWarnings("unchecked")
    public void parseResponse(String response) {
        owner.showList();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int sum = jsonObject.getInt("sum");
            // A total of 10 or less is a single page: load-more off and footer hidden. Otherwise
            // sum 25 at pageNo 1 gives 15 and leaves the footer as it is; pageNo 2 gives 5 and
            // hides it.
            if(sum<=10){
                owner.listView.setPullLoadEnable(false);
                owner.listView.setFooterVisibility(View.GONE);
                owner.listView.hideFooter();
            }
            else if((sum - owner.pageNo*10)<=10){
                owner.listView.setFooterVisibility(View.GONE);
                owner.listView.hideFooter();
            }
            String lists = jsonObject.getString("resultList");

            // Only non-empty array text counts as data; an empty string or [] falls through to the
            // branches below.
            if (!StringUtils.isEmpty(lists) && lists.startsWith("[") && !"[]".equals(lists)) {
                // Load-more is on only when the total spans more than one page.
                owner.listView.setPullLoadEnable(sum > 10);
                final List<FamousZhiJin> videos = (List<FamousZhiJin>) JSON.parseArray(lists, FamousZhiJin.class);
                // A page under 10 items, or the last page by sum, hides the footer. Otherwise a
                // full page, or a null parse result, shows it.
                if((videos!=null && videos.size()<10) || sum - owner.pageNo*10 <= 10){
                    owner.listView.setFooterVisibility(View.GONE);
                    owner.listView.hideFooter();
                }
                else{
                    owner.listView.setFooterVisibility(View.VISIBLE);
                    owner.listView.showFooter();
                }

                if (videos != null) {
                    for (FamousZhiJin video : videos) {
                        owner.items.add(video);
                    }
                }
                // A load-more reply keeps the adapter and only notifies it. A first load or a
                // refresh builds a new one, since a refresh gives items a new list.
                if (owner.loadingMore) {
                    owner.loadingMore = false;
                    owner.adapter.notifyDataSetChanged();
                    // Closes the footer at once rather than posting the stop message.
                    owner.stopRefreshing();
                } else {
                    if (owner.refreshing) {
                        ToastUtil.show(owner.activity,"更新成功");
                        owner.stopRefreshing();
                    }
                    owner.adapter = new ZhiJinCollectAdapter(owner.activity, owner.items, owner.listView);
                    owner.listView.setAdapter(owner.adapter);
                    // 首次加载也要关闭刷新布局
                    owner.scheduleStopRefresh();
                }

            } else if (owner.loadingMore) {
                // An empty page during load-more sets noMoreData, which stops further page
                // requests until a refresh resets it.
                owner.listView.setFooterVisibility(View.GONE);
                owner.listView.hideFooter();
                ToastUtil.show(owner.activity, "已加载全部");
                owner.noMoreData = true;
                owner.loadingMore = false;
                owner.stopRefreshing();
            }
            else {
                // Empty first page or refresh: no-data view, load-more off, and a fresh adapter
                // over the empty items.
                owner.showNoData();
                owner.stopRefreshing();
                owner.listView.setPullLoadEnable(false);
                owner.scheduleStopRefresh();
                // 每次都要给adapter赋值,让它显示"无NoData"这几个字了
                owner.adapter = new ZhiJinCollectAdapter(owner.activity, owner.items, owner.listView);
                owner.listView.setAdapter(owner.adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body ends like a network failure, with the no-network view and the
            // failure toast.
            owner.stopRefreshing();
            owner.listView.setPullLoadEnable(false);
            owner.showNoNet();
            ToastUtil.show(owner.activity,R.string.net_failure);
        }
    }
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        owner.showNoNet();
        owner.scheduleStopRefresh();
        owner.listView.setPullLoadEnable(false);
        ToastUtil.show(owner.activity, R.string.net_failure);
    }
    @Override
    public void onSuccess(Object result) {
        // The body is cast to String, so the request must deliver text.
        parseResponse((String) result);
    }
}
