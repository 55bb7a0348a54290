package com.melnoro.msct.famousteachertitle.activity;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps the number of flowers to send at least 1, as CountWatcher does for the buy dialog.
 */
class FlowerCountWatcher implements TextWatcher {

	final SendFlowersActivity activity;

	FlowerCountWatcher(SendFlowersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable edt) {
		String inputText = edt.toString();
		if (!StringUtils.isEmpty(inputText) && inputText.matches("0+")) {
			edt.clear();
			edt.append("1");
		}
	}
}
