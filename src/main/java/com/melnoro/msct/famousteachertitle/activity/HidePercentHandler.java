/*
 * Handler that hides MediaPlayerActivity's mRlPercent overlay on every message it receives,
 * whatever the message's what code.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HidePercentHandler extends Handler {
    final MediaPlayerActivity activity;
	HidePercentHandler(MediaPlayerActivity activity) {
    	this.activity=activity;
    }
    @Override
    public void handleMessage(Message msg) {
			activity.mRlPercent.setVisibility(View.GONE);
	}
}
