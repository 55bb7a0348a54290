/*
 * Answers the list view's load-more gesture. It advances the presenter's pageNo and requests the
 * next page, setting loadingMore so that ListCallBack appends instead of rebuilding.
 * Pull-to-refresh does nothing here.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

class LoadMoreListener implements XListView.IXListViewListener {
	LoadMoreListener(VideoListPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public void onLoadMore() {
		if (!NetworkUtils.isNetworkAvailable(presenter.context
				.getApplicationContext())) {
			ToastUtil.showQuickToast(presenter.context.getApplicationContext(),
					R.string.no_net);
			presenter.stopRefreshing();
		} else if (!presenter.firstLoad) {
			presenter.loadingMore = true;
			VideoListPresenter videolistpresenter = presenter;
			videolistpresenter.pageNo = videolistpresenter.pageNo + 1;
			presenter.loadVideos();
		}
	}

	@Override
	public void onRefresh() {
	}

	final VideoListPresenter presenter;
}
