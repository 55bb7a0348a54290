/*
 * Decides how playback starts when play is tapped. Offline shows a toast. An active mobile data
 * link asks for consent through the mobile-data dialog. Otherwise consent is recorded, the
 * overlays are hidden and playback restarts at once.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class PlayClickListener implements View.OnClickListener {

	final PlayerController owner;

	PlayClickListener(PlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		if (!NetworkUtils.isNetworkAvailable(owner.appContext)) {
			ToastUtil.showQuickToast(owner.appContext, R.string.no_net);
		} else {
			// Only the mobile link is checked, so a connection with no mobile link up takes the
			// direct-play branch.
			if (owner.isNetworkConnected(owner.appContext)) {
				owner.showMobileDataDialog(owner.activity);
				owner.playerView.setDiaologIsShow();
			} else {
				owner.mobileDataAccepted = true;
				owner.touchShield.setVisibility(View.GONE);
				owner.coverLayout.setVisibility(View.GONE);
				owner.playerView.reStart();
			}
		}
	}
}
