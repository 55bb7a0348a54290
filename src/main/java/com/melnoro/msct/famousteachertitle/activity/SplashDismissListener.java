/*
 * Click handler that closes the splash screen's dialog, clears the shared hasUpdate flag and
 * finishes SplashActivity.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

class SplashDismissListener implements View.OnClickListener {
	
	private final SplashActivity activity;

	SplashDismissListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.zidongbofangDialog.dismiss();
		activity.params.hasUpdate = false;
		activity.finish();
	}

}
