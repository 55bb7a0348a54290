/*
 * Keeps TeacherSynopsisActivity in step with its pager. Selecting page 0 or page 1 scrolls the
 * outer scroll view to the top, records the position on the pager and shows that page's section.
 * Every selection then runs initAnimation and resizes the pager to the measured height of the
 * selected child.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.melnoro.msct.famousteachertitle.util.DebugLog;

class SynopsisPageChangeListener implements ViewPager.OnPageChangeListener {
	
	private final TeacherSynopsisActivity activity;

	SynopsisPageChangeListener(TeacherSynopsisActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			activity.synopsis_scrollview.scrollTo(0, 0);
			activity.mPager.setPosition(position);
			activity.introductionShow();
		} else if (position == 1) {
			activity.mPager.setPosition(position);
			activity.synopsis_scrollview.scrollTo(0, 0);
			activity.exhibitionShow();
		}
		activity.initAnimation(position);
		// 设置viewpager高度
		int h = activity.mPager.getChildAt(position)
				.getMeasuredHeight();
		DebugLog.log("height--->" + h);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.mPager
				.getLayoutParams();
		params.height = h;
		activity.mPager.setLayoutParams(params);

		activity.mPager.invalidate();
		activity.mPager.refreshDrawableState();
	}
}
