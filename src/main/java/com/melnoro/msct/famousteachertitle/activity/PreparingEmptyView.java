/*
 * Dialog that tells the user the lesson is still being prepared. Through BaseDialog's bindView it
 * sets only the tip text and the left button's label, leaving the other views as BaseDialog
 * supplies them. onConfirm does nothing, so confirming runs no extra code.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class PreparingEmptyView extends BaseDialog {
    final NewVedioDetailActivity activity;

    @Override
    public void bindView(TextView tv_prepare_tip,
                                 Button btn_prepare_left, Button btn_prepare_right,
                                 LinearLayout ll_bottom_holder,
                                 ImageView iv_prepare_vertical_line) {
        // Only these two views are set; the right button, the bottom holder and the divider are
        // not touched here.
        tv_prepare_tip.setText("名师备课中，敬请期待");
        btn_prepare_left.setText("确定");
    }

    @Override
    public void onConfirm() {

    }

    /**
     * paramContext goes to BaseDialog.
     */
    PreparingEmptyView(NewVedioDetailActivity activity, Activity paramContext) {
        super(paramContext);
        this.activity = activity;
    }
}
