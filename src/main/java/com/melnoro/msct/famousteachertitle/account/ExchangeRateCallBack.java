/*
 * Receives the coin-to-yuan ratio and turns it into a per-coin price on RechargePresenter. The
 * reply is inverted, so a reply of "10" gives 0.1 per coin. That rate becomes the shared static
 * exchangeRate and the starting payPrice, is shown in the rate view, and is given to a new price
 * watcher on the amount input.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.EditText;
import android.widget.TextView;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class ExchangeRateCallBack extends AjaxCallBack<String> {
	final RechargePresenter presenter;

	ExchangeRateCallBack(RechargePresenter presenter, TextView rateView,
			EditText amountInput) {
		this.presenter = presenter;
		this.rateView = rateView;
		this.amountInput = amountInput;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		if (!StringUtils.isEmpty(t)) {
			try {
				RechargePresenter.exchangeRate = 1.0 / Double.parseDouble(t);
				presenter.payPrice = RechargePresenter.exchangeRate;
				rateView.setText("¥" + RechargePresenter.exchangeRate);
				presenter.addPriceWatcher(amountInput, rateView,
						RechargePresenter.exchangeRate);
			} catch (Exception e) {
				// a malformed ratio is ignored
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		super.onFailure(t, strMsg, errorMsg);
	}

	private final TextView rateView;
	private final EditText amountInput;
}
