/*
 * Checks the typed flower count and, if it is valid, hides the keyboard and asks myEngine to send
 * it.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import org.apache.commons.lang3.StringUtils;

class ValidateFlowersClickListener implements View.OnClickListener {
	final SendFlowersActivity activity;

	ValidateFlowersClickListener(SendFlowersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String flower = activity.num_flowers.getText().toString();
		boolean invalid;
		try {
			// Empty text, a count of 0 and text that does not parse as an int are all invalid. For
			// example, 1.5 or a number above Integer.MAX_VALUE does not parse.
			invalid = StringUtils.isEmpty(flower) || Integer.parseInt(activity.num_flowers.getText().toString()) == 0;
		} catch (NumberFormatException e) {
			invalid = true;
		}
		if (invalid) {
			ToastUtil.showQuickToast(activity.getApplicationContext(), "请输入鲜花数");
			return;
		}

		if (activity.imm.isActive()) {
			KeyboardUtil.hideKeyboard(activity.getApplicationContext(), activity.num_flowers);
		}

		activity.myEngine.send(activity.my_flowers_num, activity.num_flowers);
	}
}
