/*
 * Turns one page of the video comment list reply into list state on VideoCommentView. The reply is
 * a JSON object with a total count in "sum" and the page's rows in "resultList". Rows are appended
 * to the view's shared commentList. Footer visibility and pull-to-load are set from the total,
 * pageNo and the fixed page size of 10. When loadingMore is set by the load listener, the existing
 * adapter is just refreshed; otherwise a new VideoCommentAdapter is built over the list. A network
 * failure shows a toast and sets up an adapter over whatever rows are already held.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.adapter.VideoCommentAdapter;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class VideoCommentListCallBack extends AjaxCallBack {
    final VideoCommentView commentView;

    VideoCommentListCallBack(VideoCommentView videoCommentView) {
        commentView = videoCommentView;
    }

    public void handleResponse(String s) {
        //停止加载图片的动画
        AnimationHelper.stopLoading(commentView.loadingImage);

        // An empty body or empty object means there is nothing to show. Pull-to-load is turned
        // off, and an adapter is still built so the list is attached even when commentList is
        // empty.
        if (StringUtils.isEmpty(s) || "{}".equals(s)) {
            commentView.hideLoading();//隐藏加载的对话框
            commentView.listView.setPullLoadEnable(false);//禁止上拉加载

            commentView.adapter = new VideoCommentAdapter(commentView.activity,
                    commentView.commentList, commentView.parentId, commentView.videoList, commentView.commentInput, commentView.totalCount, commentView.canReply, commentView.videoIndex);
            commentView.listView.setAdapter(commentView.adapter);
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(s);
                commentView.totalCount = jsonObject.getInt("sum");
                // With a total of 10 or fewer, one page holds everything, so the footer is hidden
                // at once.
                if (commentView.totalCount <= 10) {//如果总条数不超过10条，那么只加载一次就不用加载更多了
                    commentView.listView.setFooterVisibility(View.GONE);
                    commentView.listView.hideFooter();
                } else {//如果总条数大于10条
                    /**
                     * 1，查看最后一次加载是否需要加载footerView
                     */
                    int loadedCount = commentView.totalCount - commentView.pageNo * 10;
                    // loadedCount is the number of rows from this page onward. With sum 25, pageNo
                    // 1 gives 25 - 10 = 15, so the footer stays. pageNo 2 gives 25 - 20 = 5, so
                    // the footer is hidden.
                    if (loadedCount <= 10) {//如果最后一次加载的评论不超过10条，那么不加载FooterView
                        commentView.listView.setFooterVisibility(View.GONE);
                        commentView.listView.hideFooter();
                    }
                }
                String resultList = jsonObject.getString("resultList");
                // Only a non-empty string that starts with "[" and is not "[]" counts as a page of
                // rows. Anything else goes to the all-loaded branch.
                if (!StringUtils.isEmpty(resultList) && resultList.startsWith("[")
                        && !"[]".equals(resultList)) {
                    commentView.listView.setPullLoadEnable(true);//允许上拉加载
                    List<CommentDetail> listForPage = JSON.parseArray(
                            resultList, CommentDetail.class);//指定的某一页数据
                    // A page with fewer than 10 rows is the last one, so the footer is hidden. A
                    // full page of 10, or a null parse result, shows the footer, since another
                    // page may follow.
                    if (null != listForPage
                            && listForPage.size() < 10) {
                        commentView.listView.setFooterVisibility(View.GONE);
                        commentView.listView.hideFooter();
                    } else {
                        commentView.listView.setFooterVisibility(View.VISIBLE);
                        commentView.listView.showFooter();
                    }
                    if (null != listForPage) {
                        // Rows are appended and never replace earlier ones, so commentList holds
                        // every page loaded so far, in the order received.
                        for (CommentDetail dis : listForPage) {
                            commentView.commentList.add(dis);
                        }
                    }
                    // A load-more reply only needs notifyDataSetChanged on the current adapter.
                    // Any other reply builds a new adapter, because the receiver may have swapped
                    // in a new commentList that only a new adapter would wrap.
                    if (commentView.loadingMore) {
                        commentView.loadingMore = false;
                        commentView.adapter.notifyDataSetChanged();
                        commentView.stopRefresh();
                    } else {
                        commentView.hideLoading();
                        commentView.adapter = new VideoCommentAdapter(commentView.activity,
                                commentView.commentList, commentView.parentId, commentView.videoList, commentView.commentInput, commentView.totalCount, commentView.canReply, commentView.videoIndex);
                        commentView.listView.setAdapter(commentView.adapter);
                    }
                } else {
                    // 已经加载完了，所有的评论都加载完了
                    if (commentView.loadingMore) {//加载更多的时候

                        commentView.listView.setFooterVisibility(View.GONE);
                        commentView.listView.hideFooter();
                        ToastUtil.showQuickToast(commentView.activity, "已加载全部");
                        // Setting allLoaded makes VideoCommentLoadListener skip every later
                        // pull-up until the receiver clears it.
                        commentView.allLoaded = true;
                        commentView.loadingMore = false;

                        commentView.stopRefresh();
                    } else {//默认按照进入后，第一次加载所有的评论，没有数据了

                        // A first load that returns no rows still builds and attaches an adapter,
                        // with pull-to-load off so no page 1 is ever asked for.
                        commentView.stopRefresh();
                        commentView.listView.setPullLoadEnable(false);//禁止上拉加载

                        commentView.adapter = new VideoCommentAdapter(commentView.activity,
                                commentView.commentList, commentView.parentId, commentView.videoList, commentView.commentInput, commentView.totalCount, commentView.canReply, commentView.videoIndex);
                        commentView.listView.setAdapter(commentView.adapter);
                    }
                }
            } catch (JSONException e) {
                // A reply that is not a JSON object with "sum" and "resultList" only ends the pull
                // animations. loadingMore and the loading layout are left as they were.
                e.printStackTrace();
                commentView.stopRefresh();
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int strMsg, String msg) {
        super.onFailure(t, strMsg, msg);
        ToastUtil.showQuickToast(commentView.activity, R.string.net_failure);//网络失败的提示
        commentView.hideLoading();
        // Builds an adapter over the rows already held, so the list still renders after a failed
        // request.
        commentView.setupAdapter();
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
}
