/*
 * Dialog shown when the coin balance is too low: its text asks the user to recharge, and its
 * confirm button opens the recharge screen from the owner's activity.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.activity.RechargeHaoTiBiActivity;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class CoinShortageView extends BaseDialog {
    final VideoPayController owner;
    CoinShortageView(VideoPayController this$0, Activity activity) {
        super(activity);
        this.owner = this$0;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(this.owner.activity, RechargeHaoTiBiActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(536870912);
        // Started for a result, so the recharge screen's outcome is delivered to owner.activity's
        // onActivityResult under request code 1.
        this.owner.activity.startActivityForResult(intent, 1);
    }

    @Override
    public void bindView(TextView tvContent, Button btnConfirm, Button btnCancle, LinearLayout layoutPhoneNumber, ImageView ivIcon) {
        tvContent.setText("好题币余额不足,请充值好题币");
        btnConfirm.setText("前往充值");
    }
}
