/*
 * Handles the server's reply after a comment is posted on a video, working directly on the
 * package-private fields of the VideoCommentView that created it. On a usable reply it parses the
 * one returned comment and puts it at the top of the adapter's list. It then raises the adapter's
 * count, clears the input box and shows a toast. On a network failure it builds a CommentDetail
 * locally from the posted text and the logged-in user's profile, and inserts it the same way.
 * Every path closes the progress dialog, and every path except the empty-reply one reads
 * `adapter`, which postComment checks is set before it sends.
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

class PostCommentCallBack extends AjaxCallBack {
    /**
     * The posted text, kept here because the failure path has no reply to read it from.
     */
    private final String content;
    final VideoCommentView commentView;

    PostCommentCallBack(VideoCommentView videoCommentView, String s) {
        commentView = videoCommentView;
        content = s;
    }

    public void handleResponse(String s) {
        DebugLog.log("t-评论返回的内容----->" + s);
        // An empty body or an empty JSON array counts as a failed post, and nothing is added to
        // the list.
        if (StringUtils.isEmpty(s) || "[]".equals(s)) {
            ToastUtil.showQuickToast(commentView.activity, "评论失败");
            ProgressDialogHelper.dismiss(commentView.progressDialog);
        } else {
            //截取json字符串，去掉首尾各一个字符
            String temp = s.substring(1, s.length() - 1);
            // The body is taken to be a one-element array such as [{...}]; cutting the first and
            // last characters leaves the lone object for fastjson. A null parse result falls to
            // the failure toast below.
            commentView.newComment = JSON.parseObject(temp, CommentDetail.class);
            if (null != commentView.newComment) {
                // Inserting at index 0 puts the new comment first, above all pages already loaded
                // into the shared list.
                commentView.adapter.comments.add(0, commentView.newComment);
                // Only this success path raises the adapter's count; the network-failure path adds
                // a row without changing it.
                commentView.adapter.commentCount = commentView.adapter.commentCount + 1;//评论总数加一
                commentView.adapter.notifyDataSetChanged();
                commentView.commentInput.setText("");
                commentView.commentInput.setHint("说些什么吧...");
                ToastUtil.showQuickToast(commentView.activity, "评论成功");
                ProgressDialogHelper.dismiss(commentView.progressDialog);
            } else {
                ToastUtil.showQuickToast(commentView.activity, "评论失败");
                ProgressDialogHelper.dismiss(commentView.progressDialog);
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int strMsg, String msg) {
        super.onFailure(t, strMsg, msg);
        ProgressDialogHelper.dismiss(commentView.progressDialog);
        // Builds the row from local data so the comment still appears: user id, the current user's
        // login name and photo path, the posted text, and the current time in milliseconds as a
        // string for create_time.
        commentView.newComment = new CommentDetail();
        commentView.newComment.setUmid(commentView.userId);
        commentView.newComment.setContent(content);
        commentView.newComment.setName(commentView.appParams.getUserInfo().getLoginName());
        commentView.newComment.setPhotopath(commentView.appParams.getUserInfo().getPhotoPath());
        commentView.newComment.setCreate_time(System.currentTimeMillis() + "");
        // Only this locally built comment gets isSuccess set to 1; the parsed comment on the
        // success path keeps whatever the server sent.
        commentView.newComment.setIsSuccess(1);
        commentView.adapter.comments.add(0, commentView.newComment);
        commentView.adapter.notifyDataSetChanged();
        commentView.commentInput.setText("");
        commentView.commentInput.setHint("说些什么吧...");
        ProgressDialogHelper.dismiss(commentView.progressDialog);
        ToastUtil.showQuickToast(commentView.activity, R.string.net_failure);//网络失败的提示
    }

    @Override
    public void onSuccess(Object t) {
        // The HTTP layer delivers the body as an Object; it is cast to String, so a non-string
        // result would throw here.
        handleResponse((String) t);
    }
}
