/*
 * Handles message 1 by clearing the presenter's refreshing flag and ending the list's pull-refresh
 * and load-more animations. Other messages are ignored. VideoListPresenter posts message 1 one
 * second after each layout switch.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final VideoListPresenter owner;

    RefreshHandler(VideoListPresenter owner) {
        this.owner = owner;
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
