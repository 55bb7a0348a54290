package com.melnoro.msct.famousteachertitle.fragment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

class RapidTouchListener implements View.OnTouchListener {
	final FindTeacherFragment page;

	RapidTouchListener(FindTeacherFragment cf) {
		page = cf;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Shifts the touch timestamps left and appends now. If the oldest is under 200 ms old, the
		// burst is ignored; the touch is always consumed.
		System.arraycopy(page.clickTimes, 1, page.clickTimes, 0,
				page.clickTimes.length - 1);
		page.clickTimes[page.clickTimes.length - 1] = SystemClock
				.uptimeMillis();
		if (page.clickTimes[0] > (SystemClock.uptimeMillis() - 200)) { return true; }
		page.getBottomLayout();
		return true;
	}
}
