/*
 * Receives the update-check result for SplashActivity. It first calls shouAlertDialog(1, false),
 * then records in params.hasUpdate whether an update exists, and either shows the update dialog or
 * continues startup.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SplashUpdateListener implements UmengUpdateListener {
	
	private final SplashActivity activity;

	SplashUpdateListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUpdateReturned(int updateStatus,
			UpdateResponse updateInfo) {
		activity.shouAlertDialog(1,false);
		switch (updateStatus) {
		case 0: // has update
			activity.params.hasUpdate = true;
			UmengUpdateAgent.showUpdateDialog(activity.getApplicationContext(),
					updateInfo);
			break;
		case 1: // has no update
			activity.params.hasUpdate = false;
			activity.start();
			break;
		// Statuses 2 and 3 continue startup but leave hasUpdate as it was; any other status does
		// nothing further.
		case 2:
			activity.start();
			break;
		case 3:
			activity.start();
			break;
		}
	}

}
