/*
 * Receives the server's reply to posting a comment for a ZhiJinCommentView and updates that view's
 * adapter, input box and progress dialog. On success the single returned comment is parsed and put
 * at the top of the list, and the comment count goes up by one. On a network failure a local
 * comment is built from the typed text and the current user and put at the top without touching
 * the count. Every path ends by dismissing the owner's progress dialog.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class CommentSubmitCallback extends AjaxCallBack {
	private final String content;

	CommentSubmitCallback(ZhiJinCommentView owner, String content) {
		super();
		this.owner = owner;
		// Kept so onFailure can rebuild the comment the user typed.
		this.content = content;
	}

	final ZhiJinCommentView owner;

	public void handleComment(String jsonString) {
		DebugLog.log("添加是否成功t的值为————》"+jsonString);
		// A reply of "[]" means the server returned no comment, and it is handled as a failure.
		if (!StringUtils.isEmpty(jsonString)&&!"[]".equals(jsonString)) {
			// strip the enclosing [ ] of the returned array
			jsonString = jsonString.substring(1, jsonString.length() - 1);
			owner.newComment = JSONObject.parseObject(jsonString, CommentDetail.class);
			if (owner.newComment!=null) {
				owner.adapter.comments.add(0, owner.newComment);
				// The count goes up only here; the onFailure path adds a row but leaves commentNum
				// and the stored count unchanged.
				owner.adapter.commentNum++;
				owner.zhiJin.setCommentNum(owner.adapter.commentNum);
				owner.adapter.notifyDataSetChanged();
				owner.commentInput.setText("");
				owner.commentInput.setHint("说些什么吧...");
				ToastUtil.showQuickToast(owner.activity, "评论成功");
				ProgressDialogHelper.dismiss(owner.progressDialog);
			}else {
				ToastUtil.showQuickToast(owner.activity, "评论失败");
				ProgressDialogHelper.dismiss(owner.progressDialog);
			}
		} else {
			ToastUtil.showQuickToast(owner.activity, "评论失败");
			ProgressDialogHelper.dismiss(owner.progressDialog);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		owner.newComment = new CommentDetail();
		owner.newComment.setContent(content);
		owner.newComment.setUmid(owner.userId);
		owner.newComment.setName(owner.appParams.getUserInfo().getLoginName());
		owner.newComment.setPhotopath(owner.appParams.getUserInfo().getPhotoPath());
		owner.newComment.setCreate_time(System.currentTimeMillis() + "");
		// This local copy takes the current time in milliseconds, as text, as its creation time.
		owner.newComment.setIsSuccess(1);
		
		owner.adapter.comments.add(0, owner.newComment);
		owner.adapter.notifyDataSetChanged();
		owner.commentInput.setText("");
		owner.commentInput.setHint("说些什么吧...");
		
		ToastUtil.showQuickToast(owner.activity, R.string.net_failure);
		ProgressDialogHelper.dismiss(owner.progressDialog);
	}

	@Override
	public void onSuccess(Object t) {
		handleComment((String) t);
	}
}
