/*
 * Reloads a VideoCommentView's comments from the first page when the update_comment_video
 * broadcast arrives; the view registers this receiver in its constructor. Online, it resets pageNo
 * to 0, swaps in a new empty commentList, clears allLoaded and calls loadComments. The reply's
 * branch then builds a fresh adapter over the new list, as long as loadingMore is not set.
 * Offline, it only hides the loading layout, stops the pull animations and hides the footer.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.ArrayList;

class VideoCommentReceiver extends BroadcastReceiver {
    final VideoCommentView commentView;

    VideoCommentReceiver(VideoCommentView videoCommentView) {
        commentView = videoCommentView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored. The action string must match the one the view adds to its
        // IntentFilter.
        if (intent.getAction().equals("update_comment_video")) {//接受到更新跟帖的广播
            //网络不可用
            if (!NetworkUtils.isConnected(context)) {
                commentView.hideLoading();
                ToastUtil.showQuickToast(context, R.string.no_net);
                commentView.stopRefresh();
                commentView.listView.setFooterVisibility(View.GONE);
                commentView.listView.hideFooter();
            } else {
                commentView.pageNo = 0;
                // A new list rather than a clear, so the old list object is left alone. The next
                // non-load-more reply wraps this new list in a new adapter.
                commentView.commentList = new ArrayList<CommentDetail>();
                commentView.allLoaded = false;
                if (!NetworkUtils.isConnected(context)) {// 网络未连接
                    ToastUtil.showQuickToast(context, R.string.no_net);
                    commentView.stopRefresh();
                } else {
                    // Page 0 is requested with the reset state above, so later pull-ups count up
                    // from 0 again.
                    commentView.loadComments();
                }
            }
        }
    }
}
