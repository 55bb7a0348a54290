/*
 * Drives paging for the ZhiJin comment list. On a pull-up with a connection and rows still to
 * load, it marks loadingMore, raises pageNo and asks ZhiJinCommentView for the next page. Offline,
 * it stops the pull animations now and again a second later through the view's handler, hides the
 * footer and turns pull-to-load off. Pull-down refresh does nothing.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

class ZhiJinCommentLoadListener implements XListView.IXListViewListener {
    public void onRefresh() {
    }

    public void onLoadMore() {
        //网络未连接
        if (!NetworkUtils.isConnected(zhiJinView.activity)) {
            ToastUtil.showQuickToast(zhiJinView.activity, R.string.no_net);
            zhiJinView.stopRefresh();
            // Posts message 1 so ZhiJinCommentHandler calls stopRefresh again one second (1000 ms)
            // later.
            zhiJinView.handler.sendEmptyMessageDelayed(1, 1000);
            zhiJinView.listView.setFooterVisibility(View.GONE);
            zhiJinView.listView.hideFooter();
            // With pull-to-load off, later pull-ups do nothing until a list reply with rows and a
            // total above 10 turns it back on.
            zhiJinView.listView.setPullLoadEnable(false);
        } else {
            if (!zhiJinView.allLoaded) {
                zhiJinView.loadingMore = true;
                // pageNo has to rise before loadComments, because the URL is built from its
                // current value.
                ++zhiJinView.pageNo;
                zhiJinView.loadComments();
            }
        }
    }

    final ZhiJinCommentView zhiJinView;

    ZhiJinCommentLoadListener(ZhiJinCommentView zhiJinCommentView) {
        zhiJinView = zhiJinCommentView;
    }
}
