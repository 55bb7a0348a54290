/*
 * Rejects inserted text that InputValidator refuses: beforeTextChanged records the old text and
 * caret, and afterTextChanged deletes the span typed since then and shows a toast. Deletions and
 * unchanged text pass unchecked.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class InputLimitWatcher implements TextWatcher {
	private EditText editText;
	private Context context;
	private String previousText;
	private int selectionStart;
	private int selectionEnd;

	public InputLimitWatcher(InputLimitHelper helper, EditText et, Context context) {
		super();
		this.previousText = "";
		this.editText = et;
		this.context = context;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		this.selectionEnd = this.editText.getSelectionEnd();
		if (editable.toString().equals(this.previousText)
				|| editable.toString().length() < this.previousText.length()) {
			return;
		}
		if (!InputValidator.isValid(editable.toString())) {
			// Removes the inserted span, so typing one character at caret 2 gives delete(2, 3);
			// the setText below re-enters this watcher, but the shorter text makes that pass
			// return early.
			editable.delete(this.selectionStart, this.selectionEnd);
			this.editText.setText(editable);
			this.editText.setSelection(this.selectionStart);
			ToastUtil.showQuickToast(this.context, "亲！请输入字符！");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
		this.previousText = text.toString();
		this.selectionStart = this.editText.getSelectionStart();
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int count, int after) {

	}
}
