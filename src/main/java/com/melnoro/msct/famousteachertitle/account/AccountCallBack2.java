/*
 * Handles the reply to the balance request that HaotibiRecharge.loadBalance starts. It closes the
 * shared progress dialog, stores the parsed sum through setBalance and writes it, highlighted,
 * into the given TextView. An empty or "{}" reply sets the balance to zero and shows a toast
 * instead. A network failure only closes the dialog and shows a toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.text.Html;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.bean.AccountSum;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class AccountCallBack2 extends AjaxCallBack {

	private final TextView view;

	AccountCallBack2(HaotibiRecharge haotibirecharge, TextView textview) {
		super();
		outerClass = haotibirecharge;
		view = textview;
	}

	public void onAccountLoaded(String s) {
		ProgressDialogHelper.dismiss(outerClass.progressDialog);
		super.onSuccess(s);
		// The constant is compared first, so a null reply reaches StringUtils.isEmpty, which
		// treats it as empty, instead of throwing.
		if ("{}".equals(s) || StringUtils.isEmpty(s)) {
			outerClass.setBalance(0);
			ToastUtil.showQuickToast(outerClass.activity,
					"获取信息异常");
		} else {
			AccountSum accountsum = JSON.parseObject(s, com.melnoro.msct.famousteachertitle.bean.AccountSum.class);
			outerClass.setBalance(accountsum.getAccountSum());
			// For a sum of 120, this yields an orange "120" followed by the currency label,
			// rendered through Html.fromHtml.
			s = (new StringBuilder("<font color='#F77604'>"))
					.append(accountsum.getAccountSum()).append("</font>").append(
							"     好题币").toString();
			view.setText(Html.fromHtml(s));
		}
	}

	@Override
	public void onFailure(Throwable throwable, int i, String s) {
		super.onFailure(throwable, i, s);
		ProgressDialogHelper.dismiss(outerClass.progressDialog);
		ToastUtil.showQuickToast(outerClass.activity, "获取信息失败，请检查网络");
	}

	@Override
	public void onSuccess(Object obj) {
		onAccountLoaded((String) obj);
	}

	final HaotibiRecharge outerClass;
}
