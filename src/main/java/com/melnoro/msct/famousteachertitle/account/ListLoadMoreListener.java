/*
 * Answers XListView's pull-to-load-more by asking BuyClassListManager for the next page;
 * pull-to-refresh does nothing.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.RelativeLayout;

import com.melnoro.msct.famousteachertitle.view.XListView;
import com.melnoro.msct.famousteachertitle.view.XListView.IXListViewListener;

/**
 * 加载更多数据监听器
 * 
 */
class ListLoadMoreListener implements IXListViewListener {

	private final XListView listView ;
	private final RelativeLayout layout ;
	BuyClassListManager host;

	ListLoadMoreListener(BuyClassListManager host,XListView listView ,RelativeLayout layout) {
		this.host = host;
		this.listView = listView ;
		this.layout = layout ;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// While a page is still loading, a second pull only stops the list's loading indicators,
		// so the two requests do not overlap.
		if (host.loadingMore) {
			(host).stopLoading(listView);
			return;
		}
		
		host.loadingMore = true;
			// Moves the offset forward by 15, for example from 0 to 15, to match pageSize.
			host.startNum = host.startNum + 15;

		host.loadData(host.startNum,host.pageSize,listView,layout);
	}
}
