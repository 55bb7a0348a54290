/*
 * Returns a published FamousZhiJin to the calling screen. The entry taken from the message is put
 * in an Intent under "famousZhiJin", result code 1300 is set, and the activity finishes.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;

class PublishZhiJinHandler extends Handler {

	final PublishZhiJinActivity activity;
	
	PublishZhiJinHandler(PublishZhiJinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a FamousZhiJin or null; any other object throws a ClassCastException.
		FamousZhiJin zhiJinInfo = (FamousZhiJin) msg.obj;
		Intent intent = new Intent();
		intent.putExtra("famousZhiJin", zhiJinInfo);
		activity.setResult(1300, intent);
		activity.finish();
	}
}
