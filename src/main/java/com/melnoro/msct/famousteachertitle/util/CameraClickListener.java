/*
 * Click handler for the camera choice in ImagePickDialog: it opens PhotoTaker with mode "camera",
 * then dismisses the static dialog that show created.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
	private final Context context;

	CameraClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, PhotoTaker.class);
		intent.putExtra("mode", "camera");
		context.startActivity(intent);
		ImagePickDialog.dialog.dismiss();
	}
}
