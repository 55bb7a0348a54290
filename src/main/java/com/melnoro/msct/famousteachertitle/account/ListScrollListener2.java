/*
 * Saves the list's scroll position into BuyClassListManager so that setupList can restore it after
 * it replaces the adapter.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.AbsListView;

import com.melnoro.msct.famousteachertitle.view.XListView;

/**
 * 列表滚动监听
 * 
 */
class ListScrollListener2 implements AbsListView.OnScrollListener {

	private final XListView listView;
	BuyClassListManager host;

	ListScrollListener2(BuyClassListManager host,XListView listView) {
		this.host = host; 
		this.listView = listView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Updated on every scroll event; the pixel offset of the top row is saved only when
		// scrolling stops.
		host.firstVisibleItem = firstVisibleItem;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int topRowVerticalPosition = 0;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			host.firstVisibleItem = listView.getFirstVisiblePosition();
			View w = listView.getChildAt(0);
			// If there is no visible child, the offset falls back to 0.
			topRowVerticalPosition = (w == null) ? 0 : w.getTop();
			host.firstItemTop = topRowVerticalPosition;
		}
	}
}
