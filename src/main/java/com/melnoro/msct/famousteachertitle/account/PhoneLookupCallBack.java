/*
 * Fills the phone field after an account-level lookup. When the reply carries a "mobile" value,
 * the field is set to it and locked. Otherwise the field stays editable, gets its clear-icon
 * watcher and focus listener, and is prefilled from the device number. Failures take the editable
 * path too, and the owner's loading dialog is dismissed on both success and failure.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.view.MyOnFocusChangeListener;
import com.melnoro.msct.famousteachertitle.view.MyTextWatcher;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class PhoneLookupCallBack extends AjaxCallBack<String> {

	private final EditText phoneEdit;
	private final ImageView clearIcon;
	final VerificationHelper owner;

	PhoneLookupCallBack(VerificationHelper owner, EditText phoneEdit,
			ImageView clearIcon) {
		super();
		this.owner = owner;
		this.phoneEdit = phoneEdit;
		this.clearIcon = clearIcon;
	}

	/**
	 * An empty reply skips JSON parsing; a reply that parses to null or has an empty "mobile"
	 * falls back to the same editable setup.
	 */
	void handleLookupResponse(String result) {
		super.onSuccess(result);
		ProgressDialogHelper.dismissProgress(owner.loadingDialog);
		if (StringUtils.isEmpty(result)) {
			phoneEdit.addTextChangedListener(new MyTextWatcher(clearIcon));
			phoneEdit.setOnFocusChangeListener(new MyOnFocusChangeListener(
					phoneEdit, clearIcon));
			owner.fillPhoneNumber(phoneEdit);
		} else {
			JSONObject object = JSON.parseObject(result);
			if (StringUtils.isEmpty(result) || object == null
					|| StringUtils.isEmpty(object.getString("mobile"))) {
				phoneEdit.addTextChangedListener(new MyTextWatcher(clearIcon));
				phoneEdit.setOnFocusChangeListener(new MyOnFocusChangeListener(
						phoneEdit, clearIcon));
				owner.fillPhoneNumber(phoneEdit);
			} else {
				// The account already has a bound phone number; lock the field
				phoneEdit.setText(object.getString("mobile"));
				// No text watcher or focus listener is attached on this path, so the clear icon is
				// never wired up for a locked field.
				phoneEdit.setEnabled(false);
				phoneEdit.setFocusable(false);
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismissProgress(owner.loadingDialog);
		phoneEdit.addTextChangedListener(new MyTextWatcher(clearIcon));
		phoneEdit.setOnFocusChangeListener(new MyOnFocusChangeListener(
				phoneEdit, clearIcon));
		owner.fillPhoneNumber(phoneEdit);
	}

	@Override
	public void onSuccess(String t) {
		handleLookupResponse(t);
	}
}
