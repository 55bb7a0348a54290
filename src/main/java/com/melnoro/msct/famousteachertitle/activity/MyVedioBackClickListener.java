/*
 * Click listener for the full-screen back area that hands the tap to the detail activity's
 * pressBackKey through the player listener.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

class MyVedioBackClickListener implements View.OnClickListener {
	final MyVedioPlayerListener listener;

	MyVedioBackClickListener(MyVedioPlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.activity.pressBackKey();
	}
}
