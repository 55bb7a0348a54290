/*
 * Sends a praise for the current video when the praise row is tapped, but first shows a no-network
 * toast and stops if no network is available.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class MyVedioPraiseClickListener implements View.OnClickListener {
	final MyVedioDetailCallBack callBack;

	MyVedioPraiseClickListener(MyVedioDetailCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(callBack.activity.getApplicationContext())) {
			ToastUtil.showQuickToast(callBack.activity.getApplicationContext(), R.string.no_net);
			return;
		}
		// The activity is reached through the detail callback that created this listener.
		callBack.activity.addPraiseVideo(callBack.activity.video);
	}
}
