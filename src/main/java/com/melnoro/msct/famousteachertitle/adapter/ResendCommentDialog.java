/*
 * Dialog offered on long press of an unsent comment; confirming posts the stored comment's text
 * again through the adapter's sendComment, passing along the comment index the dialog was created
 * with.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;

/*****
 * 再试一次评论
 *
 */
class ResendCommentDialog extends BaseDialog {
	final VideoCommentAdapter adapter;
	/**
	 * Kept so its content is read only when the user confirms the resend.
	 */
	private final CommentDetail comment;
	private final int position;

	ResendCommentDialog(VideoCommentAdapter adapter, Activity context,
			int bt_name, CommentDetail comment, int position) {
		super(context, bt_name);
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		adapter.sendComment(comment.getContent(), position);
	}
	
	@Override
	public void bindView(TextView title, Button btnConfirm, Button btnCancel,
			LinearLayout imageLayout, ImageView imageView) {
		title.setText("您的评论尚未发送。轻按“再试一次”来重新发送此评论");
		btnConfirm.setText("再试一次");
	}

}
