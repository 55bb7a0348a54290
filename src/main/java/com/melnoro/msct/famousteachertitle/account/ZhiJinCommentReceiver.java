/*
 * Restarts a ZhiJinCommentView's comment list from the first page when the update_comment_zhijin
 * broadcast arrives; the view registers this receiver during init. Online, it resets pageNo to 0,
 * swaps in a new empty commentList, clears allLoaded and calls reload. Offline, it hides the
 * loading layout, stops the pull animations and hides the footer.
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

class ZhiJinCommentReceiver extends BroadcastReceiver {

    ZhiJinCommentReceiver(ZhiJinCommentView zhiJinCommentView) {
        zhiJinView = zhiJinCommentView;
    }

    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored. The string must match the one init adds to its
        // IntentFilter.
        if (intent.getAction().equals("update_comment_zhijin")) {//接受到更新跟帖的广播
            //网络不可用
            if (!NetworkUtils.isConnected(context)) {
                zhiJinView.hideLoading();
                ToastUtil.showQuickToast(context, R.string.no_net);
                zhiJinView.stopRefresh();
                zhiJinView.listView.setFooterVisibility(View.GONE);
                zhiJinView.listView.hideFooter();
            } else {
                zhiJinView.pageNo = 0;
                // A new list rather than a clear, so the old list object is left alone. A reply
                // without loadingMore set builds an adapter over this new one.
                zhiJinView.commentList = new ArrayList<CommentDetail>();
                zhiJinView.allLoaded = false;
                // reload checks the connection again before calling loadComments, and shows the
                // empty page if it is lost.
                zhiJinView.reload();
            }
        }
    }

    final ZhiJinCommentView zhiJinView;
}
