/*
 * Message 1, posted a second late by scheduleStopRefresh, clears refreshing and stops the header,
 * footer and loading animation; other codes are ignored.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.os.Handler;
import android.os.Message;

class MyCollectVideoHandler extends Handler {
    final MyCollectVideoFragment owner;

    MyCollectVideoHandler(MyCollectVideoFragment pMyCollectVideoFragment) {
        super();
        this.owner = pMyCollectVideoFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            owner.refreshing = false;
            owner.stopRefreshing();
            break;
        }
    }
}
