/*
 * Drops touches that arrive too quickly. page.mHits holds the latest touch times, and a touch
 * reaches getBottomLayout only when the oldest kept time is at least 200 ms old.
 */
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
		System.arraycopy(page.mHits, 1, page.mHits, 0,
				page.mHits.length - 1);
		page.mHits[page.mHits.length - 1] = SystemClock
				.uptimeMillis();
		// For example, with two slots, touches at 1000 and 1150 ms give 1000 > 950, so the second
		// is dropped. Every motion event counts, including moves, and all of them are consumed.
		if (page.mHits[0] > (SystemClock.uptimeMillis() - 200)) { return true; }
		page.getBottomLayout();
		return true;
	}
}
