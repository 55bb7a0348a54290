/*
 * Drives paging for the video comment list. On a pull-up it marks loadingMore, raises pageNo and
 * asks VideoCommentView for the next page, unless the device is offline or every row is already
 * loaded. Pull-down refresh does nothing here; the view also turns it off.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

class VideoCommentLoadListener implements XListView.IXListViewListener {

    VideoCommentLoadListener(VideoCommentView videoCommentView) {
        commentView = videoCommentView;
    }

    public void onRefresh() {

    }

    public void onLoadMore() {
        //网络未连接
        if (!NetworkUtils.isConnected(commentView.activity)) {
            ToastUtil.showQuickToast(commentView.activity, R.string.no_net);
            commentView.stopRefresh();
        } else {
            // Once allLoaded is set, a pull-up sends no request, and stopRefresh is not called on
            // this path.
            if (!commentView.allLoaded) {
                commentView.loadingMore = true;
                // pageNo has to rise before loadComments, because the request URL is built from
                // its current value.
                ++commentView.pageNo;
                commentView.loadComments();
            }
        }
    }

    final VideoCommentView commentView;
}
