/*
 * A one-button notice built on BaseDialog for the teacher payment flow. bindView shows a two-line
 * HTML message and hides the second button and the linear layout. onConfirm returns through the
 * owning TeacherPaymentHelper's backToMainPage.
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

class CancelFollowDialog extends BaseDialog {
    final TeacherPaymentHelper parent;

    CancelFollowDialog(TeacherPaymentHelper teacherpaymenthelper, Activity activity) {
        super(activity);
        parent = teacherpaymenthelper;
    }

    @Override
    public void onConfirm() {
        parent.backToMainPage();
    }

    @Override
    public void bindView(TextView textview, Button button2, Button button3, LinearLayout linearlayout, ImageView imageview) {
        // Html.fromHtml renders the <br> as a line break and the <small> part in smaller text.
        textview.setText(Html.fromHtml("\u53D6\u6D88\u5173\u6CE8\u6210\u529F\uFF01<br><small>\u597D\u9898\u5E01\u5DF2\u9000\u56DE\u652F\u4ED8\u8D26\u53F7\uFF01</small>"));
        button3.setVisibility(View.GONE);
        linearlayout.setVisibility(View.GONE);
    }
}
