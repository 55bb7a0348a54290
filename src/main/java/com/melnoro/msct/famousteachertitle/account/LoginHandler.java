/*
 * Turns the failure codes that LoginTask sends into toasts on the thread that owns this handler,
 * dismissing the login progress dialog first. Code 0 means no user was parsed from the body. Code
 * 1 is a non-200 status or an I/O error, and code 2 is a timeout or an unparseable body. Other
 * codes are ignored.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

class LoginHandler extends Handler {

	final LoginManager outerClass;

	LoginHandler(LoginManager loginmanager) {
		super();
		outerClass = loginmanager;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			ProgressDialogHelper
					.dismiss(outerClass.progressDialog);
			// Reads the static LoginManager.activity, so the activity of the most recently built
			// LoginManager is used.
			Toast.makeText(LoginManager.activity.getApplicationContext(),
					"用户名或密码错误", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			ProgressDialogHelper
					.dismiss(outerClass.progressDialog);
			Toast.makeText(LoginManager.activity.getApplicationContext(),
					"网络连接错误", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			ProgressDialogHelper
					.dismiss(outerClass.progressDialog);
			Toast.makeText(LoginManager.activity.getApplicationContext(),
					"联网超时,请重新连接", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
