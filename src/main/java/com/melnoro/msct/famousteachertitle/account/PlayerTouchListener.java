/*
 * Returns true for every touch, so the shield view it is attached to consumes all touch events.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {

	final PlayerController owner;

	PlayerTouchListener(PlayerController owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
