/*
 * When the confirm-password field loses focus, passes both registration passwords, untrimmed, to
 * the activity's checkConPassword and leaves the comparison to that method.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

class PasswordConfirmFocusListener implements android.view.View.OnFocusChangeListener
{
	final UserRegisterActivity activity;

	PasswordConfirmFocusListener(UserRegisterActivity activity1)
	{
		super();
		activity = activity1;
	}

	@Override
	public void onFocusChange(View view, boolean flag)
	{
		if(!flag)
		{
			// The first field is read when the confirm field loses focus, so later edits to it are
			// not rechecked until that happens again.
			String first = activity.edt_password_first.getText().toString();
			String s = activity.edt_password_two.getText().toString();
			activity.checkConPassword(first, s);
		}
	}
}
