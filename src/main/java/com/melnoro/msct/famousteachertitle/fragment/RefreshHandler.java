/*
 * Handles message 1, posted by VideoFragment with a delay, by clearing its refreshing flag and
 * stopping the list animations; other codes are ignored.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.os.Handler;
import android.os.Message;

 class RefreshHandler extends Handler {
	final VideoFragment fragment;

	RefreshHandler(VideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			//刷新
			fragment.refreshing = false;
			fragment.stopLoading();
			break;
		}
	}

}
