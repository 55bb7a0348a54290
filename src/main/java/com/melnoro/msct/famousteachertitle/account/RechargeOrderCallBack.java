/*
 * Handles the reply to a coin recharge order. A JSON object reply is parsed as HaotibiOrder and
 * handed to PayHelper.pay, with the notify address under AppConstants.baseUrl. The payment result
 * then reaches presenter.handler. The pay button becomes clickable again directly on failure, and
 * after success through message 3, which RechargePayResultHandler handles one second later.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.AppConstants;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.HaotibiOrder;
import com.melnoro.msct.famousteachertitle.pay.PayHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class RechargeOrderCallBack extends AjaxCallBack<String> {
	final RechargePresenter presenter;

	RechargeOrderCallBack(RechargePresenter presenter, TextView payButton) {
		this.presenter = presenter;
		this.payButton = payButton;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		// Only a body starting with "{" is treated as an order; empty, "null" or any other text
		// gives the failure toast.
		if (StringUtils.isEmpty(t) || "null".equals(t) || !t.startsWith("{")) {
			ToastUtil.showQuickToast(presenter.activity, presenter.activity
					.getString((R.string.net_failure)));
		} else {
			HaotibiOrder order = JSON.parseObject(t,
					HaotibiOrder.class);
			// Each value is passed as a string; concatenating with "" turns a null field into
			// "null".
			PayHelper.pay(presenter.activity, "充值好题币", presenter.handler,
					order.getDescription() + "",
					order.getRealPrice() + "", order.getAdCode() + "",
					AppConstants.baseUrl
							+ "/service/grzx/sjpay/notity/alipaySjKjhtb");
		}
		// Sent in both branches, so the button is re-enabled even when the reply was not an order.
		presenter.handler.sendEmptyMessageDelayed(3, 1000);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		payButton.setClickable(true);
		ToastUtil.showQuickToast(presenter.activity,
				presenter.activity.getString(R.string.net_failure));
	}

	private final TextView payButton;
}
