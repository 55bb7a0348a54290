/*
 * Answers the XListView gestures for ZhiJinFragment by checking the network, updating its paging
 * state and calling loadList. Load-more advances pageNo and sets loadingMore unless noMoreData is
 * set. Refresh resets pageNo, noMoreData and the entry list and sets refreshing, so the callback's
 * first-page path builds a new adapter.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.ArrayList;

class ZhiJinRefreshListener implements XListView.IXListViewListener{
	final ZhiJinFragment fragment;
	ZhiJinRefreshListener(ZhiJinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if(!NetworkUtils.isNetworkAvailable(fragment.activity)){
			ToastUtil.showQuickToast(fragment.activity, R.string.no_net);
			fragment.stopRefreshing();
		}else{
			if(!fragment.noMoreData){
				fragment.loadingMore = true;
				// pageNo is incremented before loadList, so the request asks for the next page.
				fragment.pageNo++;
				fragment.loadList();
			}
		}
	}

	@Override
	public void onRefresh() {
		DebugLog.log("下拉刷新啦"+fragment.refreshing);
			if(!NetworkUtils.isNetworkAvailable(fragment.activity)){
				ToastUtil.showQuickToast(fragment.activity, R.string.no_net);
				fragment.stopRefreshing();
			}else{
				fragment.pageNo = 0;
				// A new list replaces zhiJins; because loadingMore stays false, the callback
				// builds a new adapter over this list instead of notifying the old one.
				fragment.zhiJins = new ArrayList<FamousZhiJin>();
				fragment.noMoreData = false;
				fragment.refreshing = true;
				fragment.loadList();
			}
	}
}
