/*
 * Scroll callbacks for a list: onScroll2 reports the visible item range together with a vertical
 * scroll position, and onScrollStateChanged reports changes in scroll state.
 */
package com.melnoro.msct.famousteachertitle.flying;

import android.widget.AbsListView;

/**
 * 监听滑动
 */
public interface ScrollListener {

	public void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY);
	
	public void onScrollStateChanged(AbsListView view, int scrollState);
}
