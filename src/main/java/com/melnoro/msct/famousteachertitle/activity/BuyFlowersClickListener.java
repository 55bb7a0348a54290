/*
 * On click, hides the soft keyboard if the input method manager reports it active, then opens the
 * flower-purchase screen for a result with request code 1.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.view.View;

import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;

class BuyFlowersClickListener implements View.OnClickListener {
    final SendFlowersActivity activity;

    BuyFlowersClickListener(SendFlowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.imm.isActive()) {
            KeyboardUtil.hideKeyboard(activity.getApplicationContext(), activity.num_flowers);
        }

        activity.intent.setClass(activity, BuyFlowersActivity.class);
        // SINGLE_TOP reuses the purchase screen if it is already on top. setClass and addFlags
        // change the activity's shared intent rather than a new one.
        activity.intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(activity.intent, 1);
    }
}
