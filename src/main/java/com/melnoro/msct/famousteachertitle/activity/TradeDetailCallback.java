/*
 * onSuccess replaces activity.tradeDetails with a new list, fills it from the body, then calls
 * initData and shows or hides the empty view. onFailure only shows a toast and leaves the list as
 * it was.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.TradeDetailItem;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

/**
 * Fills AttentionDetailTradeActivity's trade records from getServicesDetailList, a bare array or
 * one wrapped under "data". No record shows the empty layout.
 */
class TradeDetailCallback extends AjaxCallBack {
	final AttentionDetailTradeActivity activity;

	TradeDetailCallback(AttentionDetailTradeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		String body = (String) t;
		// A new list is assigned before parsing, so records from an earlier reply never mix with
		// this one, and a body of any other shape leaves the list empty.
		activity.tradeDetails = new ArrayList<TradeDetailItem>();
		if (!StringUtils.isEmpty(body) && body.startsWith("[")) {
			activity.tradeDetails.addAll(JSON.parseArray(body, TradeDetailItem.class));
		} else if (!StringUtils.isEmpty(body) && body.startsWith("{")) {
			// For an object body such as {"data":[...]}, a missing or null "data" key adds
			// nothing.
			JSONArray data = JSON.parseObject(body).getJSONArray("data");
			if (data != null) {
				activity.tradeDetails.addAll(data.toJavaList(TradeDetailItem.class));
			}
		}
		// initData runs after the list is filled. With 0 records the empty layout is then shown,
		// and with 1 or more it is hidden.
		activity.initData();
		activity.no_trade_detail.setVisibility(activity.tradeDetails.size() > 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.showQuickToast(activity, R.string.net_failure);
	}
}
