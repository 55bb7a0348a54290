/*
 * Confirmation dialog for unfollowing a teacher. It sets its message and both button labels, and
 * pressing confirm calls the owning TeacherSynopsisActivity's abandonAttentionTeacherActivity with
 * that activity's umid.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class CancelAttentionDialog extends BaseDialog {

	private final TeacherSynopsisActivity activity;

	CancelAttentionDialog(TeacherSynopsisActivity activity, Activity context,
			int style) {
		super(context, style);
		this.activity = activity;
	}

	@Override
	public void bindView(TextView messageTv, Button confirmBtn,
			Button cancelBtn, LinearLayout btnWrapLayout, ImageView topImg) {
		messageTv.setText("确定不再关注此名师？");
		confirmBtn.setText("确定");
		cancelBtn.setText("取消");
	}

	/**
	 * umid is read when confirm is pressed, not when the dialog is built, so a later change to it
	 * on the activity is picked up.
	 */
	@Override
	public void onConfirm() {
		activity.abandonAttentionTeacherActivity(activity.umid);
	}

}
