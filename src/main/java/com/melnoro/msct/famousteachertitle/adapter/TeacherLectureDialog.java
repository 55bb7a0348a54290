/*
 * Notice dialog saying the teacher is still preparing the lecture; the adapter shows it instead of
 * replying or opening a preview when the teacher is another user with type 6.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

/*****
 * 名师状态是备课状态
 *
 */
class TeacherLectureDialog extends BaseDialog {
	final VideoCommentAdapter adapter;

	/**
	 * init a new dialog
	 */
	TeacherLectureDialog(VideoCommentAdapter adapter, Activity context) {
		super(context);
		this.adapter = adapter;
	}

	/**
	 * Confirm adds no action here; the dialog only informs.
	 */
	@Override
	public void onConfirm() {

	}
	
	@Override
	public void bindView(TextView title, Button btnConfirm, Button btnCancel,
			LinearLayout imageLayout, ImageView imageView) {
		title.setText("名师备课中，敬请期待");
		btnConfirm.setText("确定");
	}
}
