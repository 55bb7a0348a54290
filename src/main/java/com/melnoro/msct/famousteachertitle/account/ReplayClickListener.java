/*
 * Posts handler message 0 when the retry button is tapped, the same message setActive posts after
 * 60 s.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;

class ReplayClickListener implements View.OnClickListener {

	final PlayerController owner;

	ReplayClickListener(PlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.handler.sendEmptyMessage(0);
	}
}
