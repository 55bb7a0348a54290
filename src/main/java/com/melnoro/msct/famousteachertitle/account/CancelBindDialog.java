/*
 * Confirmation dialog shown while binding a phone: confirming finishes the host activity and
 * leaves the binding, while the back button is labelled cancel.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

/**
 * 自定义取消对话框
 *
 */
class CancelBindDialog extends BaseDialog {


    BindPhoneHelper host;

    CancelBindDialog(BindPhoneHelper host,Activity context) {
        super(context);
        this.host = host ;
    }

    @Override
    public void onConfirm() {
        host.activity.finish();
    }

    /**
     * Fills BaseDialog's shared views with confirm and cancel labels and a prompt warning that the
     * SMS code may arrive late.
     */
    @Override
    public void bindView(TextView tv, Button btnConfirm, Button btnBack, LinearLayout underline, ImageView vertical_underline) {
        btnConfirm.setText("确定");
        tv.setText("短信验证码可能略有延迟，确定取消绑定?");
        btnBack.setText("取消");
    }
}
