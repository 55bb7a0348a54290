package com.melnoro.msct.famousteachertitle.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes HaotibiRecharge's price text from the typed coin amount, as PriceTextWatcher does for
 * RechargePresenter.
 */
class AmountTextWatcher implements TextWatcher {

	final HaotibiRecharge owner;

	AmountTextWatcher(HaotibiRecharge owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable arg) {
		HaotibiRecharge.handleInputChanged(owner, arg.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
