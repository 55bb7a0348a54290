/*
 * Handles the response to a pull-up load-more request sent by MyAttentionFragment.loadAttention. A
 * non-empty JSON array is parsed and handed to addTeachers, which filters, merges and re-sorts it
 * into the shown list. A full page of 15 keeps the footer for further loading, while a shorter
 * page, an empty reply or a non-array reply disables pull-up loading. Success and failure both
 * clear loadingMore.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

//加载更多关注名师接口回调
class AttentionMoreCallBack extends AjaxCallBack {
	final MyAttentionFragment fragment;

	AttentionMoreCallBack(MyAttentionFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMoreTeachers(String t) {
		super.onSuccess(t);
		fragment.listView.stopLoadMore();
		if (!StringUtils.isEmpty(t) && !"[]".equals(t) && t.startsWith("[")) {
			List<FamousTeacher> t2=JSON.parseArray(t,FamousTeacher.class);
				// The raw page size is compared before addTeachers filters rows out, so 15 rows
				// that are partly dropped still keep loading enabled.
				if(t2.size()==15){
					fragment.listView.setFooterVisibility(View.VISIBLE);
					fragment.listView.showFooter();
				}else{
					fragment.listView.setPullLoadEnable(false);
					fragment.listView.setFooterVisibility(View.GONE);
					fragment.listView.hideFooter();
				}
					fragment.addTeachers(t2);					
		} else {
			fragment.listView.setPullLoadEnable(false);
			fragment.listView.setFooterVisibility(View.GONE);
			fragment.listView.hideFooter();
			ToastUtil.showQuickToast(fragment.activity.getApplicationContext(), "已没有更多的关注名师");
		}
		// Clearing the flag lets AttentionPullListener.onLoadMore send the next request.
		fragment.loadingMore = false;

	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		fragment.listView.stopLoadMore();
		ToastUtil.showQuickToast(fragment.activity.getApplicationContext(), R.string.net_failure);
		fragment.loadingMore = false;
	}

	@Override
	public void onSuccess(Object t) {
		handleMoreTeachers((String)t);
	}

}
