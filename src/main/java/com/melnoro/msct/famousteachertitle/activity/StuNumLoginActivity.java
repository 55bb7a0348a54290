/*
 * Lets a student sign in with a student number, a phone number and an SMS code. onCreate creates
 * ActivationFlow for the network steps and SmsCodeObserver, which is bound to the code field. It
 * also pre-fills the phone field from the SIM. tv_stunm asks ActivationFlow to send a code, and
 * btn_login hands the three trimmed inputs and their views to verifyAndCheckUser. The observer is
 * unregistered from the content resolver in onDestroy.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.ActivationFlow;
import com.melnoro.msct.famousteachertitle.account.SmsCodeObserver;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.PhoneNumberHelper;
import com.melnoro.msct.famousteachertitle.view.MyOnFocusChangeListener;
import com.melnoro.msct.famousteachertitle.view.MyTextWatcher;

import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

public class StuNumLoginActivity extends BaseActivity {

	@ViewInject(click = "deletephone", id = R.id.iv_studeletephone)
	ImageView iv_studeletephone;
	@ViewInject(id = R.id.et_stuphone)
	EditText et_stuphone;
	@ViewInject(click = "deletename", id = R.id.iv_studeleteName)
	ImageView iv_studeleteName;
	@ViewInject(id = R.id.ll_phone)
	LinearLayout ll_phone;
	@ViewInject(id = R.id.et_stuuserName)
	EditText et_stuuserName;
	@ViewInject(id = R.id.ll_stunm)
	LinearLayout ll_stunm;
	@ViewInject(id = R.id.et_stuchecknm)
	EditText et_stuchecknm;
	@ViewInject(id = R.id.ll_checknm)
	LinearLayout ll_checknm;
	@ViewInject(click = "tv_stunm", id = R.id.iv_studeletenm)
	TextView tv_stunm;
	@ViewInject(click = "btn_retlogin", id = R.id.btn_retlogin)
	Button btn_retlogin;
	@ViewInject(click = "deletenm", id = R.id.iv_studeletestunm)
	ImageView iv_studeletestunm;
	@ViewInject(click = "btn_login", id = R.id.btn_stulogin)
	Button btn_login;

	/**
	 * Gives each of the three fields a watcher and a focus listener tied to its own delete icon.
	 * onCreate calls it on every path, including the early return.
	 */
	private void init() {
		
		// 学号编辑框
		et_stuuserName.addTextChangedListener(new MyTextWatcher(
				iv_studeleteName));
		et_stuuserName.setOnFocusChangeListener(new MyOnFocusChangeListener(
				et_stuuserName, iv_studeleteName));

		// 电话编辑框
		et_stuphone.addTextChangedListener(new MyTextWatcher(iv_studeletephone));
		et_stuphone.setOnFocusChangeListener(new MyOnFocusChangeListener(
				et_stuphone, iv_studeletephone));

		// 动态密码编辑框
		et_stuchecknm.addTextChangedListener(new MyTextWatcher(
				iv_studeletestunm));
		et_stuchecknm.setOnFocusChangeListener(new MyOnFocusChangeListener(
				et_stuchecknm, iv_studeletestunm));

	}

	/**
	 * 登录时判断
	 */
	public void btn_login(View v) {
		// All three values are trimmed here, whereas tv_stunm checks the student number untrimmed.
		String userName = et_stuuserName.getText().toString().trim();
		String phone = et_stuphone.getText().toString().trim();
		String checkNum = et_stuchecknm.getText().toString().trim();
		stuLoginEngine.verifyAndCheckUser(userName, phone, checkNum, ll_checknm, et_stuuserName, et_stuphone, et_stuchecknm, tv_stunm);
		// Hides the keyboard for each field after the request is handed off, whichever field had
		// focus.
		KeyboardUtil.hideKeyboard(getApplicationContext(), et_stuuserName);
		KeyboardUtil.hideKeyboard(getApplicationContext(), et_stuphone);
		KeyboardUtil.hideKeyboard(getApplicationContext(), et_stuchecknm);
	}

	/**
	 * 左上角的返回按钮
	 */
	public void btn_retlogin(View v) {
		finish();
	}

	/**
	 * 删除用户名
	 */
	public void deletename(View v) {
		et_stuuserName.setText("");
	}

	/**
	 * 删除手机号
	 */
	public void deletephone(View v) {
		et_stuphone.setText("");
	}

	/**
	 * 删除动态密码
	 */
	public void deletenm(View v) {
		et_stuchecknm.setText("");
	}

	private ActivationFlow stuLoginEngine;
	/**
	 * 短信自动填充引擎
	 */
	private SmsCodeObserver autoSMSEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stunumlogin);
		params = (GloableParams) getApplication();
		// Registers this screen with the application object held in params.
		params.addActivity(this);
		stuLoginEngine = new ActivationFlow(this);
		// Built with a Handler created on the UI thread and the code field, so it is tied to this
		// screen's lifetime. onDestroy unregisters it.
		autoSMSEngine = new SmsCodeObserver(this, new Handler(), et_stuchecknm);
		// 获取电话号
		PhoneNumberHelper instence = new PhoneNumberHelper(this);
		String phoneNumber = instence.getPhoneNumber();
		// Example: "+8613812345678" has 14 characters, so the last 11 are "13812345678". It starts
		// with 1 and is filled in. A number shorter than 11 leaves the field empty.
		if (!StringUtils.isEmpty(phoneNumber)&&!phoneNumber.contains("00000000000")) {
			if (phoneNumber.length()<11) {
				init();
				return ;
			}
			String substring = phoneNumber.substring(phoneNumber.length() - 11, phoneNumber.length());
			if (substring.startsWith("1")) {
				et_stuphone.setText(substring);
			}
		}
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The observer is passed to unregisterContentObserver, so it must be a ContentObserver.
		getContentResolver().unregisterContentObserver(autoSMSEngine);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	 
	public void tv_stunm(View v){
		String userName = et_stuuserName.getText().toString();
		String phone = et_stuphone.getText().toString().trim();
			// The student number is checked first, then the phone, each with its own toast. A code
			// is requested only when both are present and isValidPhone accepts the phone.
			if (StringUtils.isEmpty(userName)) {
				Toast.makeText(this, "请输入学号", Toast.LENGTH_SHORT).show();
			} else if(StringUtils.isEmpty(phone)){
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			}else{
				if (stuLoginEngine.isValidPhone(phone)) {
					stuLoginEngine.sendPasscode(userName, phone, autoSMSEngine, tv_stunm);
				}
			}
	}

}
