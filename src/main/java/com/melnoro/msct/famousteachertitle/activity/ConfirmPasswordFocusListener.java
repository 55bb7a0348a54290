/*
 * When the confirm-password field loses focus, reads both password fields and passes them to the
 * register activity's checkConPassword. Gaining focus does nothing.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;

	ConfirmPasswordFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			String password = activity.et_password.getText().toString();
			String confidirmPassword = activity.et_password_two.getText().toString();
			activity.checkConPassword(password, confidirmPassword);
		}
	}
}
