package com.melnoro.msct.famousteachertitle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A cover laid over other views: it takes every touch, so nothing behind it is clicked.
 */
public class HideClickView extends View {

	public HideClickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		return true;
	}
}
