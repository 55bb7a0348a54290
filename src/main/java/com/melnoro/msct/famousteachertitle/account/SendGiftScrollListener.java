/*
 * Keeps MySendGiftList's recorded scroll position current, so that showGifts can restore it after
 * replacing the adapter.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.AbsListView;

import com.melnoro.msct.famousteachertitle.view.XListView;

class SendGiftScrollListener implements AbsListView.OnScrollListener {

	final MySendGiftList giftList;
	private final XListView listView;

	SendGiftScrollListener(MySendGiftList mySendGiftList, XListView listView) {
		giftList = mySendGiftList;
		this.listView = listView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Updated on every scroll event; the idle handler replaces it with the settled position.
		giftList.firstVisiblePosition = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			giftList.firstVisiblePosition = listView
					.getFirstVisiblePosition();
			View v = listView.getChildAt(0);
			// This is the pixel top of the first visible child, so a partly scrolled row is
			// restored with the same offset. It is 0 when the list shows no children.
			giftList.firstVisibleTop = (v == null) ? 0 : v
					.getTop();
		}
	}
}
