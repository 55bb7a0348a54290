/*
 * Asks for a login before a feature of TeacherActivity1; confirming starts LoginActivity.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

/**
 * Shown on TeacherActivity1 when a feature needs a signed-in user: confirming opens the login.
 */
class LoginRequiredDialog extends BaseDialog {

	private final TeacherActivity1 activity;

	/**
	 * context builds the dialog; activity is the screen that starts the login.
	 */
	LoginRequiredDialog(TeacherActivity1 activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void bindView(TextView messageTv, Button confirmBtn,
			Button cancelBtn, LinearLayout btnWrapLayout, ImageView topImg) {
		messageTv.setText("登录后才能使用该功能，请先登录");
		confirmBtn.setText("登录");
	}

	@Override
	public void onConfirm() {
		// Nothing here waits for the login result; TeacherActivity1 stays below the login screen.
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

}
