/*
 * On click, shows a progress dialog stored on the activity. It then asks myEngine to load, passing
 * the flower count and the no-network and content views.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

class SubmitFlowersClickListener implements View.OnClickListener {
	final SendFlowersActivity activity;

	SubmitFlowersClickListener(SendFlowersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mProgressDialog = ProgressDialogHelper.show(activity);
		activity.myEngine.load(activity.my_flowers_num, activity.ll_nonet, activity.sv_content);
	}
}
