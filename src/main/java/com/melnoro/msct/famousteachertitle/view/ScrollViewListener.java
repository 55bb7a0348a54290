/*
 * Callback for a ScrollViewExtend to report new and previous scroll offsets.
 */
package com.melnoro.msct.famousteachertitle.view;

import com.melnoro.msct.famousteachertitle.util.ScrollViewExtend;

public interface ScrollViewListener {
	
	void onScrollChanged(ScrollViewExtend scrollView, int x, int y,
			int oldx, int oldy);
}
