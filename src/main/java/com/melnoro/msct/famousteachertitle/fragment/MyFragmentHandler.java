/*
 * Runs the personal-center refresh on the handler's thread. Message code 2, sent by
 * WaitForLoadTask, reloads the attention count, fans count and user name; other codes are ignored.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.os.Handler;
import android.os.Message;

class MyFragmentHandler extends Handler{

	final MyFragment fragment;

	MyFragmentHandler(MyFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		//更新显示个人中心界面的信息
		case 2: {
			fragment.getBottomLayout();
			fragment.showFansCount();
			fragment.showUserName();
			break;
		}
		default:
			break;
		}
	}
}
