/*
 * Handles a reply that carries a teacher's unit price as a bare decimal. It stores the price on
 * TeacherPaymentHelper, requests refund info for the given page unless mode is 1, and swaps the
 * loading view for the content. A non-numeric reply or a network failure keeps the loading view
 * up, hides the content and shows a toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

class TeacherInfoCallback extends AjaxCallBack{
	final TeacherPaymentHelper outer;
	private final LinearLayout loadingView;
	/**
	 * Mode and the paging values are fixed for each request and are only passed on to
	 * loadRefundInfo.
	 */
	private final int pageSize,mode,page;
	private final TextView countView;
	private final ScrollView contentView;
	TeacherInfoCallback(TeacherPaymentHelper outer,int mode,int page,int pageSize,TextView countView,LinearLayout loadingView, ScrollView contentView){
		this.outer = outer;
		this.mode = mode;
		this.page = page;
		this.pageSize = pageSize;
		this.countView = countView;
		this.loadingView=loadingView;
		this.contentView=contentView;
	}
	public void handleTeacherInfo(String t){
		 super.onSuccess(t);
		try {
			// Parsing comes first, so a reply such as "abc" reaches the catch before refund info
			// is requested or any view changes.
			outer.setUnitPrice(Double.parseDouble(t));
			if(mode!=1){
			outer.loadRefundInfo(page, pageSize,countView);
			}
			loadingView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			// Keeps the public field in step with the stored price, because TeacherOrderCallback
			// multiplies this field by the amount.
			outer.unitPrice = outer.getUnitPrice();
			} catch (NumberFormatException e) {
			Toast.makeText(outer.activity, "获取名师信息异常",
					Toast.LENGTH_SHORT).show();
			loadingView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(outer.progressDialog);
		Toast.makeText(outer.activity, "获取名师信息失败，请检查网络", Toast.LENGTH_SHORT).show();
		loadingView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
	}
	@Override
	public void onSuccess(Object t) {
		this.handleTeacherInfo((String)t);
	}
}
