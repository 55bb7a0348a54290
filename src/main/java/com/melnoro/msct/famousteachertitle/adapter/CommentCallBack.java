/*
 * Handles the server reply to posting a comment from a VideoCommentAdapter. A network failure
 * dismisses the adapter's loading dialog and shows a failure toast. A success reply is parsed as a
 * JSON array of CommentDetail, and a non-empty array replaces the entry at position with the first
 * returned comment, placed at the top of the list. The callback changes owner.comments,
 * owner.commentCount and owner.replyEdit directly and then calls notifyDataSetChanged.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.alibaba.fastjson.JSON;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

/**
 * 评论的回调
 */
class CommentCallBack extends AjaxCallBack<String> {
	final VideoCommentAdapter owner;
	/**
	 * Index into owner.comments of the entry this reply replaces; it must still be valid when the
	 * reply arrives, because remove(position) is called without a range check.
	 */
	private final int position;

	CommentCallBack(VideoCommentAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismissDialog(owner.loadingDialog);
		ToastUtil.showQuickToast(owner.context, R.string.net_failure);
	}

	@Override
	public void onSuccess(String str) {
		onCommentSuccess(str);
	}

	public void onCommentSuccess(String str) {
		DebugLog.log("t-评论返回的内容----->" + str);
		// An empty body or "[]" counts as failure; each branch of this method dismisses the
		// loading dialog.
		if (StringUtils.isEmpty(str) || "[]".equals(str)) {
			ToastUtil.showQuickToast(owner.context, "评论失败");
			ProgressDialogHelper.dismissDialog(owner.loadingDialog);
		} else {
			List<CommentDetail> parseList = JSON.parseArray(str,
					CommentDetail.class);
			if (parseList != null && parseList.size() > 0) {
				owner.selectedComment = parseList.get(0);
			}
			if (parseList != null && parseList.size() > 0) {
				// The entry at position is removed and the server's comment is inserted at index
				// 0. With position 2, [a, b, local, c] becomes [server, a, b, c].
				owner.comments.remove(position);
				owner.comments.add(0, owner.selectedComment);
				owner.commentCount++;
				owner.notifyDataSetChanged();
				owner.replyEdit.setText("");
				owner.replyEdit.setHint("说些什么吧...");
				ToastUtil.showQuickToast(owner.context, "评论成功");
				ProgressDialogHelper.dismissDialog(owner.loadingDialog);
			} else {
				ToastUtil.showQuickToast(owner.context, "评论失败");
				ProgressDialogHelper.dismissDialog(owner.loadingDialog);
			}
		}
	}
}
