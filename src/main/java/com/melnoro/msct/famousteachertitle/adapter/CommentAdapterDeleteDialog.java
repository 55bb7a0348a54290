/*
 * Confirm dialog for deleting one comment. It shows itself once constructed, because BaseDialog
 * posts the showing to the main thread. On confirm it passes both the list index and the comment
 * found at that index to the adapter's deleteComment.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class CommentAdapterDeleteDialog extends BaseDialog{
	final CommentAdapter owner;
	private final int position;

	CommentAdapterDeleteDialog(CommentAdapter owner, Activity context, int duration, int position) {
		// duration becomes BaseDialog's dialog type: ANIMATION gives the bottom sheet, and any
		// value other than -1 gives the picture dialog.
		super(context, duration);
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		// The comment is looked up in owner.comments only when the user confirms, not when the
		// dialog is built.
		owner.deleteComment(position, owner.comments.get(position));	
	}

	@Override
	public void bindView(TextView messageText, Button confirmButton,
			Button cancelButton, LinearLayout buttonRow, ImageView closeButton) {
		messageText.setText("确定删除此条评论？");
		confirmButton.setText("确定");
	}

}
