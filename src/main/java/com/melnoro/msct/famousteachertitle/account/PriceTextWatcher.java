/*
 * Forwards each finished edit of the coin amount to RechargePresenter.updatePrice, together with
 * the rate captured when the watcher was made, so the shown price follows the input. The
 * before-change and during-change callbacks do nothing; only afterTextChanged acts.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class PriceTextWatcher implements TextWatcher {

	private final double rate;
	private final TextView priceView;
	private final EditText view;
	final RechargePresenter presenter;

	PriceTextWatcher(RechargePresenter presenter, EditText et, TextView tv,
			double rate) {
		this.presenter = presenter;
		view = et;
		priceView = tv;
		this.rate = rate;
	}

	@Override
	public void afterTextChanged(Editable arg) {
		presenter.updatePrice(view, priceView, arg.toString(), rate);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
