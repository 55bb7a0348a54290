/*
 * Dialog shown after a follow is cancelled, telling the user that the fee returns to the payment
 * account within 15 days. Confirming it calls TeacherPaymentHelper.onCancelAttentionConfirmed.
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

 class CancelAttentionDialog extends BaseDialog {
    final TeacherPaymentHelper owner;

     CancelAttentionDialog(TeacherPaymentHelper owner, Activity context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.onCancelAttentionConfirmed();
    }

    @Override
    public void bindView(TextView tv, Button tv_cancel, Button tv_sure, LinearLayout ll_button, ImageView iv_icon) {
        // tv_sure and its ll_button row are hidden, and tv_cancel is left as BaseDialog set it up.
        tv.setText(Html.fromHtml("取消关注成功！<br><small>关注费需15日内返回到支付账号里！</small>"));
        tv_sure.setVisibility(View.GONE);
        ll_button.setVisibility(View.GONE);
    }
}
