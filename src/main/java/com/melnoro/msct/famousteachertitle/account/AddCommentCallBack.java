/*
 * Handles the server reply to a comment posted through a ZhiJinCommentController, writing straight
 * into the owner's adapter, input box and newComment field. A successful reply is unwrapped from
 * its outer brackets and parsed into a CommentDetail, which goes to the top of the adapter list.
 * On a network failure a CommentDetail is built locally from the kept text and the user's info and
 * shown at the top instead. Every path shows a toast and dismisses the owner's progress dialog.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class AddCommentCallBack extends AjaxCallBack {
    
    /**
     * Controller whose adapter, input box, dialog and newComment field this callback changes.
     */
    final ZhiJinCommentController owner;
    /**
     * Submitted text, kept so onFailure can rebuild the comment without a server reply.
     */
    private final String content;

    AddCommentCallBack(ZhiJinCommentController zhiJinCommentController, String content) {
        this.owner = zhiJinCommentController;
        this.content = content;
    }

    public void parseAddResult(String t) {
        DebugLog.log("添加是否成功t的值为————》" + t);
        // An empty body or an empty array counts as failure, and the dialog is dismissed before
        // returning.
        if (StringUtils.isEmpty(t) || "[]".equals(t)) {
            ToastUtil.showQuickToast(owner.activity, "评论失败");
            // 隐藏加载框
            ProgressDialogHelper.dismiss(owner.progressDialog);
            return;
        }
        // Drops the first and last character, so "[{...}]" becomes "{...}"; the reply is expected
        // to be an array holding one object.
        t = t.substring(1, t.length() - 1);
        owner.newComment = JSON.parseObject(t, CommentDetail.class);

        if (owner.newComment != null) {
            // Index 0 puts the newest comment first; count is raised and copied to zhiJin so the
            // shown comment number matches the list.
            owner.adapter.comments.add(0, owner.newComment);
            owner.adapter.count++;
            owner.zhiJin.setCommentNum(owner.adapter.count);
            owner.adapter.notifyDataSetChanged();
            owner.inputView.setText("");
            owner.inputView.setHint("说些什么吧...");
            ToastUtil.showQuickToast(owner.activity, "评论成功");
            // 隐藏加载框
            ProgressDialogHelper.dismiss(owner.progressDialog);
        } else {
            ToastUtil.showQuickToast(owner.activity, "评论失败");
            // 隐藏加载框
            ProgressDialogHelper.dismiss(owner.progressDialog);
        }

    }

    @Override
    public void onFailure(Throwable t, int strMsg, String errorMsg) {
        super.onFailure(t, strMsg, errorMsg);
        owner.newComment = new CommentDetail();
        owner.newComment.setUmid(owner.userId);
        owner.newComment.setContent(content);
        owner.newComment.setName(owner.params.getUserInfo().getLoginName());
        owner.newComment.setPhotopath(owner.params.getUserInfo().getPhotoPath());
        owner.newComment.setCreate_time(System.currentTimeMillis() + "");
        owner.newComment.setIsSuccess(1);
        owner.adapter.comments.add(0, owner.newComment);
        owner.adapter.notifyDataSetChanged();
        owner.inputView.setText("");
        owner.inputView.setHint("说些什么吧...");
        ToastUtil.showQuickToast(owner.activity, R.string.net_failure);
        // 隐藏加载框
        ProgressDialogHelper.dismiss(owner.progressDialog);
    }

    @Override
    public void onSuccess(Object t) {
        // The cast expects the HTTP layer to deliver the body as a String.
        parseAddResult((String) t);
    }

}
