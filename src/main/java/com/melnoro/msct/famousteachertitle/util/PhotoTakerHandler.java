/*
 * Handles messages for PhotoTaker: what 1 shows a short toast saying the current image is unusable
 * and asking for another choice, and other codes are ignored.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PhotoTakerHandler extends Handler {

	final PhotoTaker owner;

	PhotoTakerHandler(PhotoTaker owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(owner.getApplicationContext(), "当前图片不可用，请重新选择", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
