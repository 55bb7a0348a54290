/*
 * Runs splash-screen steps chosen by the message code. Code 345 opens LoginActivity and finishes
 * the splash. Code 678 runs an AttentionChecker for the User carried in msg.obj. Code 334 shows
 * the formatted phone number and starts login verification. Other codes are ignored.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.AttentionChecker;
import com.melnoro.msct.famousteachertitle.util.PhoneNumberHelper;

class SplashHandler extends Handler {
	private final SplashActivity activity;

	SplashHandler(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 345:
			activity.intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(activity.intent);
			activity.finish();
			break;
		case 678:
			new AttentionChecker(activity, (User) msg.obj).check();
			break;
		case 334:
			activity.tv_spphone.setText(PhoneNumberHelper
					.formatPhoneNumber(activity.telephone));
			activity.splashEngine.verifyLogin(activity.telephone,
					"start", activity.tv_splogin);
			break;
		}
	}

}
