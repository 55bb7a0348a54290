/*
 * Sizes the pager to the measured height of the child at position, but never shorter than from its
 * top to the bottom of the display.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class WrapContentHeightViewPager extends ViewPager {
	private int position = 0;
	private int contentHeight = 0;

	public WrapContentHeightViewPager(Context context) {
		super(context);
	}

	public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getPosition() {
		return position;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		// screenWidth receives the display's height, which sets the minimum below.
		int screenWidth = wm.getDefaultDisplay().getHeight();
		// With no child at that index, the height from the previous pass is kept, 0 before the
		// first.
		if (getChildAt(position) != null) {
			View currentView = getChildAt(position);
			currentView.measure(widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			contentHeight = currentView.getMeasuredHeight();
		}

		// Example: display 1920 and top at 400 give a 1520 minimum; a 1000 page is raised to 1520,
		// a 2000 page stays 2000.
		if (contentHeight < (int) (screenWidth - this.getY())) {
			contentHeight = (int) (screenWidth - this.getY());
		}

		int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(contentHeight,
				MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
	}

	/**
	 * Takes effect on the next measure pass; nothing here requests a layout.
	 */
	public void setPosition(int position) {
		this.position = position;
	}
}
