/*
 * Lets the XListView page through search results. While online and before the last page,
 * onLoadMore sets loadingMore and advances pageNo so that loadVideos(false) appends the next page.
 * onRefresh does nothing because pull-to-refresh is turned off in setupListeners.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView.IXListViewListener;

class ListLoadListener implements IXListViewListener{
    final SearchController owner;

    ListLoadListener(SearchController owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {


    }

    @Override
    public void onLoadMore() {

        // When offline, stops the list's spinners so the footer does not stay in its loading
        // state.
        if (!NetworkUtils.isAvailable(owner.context.getApplicationContext())) {
            ToastUtil.showQuickToast(owner.context.getApplicationContext(),
                    R.string.no_net);
            owner.stopListRefresh();
            return;
        } else {

            if (!owner.noMore) {
                owner.loadingMore = true;
                owner.pageNo++;
                owner.loadVideos(false);

            }
        }

    }

}
