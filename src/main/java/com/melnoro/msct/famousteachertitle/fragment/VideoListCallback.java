/*
 * Handles the unpaged first video list for a chosen book. It parses the array into the fragment's
 * videos, switches to the list layout and binds a new adapter built with the book given at request
 * time. A network failure shows a toast and the no-network layout.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.VideoListAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.SchoolBook;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

 class VideoListCallback extends AjaxCallBack {
	final VideoFragment fragment;
	/**
	 * The book this request was made for. It is passed to the adapter instead of selectedBook,
	 * which selectBook may change before the response arrives.
	 */
	private final SchoolBook book;

	VideoListCallback(VideoFragment fragment, SchoolBook book) {
		this.fragment = fragment;
		this.book = book;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		AnimationHelper.stopLoading(fragment.loadingView);
		ToastUtil.showQuickToast(fragment.activity, R.string.net_failure);
		fragment.showNoNet();
	}

	public void handleVideoList(String t) {
		// This list is not paged, so load-more is turned off before either branch runs.
		fragment.listView.setPullLoadEnable(false);

		AnimationHelper.stopLoading(fragment.loadingView);
		// An empty answer builds the adapter over the current videos list without calling
		// showList, so whichever layout was visible stays.
		if (StringUtils.isEmpty(t) || "[]".equals(t)) {
			fragment.videoAdapter = new VideoListAdapter(fragment.activity, fragment.videos,fragment.books,book,fragment.title,fragment.specialId,fragment.loadingView);
			fragment.listView.setAdapter(fragment.videoAdapter);
		} else {
			try {
				fragment.videos = JSON.parseArray(t,
						FamousVideo.class);
				fragment.showList();
				fragment.videoAdapter = new VideoListAdapter(fragment.activity, fragment.videos,fragment.books,book,fragment.title,fragment.specialId,fragment.loadingView);
				fragment.listView.setAdapter(fragment.videoAdapter);
			} catch (Exception e) {
				// A parse failure is logged and the error state is shown; the previous adapter stays in place.
				e.printStackTrace();
				fragment.showNoNet();
			}
		}
	}

	@Override
	public void onSuccess(Object t) {
		handleVideoList((String) t);
	}

}
