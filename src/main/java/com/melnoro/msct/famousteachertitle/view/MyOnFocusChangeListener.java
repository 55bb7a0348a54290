package com.melnoro.msct.famousteachertitle.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows a field's clear icon only while the field has the focus and holds text.
 */
public class MyOnFocusChangeListener implements View.OnFocusChangeListener {
	private final EditText editText;
	private final ImageView clearIcon;

	public MyOnFocusChangeListener(EditText editText, ImageView clearIcon) {
		this.editText = editText;
		this.clearIcon = clearIcon;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		boolean show = hasFocus && editText.getText().length() > 0;
		clearIcon.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
