/*
 * Dialog shown after a video payment succeeds; it shows a viewing-period notice and the end date
 * from owner.video, and stores both texts on the owner as orderInfo and extraInfo. When
 * owner.fromType is 3, confirm closes the other open activities and opens PayClassActivity.
 * Otherwise it returns owner.intent with pay_sucess_video set to 2 as the activity's result and
 * closes the activity.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.PayClassActivity;
import com.melnoro.msct.famousteachertitle.util.PayDialogBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class PaySuccessView extends PayDialogBase {
    final VideoPayController owner;

    PaySuccessView(VideoPayController this$0, Activity activity) {
        super(activity);
        this.owner = this$0;
    }

    @Override
    public void onConfirm() {
        if (this.owner.fromType == 3) {
            // close every other activity except the main one and the current one
            for (Activity act : this.owner.app.getActivities()) {
                String useActName = act.getClass().getSimpleName();
                if (!(useActName.equals("MainActivity") || useActName.equals(this.owner.activity.getClass().getSimpleName()))) {
                    act.finish();
                }
            }
            this.owner.activity.startActivity(new Intent(this.owner.activity, PayClassActivity.class));
            this.owner.activity.finish();
            return;
        }
        this.owner.intent.putExtra("pay_sucess_video", 2);
        this.owner.activity.setResult(1, this.owner.intent);
        this.owner.activity.finish();
    }

    @Override
    public void setupViews(TextView tvContent, TextView tvDescribe, Button btnConfirm, ImageView ivIcon) {
        ivIcon.setImageResource(R.drawable.smail_03);
        ivIcon.setVisibility(View.VISIBLE);
        this.owner.orderInfo = "您可在<font color=#FDC147>7</font>天内观看该微课！";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd");
        String endPlayTime = "";
        try {
            // The end time is read as yyyy-MM-dd and rewritten in the yyyy年MM月dd pattern; if
            // parsing fails, the date stays empty and only the 号 suffix appears.
            endPlayTime = sdf.format(new SimpleDateFormat("yyyy-MM-dd").parse(this.owner.video.getEndPlayTime())).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        this.owner.extraInfo = "截至日期：<font color=#FDC147>" + endPlayTime + "号</font>";
        tvContent.setText(Html.fromHtml(this.owner.orderInfo));
        tvDescribe.setText(Html.fromHtml(this.owner.extraInfo));
    }
}
