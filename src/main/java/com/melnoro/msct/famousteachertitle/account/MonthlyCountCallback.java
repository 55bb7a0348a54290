/*
 * Handles a reply that carries the monthly coin price as a bare integer. It stores the value on
 * TeacherPaymentHelper, shows it as per-month and total coin text, and swaps the loading view for
 * the content. Whether or not parsing succeeds, it then asks the helper to load the account
 * balance into the same price view. A network failure keeps the loading view visible, hides the
 * content and shows a toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

class MonthlyCountCallback extends AjaxCallBack{
	final TeacherPaymentHelper outer;
	private final LinearLayout loadingView;
	private final TextView monthlyView,priceView;
	private final ScrollView contentView;
	MonthlyCountCallback(TeacherPaymentHelper outer,TextView monthlyView,LinearLayout loadingView,ScrollView contentView,TextView priceView){
		this.outer=outer;
		this.monthlyView=monthlyView;
		this.loadingView=loadingView;
		this.contentView=contentView;
		this.priceView=priceView;
	}
	public void handleMonthlyCount(String t){
		 super.onSuccess(t);
			try {
			 	// Parsing happens before any view changes, so a reply such as "12.5" or "" leaves
			 	// every view untouched and goes straight to the catch.
			 	outer.setMonths(Integer.parseInt(t));
				monthlyView.setText(t + " 好题币/月");
				outer.priceView.setText(t + " 好题币");
				loadingView.setVisibility(View.GONE);
				contentView.setVisibility(View.VISIBLE);
				outer.months = Integer.parseInt(t);
				} catch (NumberFormatException e) {
				Toast.makeText(outer.activity, "获取名师信息异常",
						Toast.LENGTH_SHORT).show();
				loadingView.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.GONE);
			}
			// Runs after both the try and the catch, so the balance request is sent even when the
			// price could not be parsed.
			outer.loadAccountBalance(priceView);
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
		this.handleMonthlyCount((String)t);
	}
}
