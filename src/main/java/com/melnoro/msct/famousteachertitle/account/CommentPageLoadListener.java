/*
 * Answers pull-up on a CommentList. Without network it stops list loading and shows a toast; when
 * commentsLoading is true it does nothing; otherwise it sets posting, advances pageNo and calls
 * loadComments.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView.IXListViewListener;

/***
 * 评论分页加载更多监听器
 */
class CommentPageLoadListener implements IXListViewListener {
    
    final CommentList owner;

    CommentPageLoadListener(CommentList commentList) {
        this.owner = commentList;
    }

    /**
     * Pull-down refresh does nothing here.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // 如果网络断开,关闭滚动
        if (!NetworkUtils.isConnected(owner.activity)) {
            ToastUtil.showQuickToast(owner.activity, R.string.no_net);
            owner.stopListLoading();
        } else if (owner.commentsLoading) {
            // 已经全部加载
        } else {
            // 未全部加载时请求下一页
            owner.posting = true;
            // posting is set first so CommentPageCallBack appends to the existing adapter rather
            // than replacing it.
            owner.pageNo++;
            owner.loadComments();
        }

    }

}
