/*
 * Dialog that asks the user to send flowers; confirming opens SendFlowersActivity from the owning
 * VideoListAdapter's context.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.activity.SendFlowersActivity;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;

/** 送花提醒框 */
class SendFlowersPrompt extends BaseDialog {
    SendFlowersPrompt(VideoListAdapter owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    final VideoListAdapter owner;

    @Override
    public void onConfirm() {
        // The intent is stored on the adapter, not in a local, so it replaces any intent the
        // adapter held before.
        owner.intent = new Intent();
        owner.intent.setClass(owner.context, SendFlowersActivity.class);
        owner.context.startActivity(owner.intent);
    }

    @Override
    public void bindView(TextView message, Button bt_confirm, Button bt_cancel, LinearLayout ll_update,
            ImageView iv_packup) {
        // Html.fromHtml puts the hint on its own line, in smaller coloured text under the main
        // sentence.
        message.setText(Html.fromHtml("同学，老师很辛苦送束鲜花给Ta吧" + "<br><small><font color=\"#F77400\">提示：送完鲜花可以观看全部微课呢！</font></small>"));
        bt_confirm.setText("现在就去");
        bt_cancel.setText("再看看");
    }
}
