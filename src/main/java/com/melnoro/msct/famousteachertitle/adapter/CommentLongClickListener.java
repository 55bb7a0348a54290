/*
 * Long-press handler that the adapter attaches only to comment rows showing the unsent marker; it
 * offers a resend dialog for the comment at list position minus the three header rows and consumes
 * the event.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.DebugLog;

final class CommentLongClickListener implements View.OnLongClickListener {
	final VideoCommentAdapter adapter;
	private final int position;

	CommentLongClickListener(VideoCommentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public boolean onLongClick(View v) {
		DebugLog.log("长按点击事件");
		adapter.showResendDialog(adapter.comments.get(position - 3), position - 3);
		return true;
	}
}
