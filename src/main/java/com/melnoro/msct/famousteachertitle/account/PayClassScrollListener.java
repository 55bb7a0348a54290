/*
 * Records the list's scroll position in the controller so showList can restore it after rebuilding
 * the adapter.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.AbsListView;

import com.melnoro.msct.famousteachertitle.view.XListView;

class PayClassScrollListener implements AbsListView.OnScrollListener {
	final PayClassListController owner;
	private final XListView listView;

	PayClassScrollListener(PayClassListController owner, XListView listView) {
		this.owner = owner;
		this.listView = listView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		owner.firstVisiblePosition = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == SCROLL_STATE_IDLE) {
			owner.firstVisiblePosition = listView.getFirstVisiblePosition();
			View v = listView.getChildAt(0);
			// The offset is the top edge in pixels of the first visible row, or 0 when no row is
			// attached. It is paired with the first visible position, read once scrolling stops.
			owner.firstVisibleOffset = (v == null) ? 0 : v.getTop();
		}
	}
}
