/*
 * Screen where the user sends a name, a phone number and an SMS code to be bound to their account.
 * onCreateView inflates the layout, gets the application and a VerificationHelper, binds the views
 * and creates an SmsCodeObserver tied to the code field. It then wires the listeners and hands the
 * phone field and its clear icon to loadAccountLevel. The get-code and login taps pass the current
 * field text to the helper, which does the requests; the clear icons empty their own fields. The
 * observer is unregistered from the content resolver in onDestroyView.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.SmsCodeObserver;
import com.melnoro.msct.famousteachertitle.account.VerificationHelper;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.view.MyOnFocusChangeListener;
import com.melnoro.msct.famousteachertitle.view.MyTextWatcher;

public class StudentLoginFragment extends BaseFragment {
	private GloableParams app;

	private Button loginButton;
	private EditText userNameInput;
	private ImageView clearNameButton;
	private EditText phoneInput;
	private ImageView clearPhoneButton;
	private EditText checkCodeInput;
	private ImageView clearCodeButton;
	private TextView getCodeView;

	private SmsCodeObserver smsObserver;
	private VerificationHelper loginService;

	/**
	 * Must run before the SmsCodeObserver is built and before getBottomLayout, because both use
	 * the fields assigned here.
	 */
	private void bindViews(View view) {
		userNameInput = (EditText) view.findViewById(R.id.et_stuuserName);
		clearNameButton = (ImageView) view.findViewById(R.id.iv_studeleteName);
		phoneInput = (EditText) view.findViewById(R.id.et_bangdingphone);
		clearPhoneButton = (ImageView) view.findViewById(R.id.iv_studeletephone);
		checkCodeInput = (EditText) view.findViewById(R.id.et_stuchecknm);
		clearCodeButton = (ImageView) view.findViewById(R.id.iv_deleteyanzhengma);
		getCodeView = (TextView) view.findViewById(R.id.tv_studeletenm);
		loginButton = (Button) view.findViewById(R.id.btn_stulogin);
	}

	/**
	 * Only the name and code fields get a text watcher and focus listener for their clear icons;
	 * the phone field's clear icon is not wired to any watcher here.
	 */
	private void getBottomLayout() {
		loginButton.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		clearNameButton.setOnClickListener(this);
		clearPhoneButton.setOnClickListener(this);
		clearCodeButton.setOnClickListener(this);
		userNameInput.addTextChangedListener(new MyTextWatcher(clearNameButton));
		userNameInput.setOnFocusChangeListener(new MyOnFocusChangeListener(
				userNameInput, clearNameButton));
		checkCodeInput.addTextChangedListener(new MyTextWatcher(clearCodeButton));
		checkCodeInput.setOnFocusChangeListener(new MyOnFocusChangeListener(
				checkCodeInput, clearCodeButton));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_stulogin:
			// The keyboard is hidden before the request so it does not cover any feedback.
			KeyboardUtil.hideKeyboard(getActivity().getApplicationContext(), phoneInput);
			// The text is passed exactly as typed, with no empty check, together with the member
			// id from the application's user info.
			loginService.bindActiveCode(phoneInput.getText().toString(),
					userNameInput.getText().toString(), checkCodeInput.getText().toString(),
					app.getUserInfo().getMid());
			break;
		case R.id.iv_studeleteName:
			userNameInput.setText("");
			break;
		case R.id.iv_studeletephone:
			phoneInput.setText("");
			break;
		case R.id.iv_deleteyanzhengma:
			checkCodeInput.setText("");
			break;
		case R.id.tv_studeletenm:
			KeyboardUtil.hideKeyboard(getActivity().getApplicationContext(), phoneInput);
			// The get-code view and the SMS observer are handed to the helper along with the phone
			// number and name.
			loginService.requestPasscode(phoneInput.getText().toString(),
					userNameInput.getText().toString(), getCodeView, smsObserver);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_xuehao, container, false);
		app = (GloableParams) getActivity().getApplication();
		// Order matters: app and loginService are needed by loadAccountLevel, and bindViews must
		// run before the observer is built because the observer takes checkCodeInput.
		loginService = new VerificationHelper(getActivity());
		bindViews(view);
		smsObserver = new SmsCodeObserver(getActivity(), new Handler(), checkCodeInput);
		getBottomLayout();
		loginService.loadAccountLevel(app.getUserInfo().getMid(), phoneInput, clearPhoneButton);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Relies on onCreateView having assigned smsObserver.
		getActivity().getContentResolver().unregisterContentObserver(smsObserver);
	}
}
