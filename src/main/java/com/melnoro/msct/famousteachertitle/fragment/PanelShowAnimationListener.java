/*
 * Resets the filter header when a panel animation ends. Both choice panels are hidden and the
 * cover is shown and faded in. Both header rows return to a white background, a visible divider,
 * dark text and their icon-plus-arrow drawables.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

class PanelShowAnimationListener implements Animation.AnimationListener {
	final FindTeacherFragment page;

	PanelShowAnimationListener(FindTeacherFragment cf) {
		page = cf;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onAnimationEnd(Animation arg0) {
		// The cover is made VISIBLE before its fade starts, because an animation on a hidden view
		// would not be seen.
		page.coverView.setVisibility(View.VISIBLE);
		page.chooseAreaPanel.setVisibility(View.GONE);
		page.chooseSubjectPanel.setVisibility(View.GONE);
		page.coverView.startAnimation(page.fadeInAnim);
		page.areaLayout.setBackgroundColor(Color.WHITE);
		page.subjectLayout.setBackgroundColor(Color.WHITE);
		page.areaLine.setVisibility(View.VISIBLE);
		page.areaText.setTextColor(0xff333333);
		// setCompoundDrawables uses each drawable's existing bounds, so these icons only appear if
		// their bounds were set beforehand.
		page.areaText.setCompoundDrawables(page.teacherIcon, null,
				page.selectArrow, null);
		page.subjectLine.setVisibility(View.VISIBLE);
		page.subjectText.setCompoundDrawables(page.bookIcon, null,
				page.selectArrow, null);
		page.subjectText.setTextColor(0xff333333);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
