/*
 * Handles the list's pull gestures: refresh does nothing, and load-more requests the next page of
 * 15 unless one is already loading.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.RelativeLayout;

import com.melnoro.msct.famousteachertitle.view.XListView;
import com.melnoro.msct.famousteachertitle.view.XListView.IXListViewListener;

class PayClassRefreshListener implements IXListViewListener {
	final PayClassListController owner;
	private final XListView listView;
	private final RelativeLayout container;

	PayClassRefreshListener(PayClassListController owner, XListView listView, RelativeLayout container) {
		this.owner = owner;
		this.listView = listView;
		this.container = container;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {

		// While a page is loading, the gesture only stops the indicators; otherwise startIndex
		// moves from 0 to 15, then 30, and so on.
		if (owner.loadingMore) {
			owner.stopRefreshing(listView);
		} else {
			owner.loadingMore = true;
			owner.startIndex += 15;
			owner.loadPage(owner.startIndex, owner.pageSize, listView, container);
		}
	}
}
