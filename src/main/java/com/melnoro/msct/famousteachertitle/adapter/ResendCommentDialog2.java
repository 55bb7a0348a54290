/*
 * Dialog for a comment that was not sent. bindView sets the explanation and relabels the left
 * button as the retry action. onConfirm passes the stored comment text and list position back to
 * CommentAdapter.sendComment.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class ResendCommentDialog2 extends BaseDialog
{
	final CommentAdapter owner;

	private final CommentDetail detail;

	private final int position;

	ResendCommentDialog2(CommentAdapter owner, Activity activity, int theme, CommentDetail detail,
			int position)
	{
		super(activity, theme);
		this.owner = owner;
		this.detail = detail;
		// The position is kept so the resend is tied to the same row it came from.
		this.position = position;
	}

	/** 重试的方法 */
	@Override
	public void onConfirm()
	{
		// 重新发送评论
		owner.sendComment(detail.getContent(), position);
	}

	@Override
	public void bindView(TextView contentView, Button leftButton,
			Button rightButton, LinearLayout btnLayout,
			ImageView verticalDivider)
	{

		contentView.setText("您的评论尚未发送。轻按“再试一次”来重新发送此评论");

		leftButton.setText("再试一次");
	}
}
