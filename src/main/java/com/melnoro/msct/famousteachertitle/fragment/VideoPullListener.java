/*
 * Links XListView pull gestures to HotVideoListFragment. A pull-down restarts from page 0 with a
 * new video list, while a pull-up requests more only until dataLoaded is set. Both check the
 * network first; without it they show a toast and end the list's loading state.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView.IXListViewListener;

import java.util.ArrayList;

//上拉加载/刷新
class VideoPullListener implements IXListViewListener {
		final HotVideoListFragment fragment;

		VideoPullListener(HotVideoListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onRefresh() { //刷新数据（重第一条开始）
			if (!NetworkUtils.isNetworkAvailable(fragment.activity)) {
				ToastUtil.showQuickToast(fragment.activity, R.string.no_net);
				// Without a network no request is sent; message 2 is posted to the fragment's
				// handler one second later.
				fragment.handler.sendEmptyMessageDelayed(2, 1000L);
			} else {
				//刷新数据
				fragment.listView.setFooterVisibility(View.VISIBLE);
				fragment.listView.showFooter();
				fragment.page = 0;
				// A new list is assigned instead of clearing the old one, which is why
				// VideoCallBack builds a new adapter for this reply.
				fragment.videos = new ArrayList<FamousVideo>();
				// These flags make VideoCallBack take its non-load-more path and show the success
				// toast, and they allow load-more again.
				fragment.loadingMore=true;
				fragment.dataLoaded=false;
				fragment.loadData();
			}
		}

		@Override
		public void onLoadMore() {
			if (!NetworkUtils.isNetworkAvailable(fragment.activity)) {
				ToastUtil.showQuickToast(fragment.activity, R.string.no_net);
				fragment.stopListLoading();
			} else {
				// Once an empty load-more reply has set dataLoaded, further pull-ups send nothing
				// until onRefresh clears the flag.
				if (!fragment.dataLoaded ) {
					fragment.refreshing = true;
					//加载更多数据
					fragment.loadData();
				}		
			}
		}
	}
