/*
 * Opens the send-flowers screen when the flower area under the player is tapped, or shows a
 * no-network toast when offline; it takes the activity and application context from the shared
 * PlayerController.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Intent;
import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.SendFlowersActivity;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class FlowersClickListener implements View.OnClickListener {

	final PlayerController owner;

	FlowersClickListener(PlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(owner.appContext)) {
			ToastUtil.showQuickToast(owner.appContext, R.string.no_net);
		} else {
			Intent intent = new Intent(owner.activity, SendFlowersActivity.class);
			intent.putExtra("videoOrSynopsis", 2);
			// Request code 2 and the extra "videoOrSynopsis" = 2 are the same pair
			// PayClickListener sends, so the caller's result handler gets the same code from both
			// screens.
			owner.activity.startActivityForResult(intent, 2);
			owner.activity.overridePendingTransition(R.anim.activity_start_in,
					R.anim.activity_out);
		}
	}
}
