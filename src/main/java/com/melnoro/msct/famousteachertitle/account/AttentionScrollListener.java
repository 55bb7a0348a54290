/*
 * Scroll listener that bindList installs to remember where the user is in the attention list. It
 * writes the first visible row and its top offset into the owning loader, and bindList uses them
 * after the adapter is rebuilt.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.AbsListView;

import com.melnoro.msct.famousteachertitle.view.XListView;

class AttentionScrollListener implements AbsListView.OnScrollListener {
	final AttentionListLoader owner;
	private final XListView listView;

	AttentionScrollListener(AttentionListLoader owner, XListView listView) {
		this.owner = owner;
		this.listView = listView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// During scrolling only the row index is updated; the pixel offset is refreshed when
		// scrolling stops.
		owner.scrollPosition = firstVisibleItem;
		System.gc();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//scroll stop
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// When the list comes to rest, the row and its offset are captured together. A list
			// with no children has a null first child, which gives offset 0.
			owner.scrollPosition = listView.getFirstVisiblePosition();
			View v = listView.getChildAt(0);
			//if list empty or have a child in it
			owner.scrollTop = (v == null) ? 0 : v.getTop();
		}
	}
}
