package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.view.View;

/**
 * Title-bar detail button of an active subscription: opens its trade records with the teacher and
 * the prices the engine loaded.
 */
class AttentionDetailClickListener implements View.OnClickListener {
	final AttentionDetailActivity activity;

	AttentionDetailClickListener(AttentionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AttentionDetailTradeActivity.class);
		intent.putExtra("mid", activity.tradeDetail.getMid());
		intent.putExtra("entityid", activity.tradeDetail.getEntityId());
		intent.putExtra("tname", activity.tradeDetail.gettName());
		intent.putExtra("photopath", activity.tradeDetail.getPhotoPath());
		intent.putExtra("bshool", activity.tradeDetail.getSchool());
		intent.putExtra("paymentId", activity.tradeDetail.getPaymentId());
		intent.putExtra("haoPrice", activity.engine.accountPrice);
		activity.startActivity(intent);
	}
}
