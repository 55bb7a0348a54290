/*
 * Handles a tap on a comment row of CommentAdapter. With no network it only shows a toast.
 * Otherwise it starts a reply to another user's comment, or for the user's own comment calls
 * confirmRemove or showDeleteDialog.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

/**
 * 对评论项的监听器
 */
class CommentAdapterClickListener implements View.OnClickListener {
	final CommentAdapter owner;
	private final int position;

	CommentAdapterClickListener(CommentAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(owner.context)) {
			ToastUtil.showQuickToast(owner.context, R.string.no_net);
		} else {
			if (owner.comments != null && owner.comments.size() > 0) {
				// Rows are offset by 3 from comments: position 5 maps to comment 2, and positions
				// below 3 map to comment 0.
				int index = position - 3;
				if (position - 3 < 0) {
					index = 0;
				}
				if (owner.comments.get(index)
						.getUmid() != owner.myMid) {
					owner.startReply(index);
				} else {
					// The holder's icon decides the path: confirmRemove when the icon is visible,
					// showDeleteDialog otherwise.
					if (owner.commentHolder.iconView
							.getVisibility() == View.VISIBLE) {
						owner.confirmRemove(index);
					} else {
						owner.showDeleteDialog(index);
					}
				}
			}
		}
	}
}
