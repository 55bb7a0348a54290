/*
 * Handles the HTTP response for one page of FamousZhiJin entries requested by
 * ZhiJinFragment.loadList, updating the fragment's list, adapter, paging flags and visible layout.
 * The response text is parsed for "sum" and the "resultList" array, whose items are appended to
 * fragment.zhiJins, with a page size of 10. A load-more page only notifies the existing adapter. A
 * first load or a refresh builds a new ZhiJinAdapter and calls postRefreshDone so that
 * ZhiJinHandler clears the refreshing flag. Empty first pages show the no-data layout; network
 * failures and org.json errors show the no-network layout.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.ZhiJinAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class ZhiJinCallBack extends AjaxCallBack{
	final ZhiJinFragment fragment;
	ZhiJinCallBack(ZhiJinFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(Object t) {
		String json = (String) t;
		handleResult(json);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// Both the refresh and load-more spinners stop, and the no-network view replaces the list
		// even when a load-more was under way.
		fragment.stopRefreshing();
		fragment.listView.setPullLoadEnable(false);
		AnimationHelper.hideLoading(fragment.loadingImage);
		ToastUtil.showQuickToast(fragment.activity, R.string.net_failure);
		fragment.showNoNet();
	}
	
	public void handleResult(String json){
		AnimationHelper.hideLoading(fragment.loadingImage);
		// An empty body or "{}" rebuilds the adapter over the current zhiJins, and postRefreshDone
		// queues the message that clears refreshing.
		if(StringUtils.isEmpty(json) || "{}".equals(json)){
			fragment.listView.setPullLoadEnable(false);
			fragment.zhiJinAdapter = new ZhiJinAdapter(fragment.activity, fragment.zhiJins,fragment.listView);
			fragment.listView.setAdapter(fragment.zhiJinAdapter);
			fragment.loadingMore = false;
			fragment.stopRefreshing();
			fragment.postRefreshDone();
		}else{
			// The list is made visible before parsing; the no-data and error branches below hide
			// it again through showNoData or showNoNet.
			fragment.showList();
			try {
				JSONObject obj = new JSONObject(json);
				int sum = obj.getInt("sum");
				if(sum <= 10){
					fragment.listView.setFooterVisibility(View.GONE);
					fragment.listView.hideFooter();
					fragment.listView.setPullLoadEnable(false);
				}else{
					if(sum - fragment.pageNo* 10 <= 10){
						fragment.listView.setFooterVisibility(View.GONE);
						fragment.listView.hideFooter();
					}
				}
				String lis = obj.getString("resultList");
				if(!StringUtils.isEmpty(lis) && lis.startsWith("[") && !"[]".equals(lis)){
					fragment.listView.setPullLoadEnable(true);
					List<FamousZhiJin> list = JSON.parseArray(lis,FamousZhiJin.class);
					// Example: with sum 35 and pageNo 2, 35 - 20 = 15 > 10, so a full page of 10
					// keeps the footer visible; a page of 7 rows hides it.
					if((list != null && list.size() < 10) || sum - fragment.pageNo*10 <= 10){
						fragment.listView.setFooterVisibility(View.GONE);
						fragment.listView.hideFooter();
					}else{
						fragment.listView.setFooterVisibility(View.VISIBLE);
						fragment.listView.showFooter();
					}
					if(list != null){
						for(FamousZhiJin zhiJin : list){
							fragment.zhiJins.add(zhiJin);
						}
					}
					// Load-more appended to the same list the adapter holds, so the adapter is
					// notified rather than replaced.
					if(fragment.loadingMore){
						fragment.loadingMore = false;
						fragment.zhiJinAdapter.notifyDataSetChanged();
						fragment.stopRefreshing();
					}else{
						if(fragment.refreshing){
							ToastUtil.showQuickToast(fragment.activity, "更新成功");
							fragment.stopRefreshing();
						}
						fragment.zhiJinAdapter = new ZhiJinAdapter(fragment.activity, fragment.zhiJins,fragment.listView);
						fragment.listView.setAdapter(fragment.zhiJinAdapter);
						// Queues message 1 rather than clearing refreshing here, so the flag is
						// reset only after this callback returns.
						fragment.postRefreshDone();
					}
				}else{
					// An empty page during load-more sets noMoreData, which ZhiJinRefreshListener
					// checks before requesting further pages; an empty first page shows the
					// no-data layout instead.
					if(fragment.loadingMore){
						fragment.listView.setFooterVisibility(View.GONE);
						fragment.listView.hideFooter();
						ToastUtil.showQuickToast(fragment.activity, "已加载全部");
						fragment.noMoreData = true;
						fragment.loadingMore = false;
						fragment.stopRefreshing();
					}else{
						fragment.showNoData();
						fragment.stopRefreshing();
						fragment.postRefreshDone();
						fragment.listView.setPullLoadEnable(false);
						fragment.zhiJinAdapter = new ZhiJinAdapter(fragment.activity, fragment.zhiJins,fragment.listView);
						fragment.listView.setAdapter(fragment.zhiJinAdapter);
					}
				}
			} catch (JSONException e) {
				// Only org.json's JSONException is handled here, for example a missing "sum" or
				// "resultList" key or malformed text.
				e.printStackTrace();
				fragment.listView.setPullLoadEnable(false);
				fragment.stopRefreshing();
				fragment.showNoNet();
				ToastUtil.showQuickToast(fragment.activity, R.string.net_failure);
			}
		}
	}
}
