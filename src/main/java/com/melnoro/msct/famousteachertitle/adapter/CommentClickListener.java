/*
 * Handles a tap on a comment row's delete-or-reply label. It checks the network and that comments
 * exist. For someone else's comment it starts a reply, except that it shows the preparing-lecture
 * notice when mode is not 0 and the teacher is another user of type 6. For the user's own comment
 * it either deletes it on the server or only removes it locally.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

final class CommentClickListener implements View.OnClickListener {
	final VideoCommentAdapter adapter;
	private final int position;

	CommentClickListener(VideoCommentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if (!NetworkUtils.isConnected(adapter.context)) {
			ToastUtil.showQuickToast(adapter.context, R.string.no_net);
			return;
		}
		if (adapter.comments == null || adapter.comments.size() <= 0) {
			return;
		}
		
		// Rows 0 to 2 are headers, so list position 3 maps to comment 0; lower positions are
		// clamped to 0.
		int adapterPosition = position - 3;
		if (adapterPosition < 0) {
			adapterPosition = 0;
		}
		if (adapter.comments.get(adapterPosition).getUmid() != adapter.myMid) {
			if (adapter.mode == 0) {
				adapter.startReply(adapterPosition);
			} else {
				if (adapter.teacher.getMid() != adapter.myMid
						&& adapter.teacher.getMtype() == 6) {
					adapter.showLectureDialog();
				} else {
					adapter.startReply(adapterPosition);
				}
			}
		} else {
			// an unsent comment (red cross shown) is only removed locally
			if (adapter.comments.get(adapterPosition).getIsSuccess() == 1) {
				adapter.confirmRemove(adapterPosition);
			} else {
				adapter.showDeleteDialog(adapterPosition);
			}
		}
	}
}
