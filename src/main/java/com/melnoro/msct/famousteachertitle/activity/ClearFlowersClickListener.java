/*
 * On click, moves focus to the flower-count field and toggles the soft keyboard through
 * KeyboardUtil so the user can type a count.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;

class ClearFlowersClickListener implements View.OnClickListener {
	final SendFlowersActivity activity;

	ClearFlowersClickListener(SendFlowersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtil.focusAndToggleSoftInput(activity.getApplicationContext(), activity.num_flowers);
	}
}
