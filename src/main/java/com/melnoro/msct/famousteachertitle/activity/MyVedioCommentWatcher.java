/*
 * Caps the video comment box at 140 characters. beforeTextChanged records the text, and
 * afterTextChanged, when that recorded text is over the limit, shows a toast, cuts the excess just
 * before the cursor and writes the text back into the field.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class MyVedioCommentWatcher implements TextWatcher {
	private int selectionStart;
	private int selectionEnd;
	private CharSequence previousText;
	final MyVedioDetailActivity activity;

	MyVedioCommentWatcher(MyVedioDetailActivity activity) {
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
			ToastUtil.showQuickToast(activity.getApplicationContext(), "最多输入140个字符");
			int excess = s.length() - 140;
			// Example: 143 characters with the cursor at 143 give an excess of 3, so characters
			// 140 to 143 are removed and the cursor goes back to 140.
			int tempSelection = selectionEnd - excess;
			try {
				// Drops the characters over the limit that sit just before the cursor. Any exception is printed
				// and the reset below still runs.
				s.delete(selectionEnd - excess, selectionEnd);
			} catch (Exception e) {
				e.printStackTrace();
			}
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
