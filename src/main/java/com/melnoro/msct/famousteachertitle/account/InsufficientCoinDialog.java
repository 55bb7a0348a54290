/*
 * Dialog shown when the coin balance is too low. Its title and button text are set in bindView,
 * and confirming opens MyAcount4MoreActivity from the helper's activity.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.activity.MyAcount4MoreActivity;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class InsufficientCoinDialog extends BaseDialog{
	final TeacherPaymentHelper outer;
	InsufficientCoinDialog(TeacherPaymentHelper outer,Activity activity){
		super(activity);
		this.outer=outer;
	}
	@Override
	public void onConfirm() {
		Intent i = new Intent();
		i.setClass(outer.activity, MyAcount4MoreActivity.class);
		outer.activity.startActivity(i);
	}
	@Override
	public void bindView(TextView titleTv, Button cancelBtn,
			Button actionBtn, LinearLayout twoBtnLayout, ImageView topImageView) {
        titleTv.setText("好题币余额不足！");
        // The recharge label goes on cancelBtn; which button calls onConfirm is decided by
        // BaseDialog.
        cancelBtn.setText("前往充值");
	}
}
