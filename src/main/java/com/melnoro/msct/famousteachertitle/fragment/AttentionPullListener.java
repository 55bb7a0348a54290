/*
 * Links XListView pull gestures to MyAttentionFragment: pull-down refresh does nothing, and
 * pull-up calls loadAttention only while no load-more request is in flight.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import com.melnoro.msct.famousteachertitle.view.XListView.IXListViewListener;

//上拉加载/刷新
class AttentionPullListener implements IXListViewListener {
	final MyAttentionFragment fragment;

	AttentionPullListener(MyAttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		if (!fragment.loadingMore) {
			//加载更多数据
			fragment.loadAttention(fragment.mid);
		}		
	}
}
