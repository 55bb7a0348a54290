/*
 * Long-click handler on a comment row that opens the adapter's resend dialog for that row's
 * comment.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.DebugLog;

// 重发评论的监听器
class CommentAdapterLongClickListener implements View.OnLongClickListener {
	final CommentAdapter owner;
	private final int position;

	CommentAdapterLongClickListener(CommentAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view) {
		DebugLog.log("长按点击事件");
		// The comments index is three less than position, so row 3 maps to comments index 0.
		owner.showResendDialog(owner.comments.get(position - 3), position - 3);
		// Returning true consumes the long click.
		return true;
	}
}
