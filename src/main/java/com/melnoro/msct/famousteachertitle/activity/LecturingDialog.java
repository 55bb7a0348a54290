/*
 * Information-only dialog for TiZuDetailActivity that tells the user the teacher is still
 * preparing lessons. It sets only the message and the confirm label, and pressing confirm runs no
 * code of its own.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class LecturingDialog extends BaseDialog {

	private final TiZuDetailActivity activity;

	LecturingDialog(TiZuDetailActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void bindView(TextView messageTv, Button confirmBtn,
			Button cancelBtn, LinearLayout btnWrapLayout, ImageView topImg) {
		messageTv.setText("名师备课中，敬请期待");
		confirmBtn.setText("确定");
	}

	@Override
	public void onConfirm() {
	}

}
