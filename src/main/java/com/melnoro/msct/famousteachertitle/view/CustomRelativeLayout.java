package com.melnoro.msct.famousteachertitle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of the comment screens. The soft keyboard resizes it, so a change of its size is
 * reported to the listener: a shrinking height means the keyboard came up.
 */
public class CustomRelativeLayout extends RelativeLayout {

	public interface KeyboardChangeListener {
		void onKeyboardChange(int w, int h, int oldw, int oldh);
	}

	public interface OnKeyboardListener {
		void onKeyboardStategy(boolean isShow);
	}

	private KeyboardChangeListener changeListener;
	private OnKeyboardListener keyboardListener;

	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
		changeListener = listener;
	}

	public void setOnKeyboardChangeListener(OnKeyboardListener listener) {
		keyboardListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first layout (old size 0) is not a keyboard change.
		if (oldw == 0 && oldh == 0) {
			return;
		}
		if (changeListener != null) {
			changeListener.onKeyboardChange(w, h, oldw, oldh);
		}
		if (keyboardListener != null && h != oldh) {
			keyboardListener.onKeyboardStategy(h < oldh);
		}
	}
}
