/*
 * Notice dialog, built on BaseDialog, for NewZhiJinDetailActivity. It shows a fixed message and
 * relabels the confirm button. onConfirm is empty, so confirming triggers no action of this
 * class's own.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class ZhiJinBusyDialog extends BaseDialog{

	final NewZhiJinDetailActivity activity;
	ZhiJinBusyDialog(NewZhiJinDetailActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void bindView(TextView tv_text, Button btn_confrom,
			Button btn_cancel, LinearLayout buttonPanel, ImageView line) {
		tv_text.setText("名师备课中，敬请期待");
		btn_confrom.setText("确定");
	}

}
