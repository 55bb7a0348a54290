/*
 * Dialog shown in TiZuDetailActivity when a feature requires the user to follow the teacher first.
 * Pressing confirm opens AttentionTeacherActivity for a follow.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class UnattentedDialog extends BaseDialog {

	private final TiZuDetailActivity activity;

	UnattentedDialog(TiZuDetailActivity activity, Activity context) {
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
		// The extras carry the teacher record stored in gloableParams, the current teacher's mid
		// as teacherId, and a selectModeAttention of 1, the same value AttentionCallBack checks
		// before taking its follow branch.
		intent.putExtra("famousTeacherInfo", activity.gloableParams.getFamousTeacher());
		intent.putExtra("teacherId", activity.famousTeacherInfo.getMid());
		intent.putExtra("selectModeAttention", 1);
		activity.startActivity(intent);
	}

}
