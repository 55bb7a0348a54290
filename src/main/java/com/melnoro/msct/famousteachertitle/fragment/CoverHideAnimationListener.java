/*
 * Animation listener that hides the fragment's cover view once its animation finishes; start and
 * repeat events are ignored.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

class CoverHideAnimationListener implements Animation.AnimationListener {
	final FindTeacherFragment page;

	CoverHideAnimationListener(FindTeacherFragment cf) {
		page = cf;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// GONE makes the cover take no layout space and stop receiving touches.
		page.coverView.setVisibility(View.GONE);
		Log.d("testt", "iv_cover.setV====onAnimationEnd"
				+ (page.coverView.getVisibility() == View.VISIBLE));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
