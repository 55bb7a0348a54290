/*
 * Records the bought-gifts list's scroll position in MyBuyGiftList, so that showGifts can restore
 * it with setSelectionFromTop after it replaces the adapter.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.AbsListView;

import com.melnoro.msct.famousteachertitle.view.XListView;

class BuyGiftScrollListener implements AbsListView.OnScrollListener {

	final MyBuyGiftList giftList;
	private final XListView listView;

	BuyGiftScrollListener(MyBuyGiftList myBuyGiftList, XListView listView) {
		giftList = myBuyGiftList;
		this.listView = listView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Updated on every scroll callback; the idle handler below overwrites it with the settled
		// value.
		giftList.firstVisiblePosition = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			giftList.firstVisiblePosition = listView
					.getFirstVisiblePosition();
			View v = listView.getChildAt(0);
			// This is the pixel top of the first attached child. It is 0 when the list has no
			// children, so on restore the row sits flush with the top.
			giftList.firstVisibleTop = (v == null) ? 0 : v
					.getTop();
		}
	}
}
