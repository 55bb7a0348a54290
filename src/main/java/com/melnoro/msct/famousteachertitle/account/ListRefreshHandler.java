/*
 * Clears the owner's refreshing flag and stops the list's refresh and load-more indicators when
 * message 1 arrives; any other message code is ignored.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.Handler;
import android.os.Message;

class ListRefreshHandler extends Handler {

	final QuestionListController owner;

	ListRefreshHandler(QuestionListController owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.refreshing = false;
			owner.stopLoading();
			break;
		default:
			break;
		}
	}
}
