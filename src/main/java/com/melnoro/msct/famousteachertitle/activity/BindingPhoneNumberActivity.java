/*
 * Binds a phone number in two steps that share one input field. First the number is entered and a
 * code is requested; then the same field takes the verification code. The active step is read from
 * tv_send's visibility: GONE means the number step, and anything else means the code step.
 * BindPhoneHelper receives the send button, field and tip views and performs the code and bind
 * requests. Back navigation goes through myFinish, which lets the helper handle the code step and
 * simply finishes in the number step.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.BindPhoneHelper;
import com.melnoro.msct.famousteachertitle.util.InputValidator;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.PhoneNumberHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.MyTextWatcher;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

public class BindingPhoneNumberActivity extends BaseActivity {
	@ViewInject(id = R.id.rl_frame)
	RelativeLayout rl_frame;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.et_phonenumber)
	EditText et_phonenumber;
	@ViewInject(id = R.id.iv_clearnumber, click = "iv_clearnumber")
	ImageView iv_clearnumber;
	@ViewInject(click = "tv_next", id = R.id.tv_next)
	TextView tv_next;
	@ViewInject(id = R.id.tv_tip)
	TextView tv_tip;
	@ViewInject(click = "tv_send", id = R.id.tv_send)
	TextView tv_send;

	/**
	 * Holds the number captured in the number step, because in the code step the field holds the
	 * code instead.
	 */
	private String phoneNumberBind = "";
	private  BindPhoneHelper engine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindingphonenumber);

		initView();
		engine = new BindPhoneHelper(
				this, tv_send, et_phonenumber,
				tv_tip);
	}



	private void initView() {

		tv_title.setText("绑定手机号");
		rl_btn_list.setVisibility(View.GONE);

		PhoneNumberHelper nh = new PhoneNumberHelper(this);
		String phoneNumber = nh.getPhoneNumber();
		// The device number prefills the field unless it is empty or equals the zero string
		// checked here.
		if (!StringUtils.isEmpty(phoneNumber)
				&& !"000000000000000".equals(phoneNumber)) {
			if (phoneNumber.startsWith("+")) {// 去掉+86前缀
				// Any number starting with "+" loses exactly three characters. The cursor below is
				// placed at the end of the text shown in the field.
				int start_index = 3;// 去掉+86
				et_phonenumber.setText(phoneNumber.subSequence(start_index,
						phoneNumber.length()));
			} else {
				et_phonenumber.setText(phoneNumber);
			}
			// 光标的位置
			Selection.setSelection(et_phonenumber.getText(),
					et_phonenumber.getText().length());

		}

		// The watcher is given the clear icon that iv_clearnumber uses to empty the field.
		et_phonenumber.addTextChangedListener(new MyTextWatcher(
				iv_clearnumber));

	}

	public void tv_send(View view) {
		KeyboardUtil.hideKeyboard(getApplicationContext(), et_phonenumber);

		tv_send.setClickable(false);
		// A resend uses the stored number, not the field, which now holds the code.
		engine.requestBindCode(phoneNumberBind);

	}

	public void tv_next(View view) {
		KeyboardUtil.hideKeyboard(getApplicationContext(), et_phonenumber);

		String str = et_phonenumber.getText().toString();

		if (tv_send.getVisibility() == View.GONE) {
			// The number is stored before validation, so invalid input also replaces the previous
			// value.
			phoneNumberBind = str;
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtil.showQuickToast(this, R.string.no_net);

			} else {

				if (StringUtils.isEmpty(str)) {
					ToastUtil.showQuickToast(this, "您还未输入手机号");
				} else if (!engine.isValidPhone(str)) {
					ToastUtil.showQuickToast(this,
							"请输入正确的手机号码");
				} else {
					engine.requestBindCode(str);
				}

			}
		} else {
			
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtil.showQuickToast(this, R.string.no_net);

			} else {

				// Despite the variable name, in this step the field text is the verification code,
				// which must be non-empty and all digits.
				String phoneNumber = et_phonenumber.getText().toString();
				if (StringUtils.isEmpty(phoneNumber)) {
					ToastUtil.showQuickToast(this, "请输入验证码");

				} else if (!InputValidator.isNumeric(phoneNumber)) {
					ToastUtil.showQuickToast(this,
							"请输入0~9的数字");

				} else {
					// Sends the number from the first step together with the code just entered.
					engine.bindPhone(phoneNumberBind,
							phoneNumber, rl_frame, et_phonenumber);
					

				}

			}
		}

	}

	@Override
	public void onBackPressed() {
		myFinish();
		return;
	}

	private void myFinish() {
		// In the code step the helper decides what Back does; in the number step the screen
		// closes.
		if (tv_send.getVisibility() != View.GONE) {
			engine.handleBack();
		} else {
			finish();
		}

	}

	public void ll_btn_back(View v) {
		myFinish();
	}

	public void iv_clearnumber(View v) {
		et_phonenumber.setText("");
	}

	@Override
	protected void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onResume(this);
	}

}
