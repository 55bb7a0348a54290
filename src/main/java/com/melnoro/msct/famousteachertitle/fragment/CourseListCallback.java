/*
 * Turns the course-list response into the list shown by CourseListFragment, for both the first
 * page and later load-more pages. It reads the total row count sum and the resultList array, and
 * hides the load-more footer when no further page can exist. Parsed rows are appended to the
 * fragment's rests list, and then either the existing adapter is refreshed or a new one is bound.
 * Failures and unreadable bodies end the loading state and show a toast, the no-network layout or
 * the no-data layout.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.RestsAdapter;
import com.melnoro.msct.famousteachertitle.bean.Rests;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

  class CourseListCallback extends AjaxCallBack{
	/**
	 * All UI updates and paging state go through this fragment's package-private fields.
	 */
	final CourseListFragment fragment;

	CourseListCallback(CourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.showQuickToast(fragment.activity, R.string.net_failure);
		AnimationHelper.stopLoading(fragment.loadingView);
		if (fragment.loadingMore) {
			fragment.loadingMore = false;
		} else {
			fragment.showNoNet();
		}
		fragment.stopLoading();
	}

	public void handleCourseList(String t) {
		AnimationHelper.stopLoading(fragment.loadingView);

		// A blank body and "{}" both count as no data.
		if (!StringUtils.isEmpty(t) && !"{}".equals(t)) {
			fragment.showList();
			try {
				JSONObject object = new JSONObject(t);
				// getInt throws if sum is missing, and that exception lands in the catch below.
				int sum = object.getInt("sum");
				// Pages hold 10 rows and pageNo starts at 0, so sum - pageNo*10 is the number of
				// rows from the current page on. Example: with sum=25, pageNo 1 leaves 15 and
				// keeps the footer, while pageNo 2 leaves 5 and hides it.
				if(sum<=10){
					//数据总数小于等于每页条数，禁止加载更多
					fragment.listView.setFooterVisibility(View.GONE);
					fragment.listView.hideFooter();
				}else if(sum-fragment.pageNo*10<=10){
					//剩余数据不超过一页，禁止加载更多
					fragment.listView.setFooterVisibility(View.GONE);
					fragment.listView.hideFooter();
				}
				
				String value = object.getString("resultList"); 
				// resultList counts as empty when it is blank, not a JSON array, or "[]".
				if (StringUtils.isEmpty(value) || !value.startsWith("[")|| "[]".equals(value)) {
					if(fragment.loadingMore){
						//加载更多时服务器已无数据
						fragment.listView.setFooterVisibility(View.GONE);
						fragment.listView.hideFooter();
						ToastUtil.showQuickToast(fragment.activity, "没有更多下载内容了");
						fragment.noMoreData = true;
						
						fragment.loadingMore = false;
						fragment.stopLoading();
					}else{
						//第一次加载时服务器已无数据
						fragment.listView.setPullLoadEnable(false);
						fragment.stopLoading();
						
						// An adapter is still attached, so the list shows the current rests
						// collection even when it is empty.
						fragment.adapter = new RestsAdapter(fragment.activity, fragment.rests,fragment.special,fragment.specials,fragment.specialId);
						fragment.listView.setAdapter(fragment.adapter);
					}
				} else {
					fragment.listView.setPullLoadEnable(true);
					
					List<Rests> list = JSON.parseArray(value,
							Rests.class);
					//小于10条或按总数已是最后一页，认为是没有更多数据了
					if((list!=null&&list.size()<10) || sum-fragment.pageNo*10<=10){
						fragment.listView.setFooterVisibility(View.GONE);
						fragment.listView.hideFooter();
					}else{
						fragment.listView.setFooterVisibility(View.VISIBLE);
						fragment.listView.showFooter();
					}
					if(list!=null){
						for(Rests rests : list){
							// Each row is stamped with the current user's id before it is appended
							// to the shared rests list.
							rests.setUmid(fragment.umid);
							fragment.rests.add(rests);
						}
					}
					// Load-more reuses the adapter already bound to rests. A first page builds a
					// new adapter, because retry and selectSpecial replace rests with a fresh list
					// before reloading.
					if(fragment.loadingMore){
						fragment.loadingMore = false;
						fragment.adapter.notifyDataSetChanged();
						fragment.stopLoading();
					}else{
						fragment.adapter = new RestsAdapter(fragment.activity, fragment.rests,fragment.special,fragment.specials,fragment.specialId);
						fragment.listView.setAdapter(fragment.adapter);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				fragment.stopLoading();
				ToastUtil.showQuickToast(fragment.activity, "获取数据错误");
			}
		} else {
			fragment.showNoData();
			fragment.stopLoading();
		}
	}

	@Override
	public void onSuccess(Object t) {
		handleCourseList((String) t);
	}

}
