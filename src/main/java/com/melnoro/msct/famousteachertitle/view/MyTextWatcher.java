/*
 * Keeps a clear icon in step with a field's text: after each edit the icon is shown when the text
 * is non-empty and removed when it is empty.
 */
package com.melnoro.msct.famousteachertitle.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a field's clear icon while the field holds text.
 */
public class MyTextWatcher implements TextWatcher {
	private final ImageView clearIcon;

	public MyTextWatcher(ImageView clearIcon) {
		this.clearIcon = clearIcon;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// GONE rather than INVISIBLE, so an empty field gives the icon's space back to the layout.
		clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
