/*
 * Handles the ratio reply from HaotibiRecharge.loadRatio. A reply that parses as an int becomes
 * the ratio and swaps the loading layout for the content. A non-numeric reply shows a toast and
 * keeps the loading layout. Either way the balance request follows, so loadBalance runs after
 * every successful HTTP reply, while a network failure skips it.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class RatioCallBack extends AjaxCallBack {

	private final LinearLayout loadingView;
	private final ScrollView contentView;

	RatioCallBack(HaotibiRecharge haotibirecharge, LinearLayout linearlayout,
			ScrollView scrollview) {
		super();
		outerClass = haotibirecharge;
		loadingView = linearlayout;
		contentView = scrollview;
	}

	public void onRatioLoaded(String s) {
		super.onSuccess(s);
		ProgressDialogHelper.dismiss(outerClass.progressDialog);
		try {
			// Integer.parseInt rejects surrounding whitespace or quotes, so the reply body must be
			// bare digits with an optional sign.
			outerClass.setRatio(Integer.parseInt(s));
			loadingView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			outerClass.ratio = Integer.parseInt(s);
		} catch (NumberFormatException numberformatexception) {
			ToastUtil.showQuickToast(outerClass.activity,
					"获取信息异常");
			loadingView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		}
		outerClass.loadBalance(outerClass.balanceView);
	}

	@Override
	public void onFailure(Throwable throwable, int i, String s) {
		super.onFailure(throwable, i, s);
		ProgressDialogHelper.dismiss(outerClass.progressDialog);
		ToastUtil.showQuickToast(outerClass.activity, "获取信息失败，请检查网络");
		loadingView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(Object obj) {
		onRatioLoaded((String) obj);
	}

	final HaotibiRecharge outerClass;
}
