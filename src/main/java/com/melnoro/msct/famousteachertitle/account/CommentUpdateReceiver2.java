/*
 * Reloads the zhijin comment list when an "update_comment_zhijin" broadcast arrives;
 * ZhiJinCommentController registers it in init with a filter for that action. Without network it
 * hides the loading view, stops list loading and hides the footer. With network it resets the
 * paging state and calls refreshComments.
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

/***
 * 评论刷新广播接收器Receiver（指津）
 */
class CommentUpdateReceiver2 extends BroadcastReceiver {
    
    final ZhiJinCommentController owner;

    CommentUpdateReceiver2(ZhiJinCommentController commentController) {
        this.owner = commentController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action triggers work; any other action is ignored.
        if (intent.getAction().equals("update_comment_zhijin")) {
            if (!NetworkUtils.isConnected(context)) {
                owner.hideLoadingView();
                ToastUtil.showQuickToast(context, R.string.no_net);
                owner.stopLoading();
                owner.listView.setFooterVisibility(View.GONE);
                owner.listView.hideFooter();
            } else {
                // Reset before reload, so the first page replaces the comments shown so far.
                owner.pageNo = 0;
                // A new list is what CommentListCallBack hands to the new CommentAdapter2 it
                // builds when loadingMore is false, and allLoaded false lets pull-up paging run
                // again.
                owner.comments = new ArrayList<CommentDetail>();
                owner.allLoaded = false;
                owner.refreshComments();
            }
        }
    }

}
