/*
 * For message 1, posted by postRefreshDone, clears the fragment's refreshing flag and stops both
 * list spinners; it ignores every other message code.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.os.Handler;
import android.os.Message;

class ZhiJinHandler extends Handler{
	final ZhiJinFragment fragment;
	ZhiJinHandler(ZhiJinFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.refreshing = false;
			fragment.stopRefreshing();
			break;
		default:
			break;
		}
	}
}
