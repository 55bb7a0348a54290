/*
 * Saves the list's scroll position into the controller's static fields, so the position outlives
 * any one controller. onScroll stores the first visible index on every scroll event. When
 * scrolling stops, the index is read again together with the pixel top of the first child, which
 * is 0 when the list has no child views.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

	final QuestionListController owner;

	ListScrollListener(QuestionListController owner) {
		this.owner = owner;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		owner.scrollPosition = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			owner.scrollPosition = owner.listView.getFirstVisiblePosition();
			View itemView = owner.listView.getChildAt(0);
			owner.scrollOffset = (itemView == null) ? 0 : itemView.getTop();
		}
	}
}
