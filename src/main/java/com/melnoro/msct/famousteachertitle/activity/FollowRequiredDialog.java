/*
 * Blocks a feature on TeacherActivity1 until the current teacher is followed. bindView sets the
 * message and confirm button text, and onConfirm opens AttentionTeacherActivity for the teacher
 * held in activity.gloableParams.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

/**
 * Shown on TeacherActivity1 when the teacher is not followed: confirming opens the follow screen
 * for the current teacher.
 */
class FollowRequiredDialog extends BaseDialog {

	private final TeacherActivity1 activity;

	/**
	 * context builds the dialog; activity supplies the app parameters and starts the follow
	 * screen.
	 */
	FollowRequiredDialog(TeacherActivity1 activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void bindView(TextView messageTv, Button confirmBtn,
			Button cancelBtn, LinearLayout btnWrapLayout, ImageView topImg) {
		messageTv.setText("未关注此名师不能使用该功能，请先添加关注");
		confirmBtn.setText("立即关注");
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent();
		intent.setClass(activity, AttentionTeacherActivity.class);
		// getTeacherInfo() must not be null, since its mid is read on the next line.
		intent.putExtra("famousTeacherInfo", activity.gloableParams.getTeacherInfo());
		intent.putExtra("teacherId", activity.gloableParams.getTeacherInfo().getMid());
		intent.putExtra("selectModeAttention", 1);
		activity.startActivity(intent);
	}

}
