/*
 * Handles the server reply to a comment posted from a CommentList, changing the owner's adapter,
 * input box and commentDetail. A non-empty reply is stripped of its outer brackets and parsed as
 * one CommentDetail, which goes to the top of the adapter list with commentCount raised. An empty
 * or "[]" reply, or a null parse, shows a failure toast. On a network failure a CommentDetail is
 * built locally from the submitted text, the owner's mid and the user's login name and photo, and
 * is added at the top without changing commentCount; every path dismisses the progress dialog.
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

/***
 * 提交评论请求回调
 */
class SendCommentCallBack extends AjaxCallBack {
    
    final CommentList owner;
    /**
     * Submitted text, kept so onFailure can show the comment locally.
     */
    private final String content;

    SendCommentCallBack(CommentList commentList, String content) {
        this.owner = commentList;
        this.content = content;
    }

    /**
     * 解析新增评论返回结果
     */
    public void parseSendResult(String t) {
        DebugLog.log("t-评论返回的内容----->" + t);
        if (StringUtils.isEmpty(t) || "[]".equals(t)) {
            ToastUtil.showQuickToast(owner.activity, "评论失败");
            ProgressDialogHelper.dismiss(owner.progressDialog);
            return;
        }
        // For example "[{...}]" becomes "{...}"; the reply is expected to carry one bracket at
        // each end.
        t = t.substring(1, t.length() - 1);
        owner.commentDetail = JSON.parseObject(t, CommentDetail.class);

        if (owner.commentDetail != null) {
            // Index 0 puts the newest comment first, and commentCount is raised to match the added
            // item.
            owner.adapter.comments.add(0, owner.commentDetail);
            owner.adapter.commentCount++;
            owner.adapter.notifyDataSetChanged();
            owner.inputBox.setText("");
            owner.inputBox.setHint("说些什么吧...");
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
        // 隐藏加载框
        ProgressDialogHelper.dismiss(owner.progressDialog);
        // create_time is the current epoch milliseconds as a decimal string, and the input box is
        // cleared just as on success.
        owner.commentDetail = new CommentDetail();
        owner.commentDetail.setUmid(owner.mid);
        owner.commentDetail.setContent(content);
        owner.commentDetail.setName(owner.app.getUserInfo().getLoginName());
        owner.commentDetail.setPhotopath(owner.app.getUserInfo().getPhotoPath());
        owner.commentDetail.setIsSuccess(1);
        owner.commentDetail.setCreate_time(System.currentTimeMillis() + "");
        owner.adapter.comments.add(0, owner.commentDetail);
        owner.adapter.notifyDataSetChanged();
        owner.inputBox.setText("");
        owner.inputBox.setHint("说些什么吧...");
        // 隐藏加载框
        ProgressDialogHelper.dismiss(owner.progressDialog);
        ToastUtil.showQuickToast(owner.activity, R.string.net_failure);
    }

    @Override
    public void onSuccess(Object t) {
        // The cast expects the HTTP layer to deliver the body as a String.
        parseSendResult((String) t);
    }

}
