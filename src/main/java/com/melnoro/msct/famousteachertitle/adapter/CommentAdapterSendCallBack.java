/*
 * Handles the server's reply to sending a comment. When the reply is a JSON array with at least
 * one element, its first element replaces the entry at position and moves to the top of the list,
 * and the reply box is reset. Any other reply, or a network failure, leaves the list unchanged and
 * only shows a toast. Every path dismisses the adapter's loading dialog.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

import com.alibaba.fastjson.JSON;

class CommentAdapterSendCallBack extends AjaxCallBack<Object>
{
	final CommentAdapter owner;

	private final int position;
	CommentAdapterSendCallBack(CommentAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onSuccess(Object t)
	{
		// The body is cast to String, so any other body type throws ClassCastException.
		onCommentSuccess((String)t);
	}
	
	public void onCommentSuccess(String result)
	{
		DebugLog.log("t-评论返回的内容----->" + result);
		// An empty body or "[]" counts as a failure without being parsed.
		if (!StringUtils.isEmpty(result) && !"[]".equals(result))
		{
			List<CommentDetail> commentDetails = JSON.parseArray(
					result, CommentDetail.class); 

			if (commentDetails != null && commentDetails.size() > 0)
				// 获取到提交的评论对象
				owner.selectedComment = commentDetails.get(0);

			if (commentDetails != null && commentDetails.size() > 0)
			{
				// 评论加1,总的评论个数加1
				owner.commentCount += 1;

				// The removal must come first; with position 2, [a, b, p, c] becomes [saved, a, b,
				// c].
				owner.comments.remove(position);

				// 把当前评论添加到集合中
				owner.comments.add(0, owner.selectedComment);

				owner.notifyDataSetChanged();

				owner.replyEdit.setText("");

				owner.replyEdit.setHint("说些什么吧...");

				ToastUtil.showQuickToast(owner.context, "评论成功");

				ProgressDialogHelper.dismiss(owner.loadingDialog);
			} else
			{
				ToastUtil.showQuickToast(owner.context, "评论失败");

				ProgressDialogHelper.dismiss(owner.loadingDialog);
			}
		} else
		{
			ToastUtil.showQuickToast(owner.context, "评论失败");

			ProgressDialogHelper.dismiss(owner.loadingDialog);
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg)
	{
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(owner.loadingDialog);

		ToastUtil.showQuickToast(owner.context, R.string.net_failure);
	}
}
