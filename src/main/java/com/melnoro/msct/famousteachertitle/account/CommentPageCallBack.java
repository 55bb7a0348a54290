/*
 * Parses one page of comments for a CommentList owner, in the same way as CommentListCallBack but
 * with the owner's own fields: "sum" is stored in commentStyle, posting marks a load-more request,
 * and commentsLoading true marks that all pages are in. An empty body or "{}" means no comments
 * and sets an adapter over the current list with pull-up off. Otherwise footer and pull-up state
 * follow from commentStyle and pageNo with pages of 10, and the items are appended to
 * owner.comments. Either the existing adapter is notified (posting) or a new CommentAdapter is
 * set.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.CommentAdapter;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 评论分页请求回调
 */
class CommentPageCallBack extends AjaxCallBack {

    /**
     * CommentList whose list view, paging fields and adapter this callback changes.
     */
    final CommentList owner;

    CommentPageCallBack(CommentList commentList) {
        this.owner = commentList;
    }

    /***
     * 解析评论列表
     */
    public void parseCommentPage(String t) {
        // The loading indicator is hidden first, so it goes away on every reply path.
        owner.hideLoading();
        // Checked before parsing because getInt("sum") throws JSONException on an object without
        // that key.
        if (StringUtils.isEmpty(t) || "{}".equals(t)) {// 没有评论数据
            owner.listView.setPullLoadEnable(false);
            owner.adapter = new CommentAdapter(owner.activity, owner.comments, owner.parentId, owner.videos,
                    owner.inputBox, owner.commentStyle);
            owner.listView.setAdapter(owner.adapter);
            return;
        }
        try {
            JSONObject json = new JSONObject(t);
            // 总记录数
            owner.commentStyle = json.getInt("sum");
            // For example sum 35 keeps the footer at pageNo 0 (35) and pageNo 2 (15), and hides it
            // at pageNo 3, where 35-30=5.
            if (owner.commentStyle <= 10) {
                owner.listView.setFooterVisibility(View.GONE);
                owner.listView.hideFooter();
                owner.listView.setPullLoadEnable(false);
            } else if (owner.commentStyle - owner.pageNo * 10 <= 10) {
                // 最后一页
                owner.listView.setFooterVisibility(View.GONE);
                owner.listView.hideFooter();
            }
            String jsonStr = json.getString("resultList");
            if (StringUtils.isEmpty(jsonStr) || !jsonStr.startsWith("[") || "[]".equals(jsonStr)) {
                // 已加载全部条目
                if (owner.posting) {
                    // During load-more an empty page ends paging: commentsLoading true makes
                    // CommentPageLoadListener skip further requests.
                    owner.listView.setFooterVisibility(View.GONE);
                    owner.listView.hideFooter();
                    ToastUtil.showQuickToast(owner.activity, "已加载全部");
                    owner.commentsLoading = true;// 已经全部加载
                    owner.posting = false;
                    owner.stopListLoading();
                } else {
                    // On a first load with no items an adapter is still set over the current list.
                    owner.stopListLoading();
                    // 关闭上拉加载
                    owner.listView.setPullLoadEnable(false);
                    owner.adapter = new CommentAdapter(owner.activity, owner.comments, owner.parentId, owner.videos,
                            owner.inputBox, owner.commentStyle);
                    owner.listView.setAdapter(owner.adapter);
                }
                return;
            } else {
                // 开启上拉加载
                owner.listView.setPullLoadEnable(true);
            }
            // Fewer than 10 items, or a sum of 10 or less, means this was the last page.
            List<CommentDetail> myComments = JSON.parseArray(jsonStr, CommentDetail.class);
            // A null parse result falls to the else branch and shows the footer; fewer than 10
            // items hide it.
            if (myComments != null && (myComments.size() < 10 || owner.commentStyle <= 10)) {
                // 已经到最后一页
                owner.listView.setFooterVisibility(View.GONE);
                owner.listView.hideFooter();
            } else {
                owner.listView.setFooterVisibility(View.VISIBLE);
                owner.listView.showFooter();
            }
            if (myComments != null) {
                // Appended at the end so pages keep their order in the list the adapter already
                // holds.
                for (CommentDetail item : myComments) {
                    owner.comments.add(item);
                }
            }
            if (owner.posting) {
                // posting is cleared so the next pull-up can request another page.
                owner.posting = false;
                owner.adapter.notifyDataSetChanged();
                owner.stopListLoading();
            } else {
                // A first load always builds a new adapter over the accumulated list with the
                // current total.
                owner.adapter = new CommentAdapter(owner.activity, owner.comments, owner.parentId, owner.videos,
                        owner.inputBox, owner.commentStyle);
                owner.listView.setAdapter(owner.adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // 关闭上拉加载
            owner.listView.setPullLoadEnable(false);
            // On a parse error no adapter is set; only loading stops and a toast is shown.
            owner.stopListLoading();
            ToastUtil.showQuickToast(owner.activity, R.string.net_failure);
        }
    }

    @Override
    public void onFailure(Throwable t, int strMsg, String errorMsg) {
        super.onFailure(t, strMsg, errorMsg);
        // A request failure turns pull-up off, hides the loading indicator and shows the comment
        // area through showComments.
        owner.listView.setPullLoadEnable(false);
        ToastUtil.showQuickToast(owner.activity, R.string.no_net);
        owner.hideLoading();
        owner.showComments();
    }

    @Override
    public void onSuccess(Object t) {
        // The cast expects the HTTP layer to deliver the body as a String.
        parseCommentPage((String) t);
    }

}
