/*
 * Shows a dialog saying the user must follow this teacher before using the feature, and on confirm
 * opens AttentionTeacherActivity. The extras come from GoodQuesAdapter's static teacherInfo and
 * the owning adapter's type. teacherInfo must be set before the user confirms, because getMid is
 * called on it.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.activity.AttentionTeacherActivity;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class AttentionTipAction extends BaseDialog {

    final GoodQuesAdapter owner;

    private final Activity activity;

    AttentionTipAction(GoodQuesAdapter adapter, Activity context,
                       Activity activity) {
        super(context);
        owner = adapter;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(activity, AttentionTeacherActivity.class);
        // teacherInfo is read from a static field, not from this instance, so it is whichever
        // teacher was last stored there.
        intent.putExtra("famousTeacherInfo", GoodQuesAdapter.teacherInfo);
        intent.putExtra("attentionPosition", owner.type);
        intent.putExtra("selectModeAttention", 1);
        intent.putExtra("teacherId", GoodQuesAdapter.teacherInfo.getMid());
        activity.startActivity(intent);
    }

    @Override
    public void bindView(TextView tvTip, Button btnPermit, Button btnCancel,
                         LinearLayout llInput, ImageView ivCancel) {
        tvTip.setText("未关注此名师不能使用该功能，请先添加关注");
        btnPermit.setText("立即关注");
    }

}
