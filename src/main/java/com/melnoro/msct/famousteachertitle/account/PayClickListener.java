/*
 * Opens the paid-video screen from the player's pay area, or shows a no-network toast when
 * offline, using the activity and context held by PlayerController.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Intent;
import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.PayVideoActivity;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class PayClickListener implements View.OnClickListener {

	final PlayerController owner;

	PayClickListener(PlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(owner.appContext)) {
			ToastUtil.showQuickToast(owner.appContext, R.string.no_net);
		} else {
			Intent intent = new Intent(owner.activity, PayVideoActivity.class);
			intent.putExtra("videoOrSynopsis", 2);
			// Uses request code 2 and extra value 2, the same pair as FlowersClickListener.
			owner.activity.startActivityForResult(intent, 2);
			owner.activity.overridePendingTransition(R.anim.activity_start_in,
					R.anim.activity_out);
		}
	}
}
