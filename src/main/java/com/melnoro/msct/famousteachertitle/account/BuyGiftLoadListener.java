/*
 * Pages the bought-gifts list forward when the XListView is pulled up; pull-to-refresh is a no-op.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.RelativeLayout;

import com.melnoro.msct.famousteachertitle.view.XListView;
import com.melnoro.msct.famousteachertitle.view.XListView.IXListViewListener;

class BuyGiftLoadListener implements IXListViewListener {

	final MyBuyGiftList giftList;
	private final XListView listView;
	private final RelativeLayout layout;

	BuyGiftLoadListener(MyBuyGiftList myBuyGiftList, XListView listView,
			RelativeLayout layout) {
		giftList = myBuyGiftList;
		this.listView = listView;
		this.layout = layout;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// A pull made while a page is still pending only stops the list's refresh and load-more
		// indicators, so two requests never overlap.
		if (giftList.loadingMore) {
			giftList.stopListLoading(listView);
		} else {
			giftList.loadingMore = true;
			// pageStart advances before the request, so the first pull sends startNum=15 and the
			// next sends 30, each with pageSize passed as endNum.
			giftList.pageStart += 15;
			giftList.loadPage(giftList.pageStart, giftList.pageSize, listView, layout);
		}
	}

}
