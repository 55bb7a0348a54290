/*
 * Answers XListView pull-up for the zhijin comment list. Without network it stops loading,
 * schedules message 1 on messageHandler after one second and turns pull-up off; once allLoaded is
 * set it does nothing; otherwise it sets loadingMore, advances pageNo and requests the next page.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView.IXListViewListener;

/***
 * 加载评论列表监听器
 */
class CommentListLoadListener implements IXListViewListener {
    
    final ZhiJinCommentController owner;

    CommentListLoadListener(ZhiJinCommentController zhiJinCommentController) {
        this.owner = zhiJinCommentController;
    }

    /**
     * Pull-down refresh is turned off in setupListView, so nothing is done here.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // 如果网络断开,关闭滚动
        if (!NetworkUtils.isConnected(owner.activity)) {
            ToastUtil.showQuickToast(owner.activity, R.string.no_net);
            owner.stopLoading();
            // Message 1 makes CommentHandler call stopLoading again a second later.
            owner.messageHandler.sendEmptyMessageDelayed(1, 1000);
            owner.listView.setFooterVisibility(View.GONE);
            owner.listView.hideFooter();
            owner.listView.setPullLoadEnable(false);
        } else if (owner.allLoaded) {
            // 已经全部加载完成
        } else {
            // 未全部加载时请求下一页
            owner.loadingMore = true;
            // loadingMore is set first so CommentListCallBack appends to the existing adapter
            // instead of building a new one; pageNo runs 0, 1, 2 and so on.
            owner.pageNo++;
            owner.requestComments();
        }
    }
}
