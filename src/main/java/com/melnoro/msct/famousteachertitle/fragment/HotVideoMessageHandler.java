/*
 * Handler for HotVideoListFragment: message 1 starts a load, message 2 ends load-more state and
 * stops the list indicators, and other codes are ignored.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.os.Handler;
import android.os.Message;

class HotVideoMessageHandler extends Handler {
	final HotVideoListFragment fragment;

	HotVideoMessageHandler(HotVideoListFragment fvf) {
		fragment=fvf;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
        case 1:
            fragment.loadData();
            break;
        case 2:
            fragment.loadingMore=false;
            fragment.stopListLoading();
            break;
        default:
            break;
		}
	}
}
