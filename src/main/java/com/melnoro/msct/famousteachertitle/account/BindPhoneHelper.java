/*
 * Drives phone binding for the signed-in user. It requests an SMS code, runs the resend countdown
 * on the code button, checks the phone format, and posts the phone, code and member id to the bind
 * endpoint. The member id is read once from the application's user info at construction, so a User
 * must already be present. Replies go to SendCodeCallBack and BindCallBack, which both receive
 * this helper, and a back press opens CancelBindDialog.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

@SuppressLint("HandlerLeak")
 public class BindPhoneHelper {
	 
	 Activity activity;
	 public CountDownTimer countDownTimer;
	 TextView codeButton;
	 TextView phoneView;
	ProgressDialog progressDialog;
	/**
	 * Built with this helper so that a bind message can set the activity result and finish it.
	 */
	Handler handler = new BindHandler(this);
	private FinalHttp http;
	private int userMid;
	EditText codeEdit;
	 public BindPhoneHelper(Activity activity,TextView codeButton,EditText codeEdit,TextView phoneView){
		 this.activity=activity;
		 this.codeButton = codeButton;
		 this.phoneView = phoneView;
		 this.codeEdit = codeEdit;
		 http = new FinalHttp();
		 userMid = ((GloableParams) activity.getApplication()).getUserInfo()
					.getMid();
	 }
	 
	 public void startCountdown(){
			// Creates a timer of 60 seconds ticking once per second on the first call; later calls
			// start that same instance again.
			if (countDownTimer == null) {
				countDownTimer = new CodeCountDownTimer(this,
						60000, 1000);
				countDownTimer.start();
			} else {
				countDownTimer.start();
			}
	}
	 public void bindPhone(String phone,String smscode,RelativeLayout loading,EditText smscodeEt){
		 ProgressDialogHelper.show(activity);
		 AjaxParams params = new AjaxParams();
		 params.put("phone", phone);
		 params.put("mid", userMid+"");
		 params.put("code", smscode+"");
		 params.put("ifBind", "true");
		 http.post("https://api.example/service/grzx/appGrzx/bindPhone", params, new BindCallBack(this,smscodeEt,loading));
	 }
	 public boolean isValidPhone(String phone){
		 // Matches only strings of exactly 11 digits whose first digit is 1. A 10-digit string or
		 // one starting with 2 fails, and a null phone throws.
		 boolean bMatched=phone.matches("[1]\\d{10}");
		 return bMatched;
	 }
	 
	 public void requestBindCode(String phone){
		 AjaxParams params = new AjaxParams();
		 params.put("phone", phone);
		 params.put("mid", userMid+"");
		 params.put("isNew", "true");
		 params.put("source", "4");
		 // The retry count is set on the same FinalHttp instance that bindPhone posts through.
		 http.configRequestExecutionRetryCount(1);	
		 http.post("https://api.example/service/grzx/appGrzx/bindPhoneCode", params, new SendCodeCallBack(this,phone));
			
	 }
	 public void handleBack(){
			new CancelBindDialog(this, activity);
	}
 }
