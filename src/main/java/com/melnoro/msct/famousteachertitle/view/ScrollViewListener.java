package com.melnoro.msct.famousteachertitle.view;

public interface ScrollViewListener {
	
	/**
	 * Called with the new offsets (x, y) and the previous ones (oldx, oldy).
	 */
	void onScrollChanged(LinearScrollView scrollView, int x, int y,
			int oldx, int oldy);
}
