/*
 * Dialog shown after a coin payment succeeds. It displays the paid amount and hides the cancel
 * button and the phone-number row, and confirming hands control back to its TeacherPaymentHelper.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class CoinPaySuccessView extends BaseDialog {
    final TeacherPaymentHelper owner;
    /**
     * Number of coins paid, fixed at construction and inserted into the dialog text.
     */
    private final int coinAmount;

    CoinPaySuccessView(TeacherPaymentHelper this$0, Activity activity, int amount) {
        super(activity);
        this.owner = this$0;
        this.coinAmount = amount;
    }

    @Override
    public void onConfirm() {
        owner.backToMainPage();
    }

    @Override
    public void bindView(TextView tvContent, Button btnConfirm, Button btnCancle, LinearLayout layoutPhoneNumber, ImageView ivIcon) {
        // The run of &nbsp; keeps spacing that Html.fromHtml would otherwise collapse. For
        // example, 50 shows as 成功支付 followed by the spaces and 50好题币.
        tvContent.setText(Html.fromHtml(new StringBuilder("关注成功!<br><small>成功支付&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(coinAmount).append("好题币</small>").toString()));
        // With cancel and the phone row hidden, confirm is the only button left to leave the
        // dialog.
        btnCancle.setVisibility(View.GONE);
        layoutPhoneNumber.setVisibility(View.GONE);
    }
}
