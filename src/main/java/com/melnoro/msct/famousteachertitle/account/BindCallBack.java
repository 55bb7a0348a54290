/*
 * Handles the server's reply to a phone-binding request made through BindPhoneHelper. Each reply
 * first closes the host's progress dialog and hides the keyboard over the code field. It then maps
 * the reply string to a toast, and only "success" reveals the success layout and posts a delayed
 * message to the host's handler. A network failure shows a network toast and closes the dialog.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class BindCallBack extends AjaxCallBack {

	private final EditText codeInput;
	/** 绑定结果显示 */
	private final RelativeLayout successLayout;

	BindPhoneHelper host;

	BindCallBack(BindPhoneHelper host, EditText codeInput, RelativeLayout successLayout) {
		this.host = host;
		this.codeInput = codeInput;
		this.successLayout = successLayout;
	}

	@Override
	public void onSuccess(Object t) {
		// The reply body is cast to String, and handleResult works on that raw text.
		handleResult((String) t);
	}

	public void handleResult(String result) {
		super.onSuccess(result);
		ProgressDialogHelper.dismissProgress(host.progressDialog);
		KeyboardUtil.hideKeyboard(host.activity.getApplicationContext(), codeInput);
		if ("overtime".equals(result)) {
			ToastUtil.showQuickToast(host.activity, "验证码超时");
		} else if ("error".equals(result)) {
			ToastUtil.showQuickToast(host.activity, "验证码不正确");
		} else if ("right".equals(result)) {
			ToastUtil.showQuickToast(host.activity, "验证码正确");
		} else if ("failed".equals(result)) {
			ToastUtil.showQuickToast(host.activity, "绑定失败");
		} else if ("success".equals(result)) {
			successLayout.setVisibility(View.VISIBLE);
			// Sends an empty message with what 0 to the host handler one second later, so the
			// success layout stays visible at least that long.
			host.handler.sendEmptyMessageDelayed(0, 1000);
		} else {
			ToastUtil.showQuickToast(host.activity, "绑定失败，请重试");
		}
	}

	@Override
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
		ToastUtil.showQuickToast(host.activity, "网络错误，请检查网络");
		ProgressDialogHelper.dismissProgress(host.progressDialog);
	}
}
