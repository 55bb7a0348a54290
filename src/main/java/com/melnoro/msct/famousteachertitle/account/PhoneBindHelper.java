/*
 * Holds the state for changing a user's bound phone number. It requests an SMS verification code,
 * posts the bind request with that code, checks the number's format and runs a 60-second resend
 * countdown. Replies go to BindPhoneCallback and SmsSendCallback, each of which receives this
 * helper. The member id is read once, in the constructor.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

@SuppressLint("HandlerLeak")
public class PhoneBindHelper{

	Activity activity;
	/**
	 * Created on the first call to startCountdown and reused by later calls.
	 */
	public CountDownTimer countDownTimer;
	LinearLayout phoneLayout,codeLayout; 
	TextView countdownText; 
	private int memberId;
	ProgressDialog progressDialog;
	
	/**
	 * One client per helper; the retry count set in sendBindCode stays on it for later bind
	 * requests as well.
	 */
	private FinalHttp httpClient;

	/**
	 * Any message sent to this handler finishes the activity with result code 3 and a success
	 * toast.
	 */
	Handler bindResultHandler = new BindResultHandler(this);

	/**
	 * 手机绑定
	 * 
	 * @param c
	 * @param phoneLayout
	 * @param codeLayout
	 * @param countDownDialog
	 */

	public PhoneBindHelper(Activity c, LinearLayout phoneLayout,
			LinearLayout codeLayout, TextView countDownDialog) {
		this.activity = c;
		this.phoneLayout = phoneLayout;
		this.codeLayout = codeLayout;
		this.countdownText = countDownDialog;
		GloableParams app = (GloableParams) c.getApplicationContext();
		// Requires a logged-in user, since getUserInfo() is dereferenced here.
		this.memberId = app.getUserInfo().getMid();
		this.httpClient = new FinalHttp();
	}

	/**
	 * 显示核对手机号码对话框
	 */
	public void showBindDialog() {
		// Only constructs the dialog with this helper and the activity; no reference to it is
		// kept.
		new AbandonBindDialog(this, activity);
	}
 
	/**
	 * 绑定手机
	 * 
	 * @param verifyCode
	 * @param resultCode
	 * @param retainedData
	 * @param phoneNum
	 * @param ifBind
	 */
	public void bindPhone(String verifyCode, int resultCode,
			RelativeLayout retainedData, String phoneNum, boolean ifBind,
			EditText verifyCode1, EditText phoneNumText) {
		ProgressDialogHelper.show(activity);
		AjaxParams params = new AjaxParams();
		params.put("phone", phoneNum);
		// Values are sent as text; a null verifyCode becomes the four characters "null" through
		// the + "" concatenation.
		params.put("mid", memberId + "");
		params.put("code", verifyCode + "");
		params.put("ifBind", ifBind + "");
		httpClient.post("http://api.example/service/grzx/appGrzx/bindPhone",
				params, new BindPhoneCallback(this, retainedData));
	}
 
	/**
	 * 绑定手机请求发送验证码
	 * 
	 * @param phoneNum
	 * @param ifHava
	 */
	public void sendBindCode(String phoneNum, boolean ifHava) {
		AjaxParams params = new AjaxParams();
		params.put("phone", phoneNum);
		params.put("mid", memberId + "");
		// The boolean is sent as "true" or "false" under the key isNew, and source is always "4".
		params.put("isNew", ifHava + "");
		params.put("source", "4");
		// The retry count is set before the post, so this request and every later one on this
		// client use it.
		httpClient.configRequestExecutionRetryCount(1);
		httpClient.post("http://api.example/service/grzx/appGrzx/bindPhoneCode", params,
				new SmsSendCallback(this));
	}

	/**
	 * 检验手机号码是否正确
	 * 
	 * @param phone
	 * @return
	 */
	public boolean isValidPhone(String phone) {
		// matches() must cover the whole string: a '1' followed by exactly ten digits, 11
		// characters in all. For example, "12345678901" passes, while a leading '+' or a twelfth
		// digit fails. A null phone throws NullPointerException.
		String pattern = "[1]\\d{10}";
		return phone.matches(pattern);
	}

	/** 开始倒计时 **/
	public void startCountdown() {
		countdownText.setTextColor(Color.WHITE);
		// The timer runs 60000 ms in 1000 ms ticks; calling start() on an existing timer restarts
		// it from the full 60 seconds.
		if (countDownTimer == null) {
			countDownTimer = new ResendCountDownTimer(this, 60000, 1000);
			countDownTimer.start();
		} else {
			countDownTimer.start();
		}
	}

}
