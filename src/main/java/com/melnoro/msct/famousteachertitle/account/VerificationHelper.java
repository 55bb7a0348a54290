/*
 * Drives phone verification and activation-code binding for one activity through a single
 * FinalHttp client. loadAccountLevel looks up the bound phone and hands the reply to
 * PhoneLookupCallBack. requestPasscode validates input and asks the server to send an SMS code,
 * whose reply PasscodeCallBack2 handles. bindActiveCode validates input and posts the code with
 * ActivateCallback. The callbacks call back into fillPhoneNumber and startCountdown and dismiss
 * the loadingDialog field, which loadAccountLevel sets.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.Base64;
import com.melnoro.msct.famousteachertitle.util.InputValidator;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.PhoneNumberHelper;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;

public class VerificationHelper {

	/**
	 * Created on the first countdown and reused afterwards.
	 */
	private CountDownTimer countDownTimer;
	Activity activity;
	ProgressDialog loadingDialog;
	private FinalHttp http;

	public VerificationHelper(Activity activity) {
		this.activity = activity;
		http = new FinalHttp();
	}

	/**
	 * Reads the device number through PhoneNumberHelper. For "+8612345678901" (14 characters) the
	 * last 11, "12345678901", start with 1 and are set. If the last 11 start with another digit,
	 * the field is left untouched.
	 */
	void fillPhoneNumber(EditText phoneEdit) {
		PhoneNumberHelper nh = new PhoneNumberHelper(activity);
		String phone = nh.getPhoneNumber();
		// Keep the last 11 digits when they look like a mobile number
		if (!StringUtils.isEmpty(phone) && !phone.contains("00000000000")
				&& phone.length() >= 11) {
			phone = phone.substring(phone.length() - 11, phone.length());
			if (phone.startsWith("1"))
				phoneEdit.setText(phone);
		}
	}

	/**
	 * Disables and greys the resend view. The first call creates a ResendTimer with 60 000 ms and
	 * 1000 ms ticks bound to this TextView. Later calls restart that same timer, which keeps the
	 * first TextView.
	 */
	void startCountdown(TextView tvPasscode) {
		tvPasscode.setClickable(false);
		tvPasscode.setTextColor(activity.getResources().getColor(
				R.color.tv_stunm));
		if (countDownTimer == null) {
			countDownTimer = new ResendTimer(this, 1000 * 60, 1000,
					tvPasscode);
			this.countDownTimer.start();
		} else {
			this.countDownTimer.start();
		}
	}

	public void loadAccountLevel(int mid, EditText phoneEdit,
			ImageView clearIcon) {
		// When offline, returns without a message or dialog.
		if (!NetworkUtils.isNetworkAvailable(activity))
			return;

		loadingDialog = ProgressDialogHelper.showProgress(activity);
		String url = "http://app.example/service/grzx/account/getAccountLevel?mid=" + mid;
		// The 15 s timeout and one retry are set on the client shared with the other requests.
		http.configTimeout(15000);
		http.configRequestExecutionRetryCount(1);
		http.get(url, new PhoneLookupCallBack(this, phoneEdit, clearIcon));
	}

	public void requestPasscode(String phone, String stuNo,
			TextView tvAcquireSmsCode, SmsCodeObserver smsObserver) {

		// Checks run in order and stop at the first failure, so only one toast appears: empty
		// student number, non-alphanumeric, empty phone, invalid phone, then no network.
		if (StringUtils.isEmpty(stuNo)) {
			ToastUtil.showQuickToast(activity, "请输入学号");
		} else if (!InputValidator.isAlphanumeric(stuNo)) {
			ToastUtil.showQuickToast(activity, "激活码只包含字母和数字");
		} else if (StringUtils.isEmpty(phone)) {
			ToastUtil.showQuickToast(activity, "请输入手机号");
		} else if (!InputValidator.isPhoneNumber(phone)) {
			ToastUtil.showQuickToast(activity, "请输入正确的手机号码");
		} else if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtil.showQuickToast(activity, R.string.no_net);
		} else {

			// The phone is Base64-encoded before going into the query string, while the student
			// number is sent as-is as "key".
			String mobile = Base64.encodeString(phone);
			String url = "http://app.example/service/grzx/appGrzx/getPasscodeApp?phone="
					+ mobile + "&key=" + stuNo + "&source=4";
			ProgressDialogHelper.showProgress(activity);
			http.configRequestExecutionRetryCount(1);
			http.get(url, new PasscodeCallBack2(this, tvAcquireSmsCode,
					smsObserver));
		}
	}

	public void bindActiveCode(String phone, String activeCode,
			String confirmCode, int mid) {

		// Uses the same first-failure order as requestPasscode, plus an empty-passcode check
		// before the network check.
		if (StringUtils.isEmpty(activeCode)) {
			ToastUtil.showQuickToast(activity, "请输入学习码");
		} else if (!InputValidator.isAlphanumeric(activeCode)) {
			ToastUtil.showQuickToast(activity, "激活码只包含字母和数字");
		} else if (StringUtils.isEmpty(phone)) {
			ToastUtil.showQuickToast(activity, "请输入手机号码");
		} else if (!InputValidator.isPhoneNumber(phone)) {
			ToastUtil.showQuickToast(activity, "请输入正确的手机号码");
		} else if (StringUtils.isEmpty(confirmCode)) {
			ToastUtil.showQuickToast(activity, "请输入验证码");
		} else if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtil.showQuickToast(activity, R.string.no_net);
		} else {

			ProgressDialogHelper.showProgress(activity);
			AjaxParams params = new AjaxParams();
			params.put("activeCode", activeCode);
			params.put("mobilePhone", phone);
			params.put("passCode", confirmCode);
			// mid is sent as its decimal string.
			params.put("mid", mid + "");

			http.post("http://app.example/service/user/appBindActiveCode/onLineUserBindCode",
					params, new ActivateCallback(this));
		}
	}
}
