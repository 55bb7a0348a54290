/*
 * A confirmation dialog built on BaseDialog for the phone-rebinding flow: bindView puts fixed text
 * on the message and the first button, and onConfirm ends the activity held by the owning
 * PhoneBindHelper.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class AbandonBindDialog extends BaseDialog {
    final PhoneBindHelper parent;

    AbandonBindDialog(PhoneBindHelper phoneBindHelper, Activity activity1) {
        super(activity1);
        parent = phoneBindHelper;
    }

    @Override
    public void onConfirm() {
        // Finishes the whole activity held by PhoneBindHelper, so confirming leaves the binding
        // screen.
        parent.activity.finish();
    }

    @Override
    public void bindView(TextView textview, Button button1, Button button2, LinearLayout linearlayout, ImageView imageview) {
        textview.setText("\u60A8\u786E\u5B9A\u8981\u653E\u5F03\u672C\u6B21\u4FEE\u6539\u7ED1\u5B9A\u624B\u673A\u53F7\u64CD\u4F5C\uFF1F");
        button1.setText("\u786E\u5B9A");
    }
}
