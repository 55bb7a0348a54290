/*
 * Handles the server reply to a passcode SMS request. Each known error reply shows its own toast.
 * Any other non-empty reply starts the resend countdown and begins watching the SMS provider for
 * the code. Network failures show a toast, and the owner's loading dialog is dismissed on every
 * path.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.net.Uri;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class PasscodeCallBack2 extends AjaxCallBack<String> {

	private final TextView countdownView;
	private final SmsCodeObserver smsObserver;
	final VerificationHelper owner;

	PasscodeCallBack2(VerificationHelper owner, TextView countdownView,
			SmsCodeObserver smsObserver) {
		super();
		this.owner = owner;
		this.countdownView = countdownView;
		this.smsObserver = smsObserver;
	}

	/**
	 * Error strings are matched exactly and before the generic branch, so "noRepeat" only shows a
	 * warning and never starts the countdown; null also stops at the isEmpty branch, because
	 * isEmpty treats null and "" alike.
	 */
	void handlePasscodeResponse(String result) {
		if ("perror".equals(result)) {
			ToastUtil.showQuickToast(owner.activity, "出错了");
		} else if (StringUtils.isEmpty(result)) {
			ToastUtil.showQuickToast(owner.activity, "验证码为空");
		} else if ("noRepeat".equals(result)) {
			ToastUtil.showQuickToast(owner.activity, "请不要反复发送短信！");
		} else if ("notAvailable".equals(result)) {
			ToastUtil.showQuickToast(owner.activity, "学号不可用");
		} else {
			// Only a non-empty reply that matches none of the error strings counts as success
			// here.
			owner.startCountdown(countdownView);
			// Watch incoming SMS for the passcode
			owner.activity.getContentResolver().registerContentObserver(
					Uri.parse("content://sms/"), true, smsObserver);
		}
		ProgressDialogHelper.dismissProgress(owner.loadingDialog);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		ToastUtil.showQuickToast(owner.activity, R.string.net_failure);
		ProgressDialogHelper.dismissProgress(owner.loadingDialog);
	}

	@Override
	public void onSuccess(String t) {
		handlePasscodeResponse(t);
	}
}
