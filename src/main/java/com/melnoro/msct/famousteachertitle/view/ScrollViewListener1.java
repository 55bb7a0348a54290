/*
 * A second callback with the same scroll-change signature, taking a ScrollViewExtend and both
 * offset pairs.
 */
package com.melnoro.msct.famousteachertitle.view;

import com.melnoro.msct.famousteachertitle.util.ScrollViewExtend;

public interface ScrollViewListener1 {
	
	void onScrollChanged(ScrollViewExtend testscrollview, int x, int y,
			int oldx, int oldy);
}
