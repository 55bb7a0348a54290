/*
 * Shows the activity's view_layout bar once the scroll view has scrolled past popu_layout1, and
 * hides it otherwise.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.ScrollViewExtend;
import com.melnoro.msct.famousteachertitle.view.ScrollViewListener1;

class SynopsisScrollListener implements ScrollViewListener1 {
	
	private final TeacherSynopsisActivity activity;

	SynopsisScrollListener(TeacherSynopsisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(ScrollViewExtend scrollView, int x, int y,
			int oldx, int oldy) {
		// The threshold is read from popu_layout1's y position and cached in activity.hight; while
		// that value is 0 it is read again on every scroll. Example: with a threshold of 400 the
		// bar shows at y 401 and hides at 400.
		int hights = activity.hight;
		if (activity.hight == 0) {
			hights = (int) activity.popu_layout1.getY();
			activity.hight = hights;
		}
		if (y > hights) {
			activity.view_layout.setVisibility(View.VISIBLE);
		} else {
			activity.view_layout.setVisibility(View.GONE);
		}
	}
}
