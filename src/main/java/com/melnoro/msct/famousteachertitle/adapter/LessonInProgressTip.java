/*
 * A notice dialog saying the teacher is still preparing this lesson, with a single confirm button.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class LessonInProgressTip extends BaseDialog {

    final GoodQuesAdapter owner;

    LessonInProgressTip(GoodQuesAdapter adapter, Activity activity) {
        super(activity);
        owner = adapter;
    }

    /**
     * Left empty, so confirming takes no action in this class.
     */
    @Override
    public void onConfirm() {

    }

    @Override
    public void bindView(TextView tvTip, Button btnPermit, Button btnCancel,
                         LinearLayout llInput, ImageView ivCancel) {
        tvTip.setText("名师备课中，敬请期待");
        btnPermit.setText("确定");
    }

}
