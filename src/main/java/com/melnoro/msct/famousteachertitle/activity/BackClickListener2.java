/*
 * Forwards every click to the send-flowers activity's back(), whatever view was clicked.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final SendFlowersActivity activity;

    BackClickListener2(SendFlowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.back();
    }
}
