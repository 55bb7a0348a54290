/*
 * Shows a video's two prices from a JSON reply with WkHtbPrice and HtbPrice fields. onStart hides
 * both price labels, and each label is shown again only when its field is non-empty. A reply that
 * is not JSON, or that lacks WkHtbPrice, leaves both labels hidden.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.text.TextUtils;
import android.view.View;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频价格信息回调
 *
 */
class MyVedioPriceCallBack extends AjaxCallBack {
	final MyVedioDetailActivity activity;

	MyVedioPriceCallBack(MyVedioDetailActivity activity) {
		this.activity = activity;
	}

	public void showPrice(String result) {
		try {
			JSONObject object = new JSONObject(result);
			String wkHtbPrice = object.getString("WkHtbPrice");
			String xianhuaPrice = object.getString("HtbPrice");
			if (!TextUtils.isEmpty(wkHtbPrice)) {
				activity.tv_htb_weike.setVisibility(View.VISIBLE);
				activity.tv_htb_weike.setText(wkHtbPrice + "好题币/微课");
			}
			if (!TextUtils.isEmpty(xianhuaPrice)) {
				activity.tv_htb_xianhua.setVisibility(View.VISIBLE);
				activity.tv_htb_xianhua.setText(xianhuaPrice + "好题币/束");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The base onSuccess runs even after a parse error.
		super.onSuccess(result);
	}

	@Override
	public void onSuccess(Object t) {
		showPrice((String) t);
	}

	@Override
	public void onStart() {
		activity.tv_htb_weike.setVisibility(View.GONE);
		activity.tv_htb_xianhua.setVisibility(View.GONE);
	}

}
