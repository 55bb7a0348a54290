/*
 * Turns the list's load-more gesture into the next page request for CourseListFragment. When
 * offline it only ends the load animation, and once noMoreData is set it does nothing.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView.IXListViewListener;

  class CourseListLoadListener implements IXListViewListener {
	final CourseListFragment fragment;

	CourseListLoadListener(CourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (!NetworkUtils.isNetworkAvailable(fragment.activity)) {
			ToastUtil.showQuickToast(fragment.activity, R.string.no_net);
			fragment.stopLoading();
		} else {
			if (!fragment.noMoreData) {
				fragment.loadingMore = true;
				// pageNo moves forward before the request, so the callback's remaining-row check
				// uses the page just requested.
				fragment.pageNo = fragment.pageNo + 1;
				fragment.loadCourses();
			}
		}
	}

	@Override
	public void onRefresh() {
	}

}
