/*
 * Pages the sent-gifts list forward on a pull-up gesture; the refresh gesture does nothing.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.RelativeLayout;

import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.view.XListView;
import com.melnoro.msct.famousteachertitle.view.XListView.IXListViewListener;

class SendGiftLoadListener implements IXListViewListener {

	final MySendGiftList giftList;
	private final XListView listView;
	private final RelativeLayout layout;

	SendGiftLoadListener(MySendGiftList mySendGiftList, XListView listView,
			RelativeLayout layout) {
		giftList = mySendGiftList;
		this.listView = listView;
		this.layout = layout;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// While a page is pending, a further pull only stops the list's refresh and load-more
		// indicators, so at most one page request runs at a time.
		if (giftList.loadingMore) {
			giftList.stopListLoading(listView);
		} else {
			giftList.loadingMore = true;
			// The start offset moves before the request, so the first pull asks for startNum=15
			// and the second for 30, each with endNum=15.
			giftList.pageStart += 15;
			DebugLog.log("==- s"+giftList.pageStart+"::e:"+giftList.pageSize);
			giftList.loadPage(giftList.pageStart, giftList.pageSize, listView,
					layout);
		}
	}
	
}
