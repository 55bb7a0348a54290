/*
 * On click, hides the soft keyboard from the flower-count field, but only when the input method
 * manager reports it active.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;

class HideKeyboardClickListener implements View.OnClickListener {
	final SendFlowersActivity activity;

	HideKeyboardClickListener(SendFlowersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.imm.isActive()) {
			KeyboardUtil.hideKeyboard(activity.getApplicationContext(), activity.num_flowers);
		}
	}
}
