/*
 * Turns error codes sent from the registration background task into UI feedback on the handler's
 * thread. Codes 0 to 3 each close the shared progress dialog and show a matching toast.
 * RegisterTask sends 1 for I/O or encoding failures and 2 for timeouts or null pointer errors; any
 * other code is ignored.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

class RegisterHandler extends Handler {
	final RegisterManager manager;

	RegisterHandler(RegisterManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ProgressDialogHelper.dismiss(manager.progressDialog);
			Toast.makeText(manager.context, "用户名或密码错误", Toast.LENGTH_SHORT)
					.show();
			break;
		case 1:
			ProgressDialogHelper.dismiss(manager.progressDialog);
			Toast.makeText(manager.context, "网络连接错误", Toast.LENGTH_SHORT)
					.show();
			break;
		case 2:
			ProgressDialogHelper.dismiss(manager.progressDialog);
			Toast.makeText(manager.context, "联网超时,请重新连接", Toast.LENGTH_SHORT)
					.show();
			break;
		case 3:
			ProgressDialogHelper.dismiss(manager.progressDialog);
			Toast.makeText(manager.context, "获取信息失败", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
