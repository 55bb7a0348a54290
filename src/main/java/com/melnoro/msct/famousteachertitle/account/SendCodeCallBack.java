/*
 * Handles the reply to a request for an SMS verification code sent to phone. It always closes the
 * host's progress dialog, then maps the reply string to a toast. Every failure, including an
 * unknown reply or a network error, makes the host's code button clickable again so the user can
 * retry. On success it clears the code field, tells the user which number got the code, and starts
 * the host's countdown.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.text.Html;
import android.view.View;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 请求验证码的结果
 * 
 */
class SendCodeCallBack extends AjaxCallBack {

	private final String phone;

	BindPhoneHelper host;

	SendCodeCallBack(BindPhoneHelper host,String phone) {
		this.host = host;
		this.phone = phone;
	}

	@Override
	public void onSuccess(Object t) {
		handleSendResult((String) t);
	}

	public void handleSendResult(String result) {
		super.onSuccess(result);
		ProgressDialogHelper.dismissProgress(host.progressDialog);
		if ("used".equals(result)) {
			host.codeButton.setClickable(true);
			ToastUtil.showQuickToast(host.activity, "该手机号已绑定");
		} else if ("perror".equals(result)) {
			host.codeButton.setClickable(true);
			ToastUtil.showQuickToast(host.activity, "短信发送失败");
		} else if("noRepeat".equals(result)){
			host.codeButton.setClickable(true);
			ToastUtil.showQuickToast(host.activity, "请不要反复发送短信");
		}else if ("success".equals(result)) {
			ToastUtil.showQuickToast(host.activity, "验证码发送成功");
			host.codeButton.setVisibility(View.VISIBLE);
			host.codeEdit.setText("");
			host.codeEdit.setHint("输入验证码");
			// Html.fromHtml makes the <br> break the message over two lines.
			host.phoneView.setText(Html.fromHtml("短信验证码已发到手机" + phone
					+ "上，<br>请输入短信中的验证码数字"));
			host.startCountdown();
		} else {
			host.codeButton.setClickable(true);
			ToastUtil.showQuickToast(host.activity, "验证码发送失败，请重新获取");
		}
	}

	@Override
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
		ProgressDialogHelper.dismissProgress(host.progressDialog);
		host.codeButton.setClickable(true);
		ToastUtil.showQuickToast(host.activity, "验证码发送失败，请检查网络");
	}
}
