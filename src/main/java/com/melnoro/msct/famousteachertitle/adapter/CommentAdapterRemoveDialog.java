/*
 * Confirm dialog with the same text as the delete dialog, but on confirm it hands only the list
 * index to the adapter's removeComment.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class CommentAdapterRemoveDialog extends BaseDialog{
	final CommentAdapter owner;
	private final int position;

	CommentAdapterRemoveDialog(CommentAdapter owner, Activity context, int duration, int position) {
		// As in the delete dialog, duration is passed on as BaseDialog's dialog type, which picks
		// the plain, bottom-sheet or picture layout.
		super(context, duration);
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		 // No comment object is looked up here; removeComment receives the index alone.
		 owner.removeComment(position);
		
	}

	@Override
	public void bindView(TextView messageText, Button confirmButton,
			Button cancelButton, LinearLayout buttonRow, ImageView closeButton) {
		messageText.setText("确定删除此条评论？");
		confirmButton.setText("确定");
	}

}
