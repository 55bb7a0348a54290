/*
 * Maps XListView gestures to VideoFragment requests. Load-more asks for the next page of the
 * current special, and refresh restarts from page 0 with an empty videos list. When offline both
 * only show a toast; refresh also queues message 1 so its animation stops after a second.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView.IXListViewListener;

import java.util.ArrayList;

 class VideoListLoadListener implements IXListViewListener {
	final VideoFragment fragment;

	VideoListLoadListener(VideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if(!NetworkUtils.isNetworkAvailable(fragment.activity)){
			ToastUtil.showQuickToast(fragment.activity, R.string.no_net);
			fragment.stopLoading();
		}else{
			// noMoreData blocks further pages until a refresh or selectBook clears it.
			if(!fragment.noMoreData){
				fragment.loadingMore = true;
				fragment.pageNo = fragment.pageNo + 1;
				fragment.loadVideos();
			}
		}
	}

	@Override
	public void onRefresh() {
		if(!NetworkUtils.isNetworkAvailable(fragment.activity)){
			ToastUtil.showQuickToast(fragment.activity, R.string.no_net);
			fragment.handler.sendEmptyMessageDelayed(1,  1000);
		}else{
			// Refresh resets the page index and replaces the videos list before requesting again.
			fragment.pageNo = 0;
			fragment.videos = new ArrayList<FamousVideo>();
			fragment.refreshing = true;
			fragment.noMoreData = false;
			fragment.loadVideos();
		}
	}
}
