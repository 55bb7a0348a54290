/*
 * Caps the comment box of NewVedioDetailActivity at 140 characters. When the text seen before the
 * edit is over the limit, afterTextChanged shows a toast, cuts everything after position 140 and
 * puts the text and cursor back.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class NewVedioCommentWatcher implements TextWatcher {
	private int selectionStart;
	private int selectionEnd;
	private CharSequence previousText;
	final NewVedioDetailActivity activity;

	NewVedioCommentWatcher(NewVedioDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int edittStart, int before,
			int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = activity.et_vedio_comments.getSelectionStart();
		selectionEnd = activity.et_vedio_comments.getSelectionEnd();
		if (previousText.length() > 140) {
			ToastUtil.showQuickToast(activity, "最多输入140个字符");
			try {
				// Drops everything from position 140 to the end of the text. Any exception is printed
				// and the reset still runs.
				s.delete(140, s.length());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Example: 145 characters with the cursor at 143 become 140 characters, and the cursor
			// moves to 140 because 143 is past the new end.
			int tempSelection = Math.min(selectionStart, s.length());
			activity.et_vedio_comments.setText(s);
			activity.et_vedio_comments.setSelection(tempSelection);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		previousText = s;
	}
}
