/*
 * Handles the server's answer to the user-name check that RegisterManager posts before
 * registering. The progress dialog opens on start and is stored on the manager so later steps can
 * close it. Only the reply "true" keeps it open and hands the manager's prepared fields to the
 * registration task; "false", any other reply, or a failure closes it.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

class CheckUserCallBack extends AjaxCallBack<String> {
	final RegisterManager manager;

	CheckUserCallBack(RegisterManager manager) {
		this.manager = manager;
	}

	@Override
	public void onStart() {
		manager.progressDialog = ProgressDialogHelper.show((Activity) manager.context);
		super.onStart();
	}

	@Override
	public void onSuccess(String t) {
		if ("false".equals(t)) {
			ProgressDialogHelper.dismiss(manager.progressDialog);
			Toast toast = Toast.makeText(manager.context, "会员号已存在", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if ("true".equals(t)) {
			manager.startRegisterTask(manager.params);
		} else {
			ProgressDialogHelper.dismiss(manager.progressDialog);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		ProgressDialogHelper.dismiss(manager.progressDialog);
		Toast.makeText(manager.context, "网络连接错误", Toast.LENGTH_SHORT).show();
		super.onFailure(t, errorNo, strMsg);
	}
}
