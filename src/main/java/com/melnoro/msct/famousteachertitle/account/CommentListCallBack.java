/*
 * Parses one page of comments for ZhiJinCommentController and updates its list view, paging flags
 * and adapter. The reply is a JSON object: "sum" sets totalCount and "resultList" holds the page
 * as a JSON array. Footer and pull-up state are set from totalCount, pageNo and a page size of 10,
 * and the page's items are appended to owner.comments. A first load (loadingMore false) builds a
 * new CommentAdapter2, while a load-more page only notifies the existing adapter; a JSON error
 * hides the list and shows a network toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.CommentAdapter2;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 获取评论列表请求回调
 */
class CommentListCallBack extends AjaxCallBack {
    
    /**
     * Controller whose list view, flags, counters and adapter this callback reads and writes.
     */
    final ZhiJinCommentController owner;

    CommentListCallBack(ZhiJinCommentController zhiJinCommentController) {
        this.owner = zhiJinCommentController;
    }

    public void parseCommentList(String t) {
        // Shown first, so the list is visible on every reply path except a JSON error.
        owner.showList();
        try {
            JSONObject json = new JSONObject(t);
            // 总记录数
            owner.totalCount = json.getInt("sum");
            // Ten or fewer in total fit on one page, so pull-up is turned off; otherwise, for
            // example, totalCount 25 gives 25-0=25 at pageNo 0, 15 at pageNo 1 and 5 at pageNo 2,
            // where the footer is hidden as the last page.
            if (owner.totalCount <= 10) {
                owner.listView.setFooterVisibility(View.GONE);
                owner.listView.hideFooter();
                owner.listView.setPullLoadEnable(false);
            } else if (owner.totalCount - owner.pageNo * 10 <= 10) {
                // 最后一页
                owner.listView.setFooterVisibility(View.GONE);
                owner.listView.hideFooter();
            }
            String jsonStr = json.getString("resultList");
            // Anything that is not a JSON array, or an empty array, means this page has no items.
            if (StringUtils.isEmpty(jsonStr) || !jsonStr.startsWith("[") || "[]".equals(jsonStr)) {
                // 已加载全部条目
                if (owner.loadingMore) {
                    // During load-more an empty page ends paging: allLoaded true makes
                    // CommentListLoadListener ignore later pulls.
                    owner.listView.setFooterVisibility(View.GONE);
                    owner.listView.hideFooter();
                    ToastUtil.showQuickToast(owner.activity, "已加载全部");
                    owner.allLoaded = true;// 已经全部加载
                    owner.loadingMore = false;
                    owner.stopLoading();
                } else {
                    // On a first load with no comments an adapter over the empty list is still
                    // set, so the view has an adapter for later posts.
                    owner.listView.setPullLoadEnable(false);
                    owner.stopLoading();
                    owner.hideLoadingView();
                    owner.adapter = new CommentAdapter2(owner.activity, owner.comments, owner.inputView, owner.zhiJin,
                            owner.inputView, owner.totalCount);
                    owner.listView.setAdapter(owner.adapter);
                }
                return;
            } else {
                // 开启上拉加载
                owner.listView.setPullLoadEnable(true);
            }
            // Fewer than 10 items, or a totalCount of 10 or less, means this was the last page.
            List<CommentDetail> myComments = JSON.parseArray(jsonStr, CommentDetail.class);
            // A null parse result falls to the else branch and shows the footer; for example 7
            // items hide it, while 10 items with totalCount 30 show it.
            if (myComments != null && (myComments.size() < 10 || owner.totalCount <= 10)) {
                // 已经到最后一页
                owner.listView.setFooterVisibility(View.GONE);
                owner.listView.hideFooter();
            } else {
                owner.listView.setFooterVisibility(View.VISIBLE);
                owner.listView.showFooter();
            }
            if (myComments != null) {
                // Appended at the end so pages accumulate in order; owner.comments is the list the
                // adapter was built with, so notifying is enough on later pages.
                for (CommentDetail item : myComments) {
                    owner.comments.add(item);
                }
            }
            if (owner.loadingMore) {
                owner.loadingMore = false;
                // Cleared here so the next pull-up starts a fresh page request.
                owner.adapter.notifyDataSetChanged();
                owner.stopLoading();
            } else {
                owner.hideLoadingView();
                // totalCount is passed to the adapter along with the accumulated list.
                owner.adapter = new CommentAdapter2(owner.activity, owner.comments, owner.inputView, owner.zhiJin,
                        owner.inputView, owner.totalCount);
                owner.listView.setAdapter(owner.adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error the list is hidden and pull-up is turned off, so the user is left
            // with the toast.
            owner.stopLoading();
            owner.hideList();
            owner.listView.setPullLoadEnable(false);
            ToastUtil.showQuickToast(owner.activity, R.string.net_failure);
        }
    }

    @Override
    public void onFailure(Throwable t, int strMsg, String errorMsg) {
        super.onFailure(t, strMsg, errorMsg);
        owner.hideLoadingView();
        owner.listView.setPullLoadEnable(false);
        ToastUtil.showQuickToast(owner.activity, R.string.net_failure);
    }

    @Override
    public void onSuccess(Object t) {
        // The cast expects the HTTP layer to deliver the body as a String.
        parseCommentList((String) t);
    }

}
