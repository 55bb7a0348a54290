/*
 * Pull-up handler that bindList installs on the list. onLoadMore asks the owning loader for the
 * next page. onRefresh does nothing, matching bindList turning pull-to-refresh off.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.RelativeLayout;

import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.List;

class AttentionLoadMoreListener implements XListView.IXListViewListener {
	final AttentionListLoader owner;
	private final XListView listView;
	private final List list;
	private final RelativeLayout layout;
	private final RelativeLayout emptyLayout;

	AttentionLoadMoreListener(AttentionListLoader attentionListLoader, XListView listView, List list, RelativeLayout layout, RelativeLayout emptyLayout) {
		this.owner = attentionListLoader;
		this.listView = listView;
		this.list = list;
		this.layout = layout;
		this.emptyLayout = emptyLayout;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// While a page request is still in flight, this only closes the refresh and load-more
		// indicators instead of sending a second overlapping request.
		if (owner.loadingMore) {
			owner.stopListRefresh(listView);
			return;
		}
		owner.loadingMore = true;
		// The offset moves by a fixed 15, giving request offsets 0, 15, 30 and so on, while
		// pageSize stays 15.
		owner.startNum = owner.startNum + 15;
		owner.loadAttentionPage(owner.startNum, owner.pageSize, listView, list, layout,
				emptyLayout);
	}
}
