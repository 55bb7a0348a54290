/*
 * Puts the comment box hint back when the layout reports a size change and the box is empty.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.view.CustomRelativeLayout.KeyboardChangeListener;

class NewVedioKeyboardListener implements KeyboardChangeListener {
	final NewVedioDetailActivity activity;

	NewVedioKeyboardListener(NewVedioDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyboardChange(int x, int y, int oldx, int oldy) {
		// A new height greater than the old one is taken as the keyboard closing, and a one-line
		// box holding only whitespace gets the hint.
		if (y > oldy) {
			// 键盘收起,编辑框内容为空时，显示默认提示文字
			if (activity.et_vedio_comments.getLineCount() == 1
					&& "".equals(activity.et_vedio_comments.getText().toString().trim())) {
				activity.et_vedio_comments.setHint("说些什么吧...");
			}
		}

	}
}
