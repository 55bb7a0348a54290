/*
 * A dialog for the flower-buying screen that shows a fixed message and button label and, on
 * confirm, opens RechargeHaoTiBiActivity for a result.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class InsufficientFlowerCoinHandler extends BaseDialog {
    final BuyFlowersActivity activity;

    InsufficientFlowerCoinHandler(BuyFlowersActivity buyflowersactivity, Activity activity1)
    {
        // The dialog is built on activity1, while navigation uses buyflowersactivity; the two may
        // be the same object but need not be.
        super(activity1);
        activity = buyflowersactivity;
    }

    @Override
    public void onConfirm()
    {
        Intent intent = new Intent();
        intent.setClass(activity, RechargeHaoTiBiActivity.class);
        // 0x20000000 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so a recharge screen already on top of
        // the stack is reused instead of being stacked again.
        intent.addFlags(0x20000000);
        // Request code 1 lets BuyFlowersActivity recognise this result in its onActivityResult.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void bindView(TextView textview, Button button, Button button1, LinearLayout linearlayout, ImageView imageview)
    {
        // The first Button argument gets the confirm label; the other views passed in are left
        // unchanged here.
        textview.setText("\u597d\u9898\u5E01\u4F59\u989D\u4E0D\u8DB3,\u8BF7\u5145\u503C\u597D\u9898\u5E01");
        button.setText("\u524D\u5F80\u5145\u503C");
    }
}
