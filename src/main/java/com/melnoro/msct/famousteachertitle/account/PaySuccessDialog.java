/*
 * Success dialog shown after flowers are sent, built from FlowerController's state. bindView
 * writes the message from owner.flowerNum, the teacher's name and owner.message into
 * owner.content, shows the flower icon and resets the app's pay state to 0. onConfirm either
 * returns a result (type 2) or opens TeacherClassRoomActivity, and then closes the owner.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.TeacherClassRoomActivity;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;

 class PaySuccessDialog extends BaseDialog {
    final FlowerController owner;

     PaySuccessDialog(FlowerController owner, Activity context, int type) {
        super(context, type);
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Both branches use owner.intent. For type 2 the "pay_sucess_flower" extra goes back to
        // the caller with result code 1. For other types the same intent is retargeted to the
        // classroom screen.
        if (owner.type == 2) {
            owner.intent.putExtra("pay_sucess_flower", 2);
            owner.activity.setResult(1, owner.intent);
            owner.close();
        } else {
            owner.intent.setClass(owner.activity, TeacherClassRoomActivity.class);
            owner.activity.startActivity(owner.intent);
            owner.close();
        }


    }

    @Override
    public void bindView(TextView tv, Button tv_cancel, Button tv_sure, LinearLayout ll_button, ImageView iv_icon) {
        tv_sure.setVisibility(View.GONE);
        iv_icon.setImageResource(R.drawable.flower_dialog);
        tv_cancel.setBackgroundResource(R.drawable.bottom_radius);
        iv_icon.setVisibility(View.VISIBLE);
        owner.content = "成功送<font color=#FDC147>" + owner.flowerNum + "</font>束鲜花给" + owner.teacher.getTname() + "老师，" +
                "<font color=#FDC147>到" + owner.message + "</font>老师的微课想看就看." +
                "现在就去和老师互动吧~";
        tv.setTextSize(14);
        ll_button.setVisibility(View.GONE);
        tv.setText(Html.fromHtml(owner.content));
        // The pay state is reset as soon as the dialog content is bound, not when the user
        // confirms.
        owner.app.setPayState(0);
    }


}
