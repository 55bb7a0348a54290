/*
 * Handles the reply to TeacherPaymentHelper's balance request. It closes the helper's progress
 * dialog, then stores the coin balance through setCount and shows it in balanceView. An empty
 * reply or a failed request sets nothing or 0 and shows a toast instead.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.bean.AccountSum;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class TeacherAccountSumCallback extends AjaxCallBack{
	final TeacherPaymentHelper outer;
	private final TextView balanceView;
	TeacherAccountSumCallback(TeacherPaymentHelper outer, TextView balanceView){
		this.outer=outer;
		this.balanceView=balanceView;
	}
	public void handleAccountSum(String t){
		ProgressDialogHelper.dismiss(outer.progressDialog);
		super.onSuccess(t);
		// A body of "{}", empty or null counts as no account: the balance becomes 0 and nothing is
		// parsed.
		if (!"{}".equals(t) && !StringUtils.isEmpty(t)) {
			AccountSum accountSum = JSON.parseObject(t, AccountSum.class);
			outer.setCount(accountSum.getAccountSum());
			// For example, a sum of 30 shows "30 好题币".
			balanceView.setText(accountSum.getAccountSum() + " 好题币");
		} else {
			outer.setCount(0);
			Toast.makeText(outer.activity, "获取名师信息异常", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(outer.progressDialog);
		Toast.makeText(outer.activity, "获取名师信息失败，请检查网络", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onSuccess(Object t) {
		this.handleAccountSum((String)t);
	}
}
