/*
 * Confirmation dialog, built on BaseDialog, for leaving PublishZhiJinActivity. bindView sets the
 * question text, and confirming finishes the activity without setting a result here.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class PublishZhiJinCancelDialog extends BaseDialog{

	final PublishZhiJinActivity activity;
	PublishZhiJinCancelDialog(PublishZhiJinActivity activity, Activity context) {
		super(context);
		this.activity =activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}

	@Override
	public void bindView(TextView tv_text, Button btn_confrom,
			Button btn_cancel, LinearLayout buttonPanel, ImageView line) {
		tv_text.setText("确认取消此条指津吗？");
	}

}
