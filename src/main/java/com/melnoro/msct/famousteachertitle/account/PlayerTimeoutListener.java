/*
 * Reacts to the player's timeout callback only while the controller is active. It marks the
 * controller as timed out, stops playback, posts handler message 1 and shows the timeout layout. A
 * timeout while inactive is ignored.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.melnoro.baidulibrary.view.BaiduPlayerView;

class PlayerTimeoutListener implements BaiduPlayerView.BaiduPlayerTimeLisenter {

	final PlayerController owner;
	private final BaiduPlayerView playerView;
	private final Handler handler;
	private final LinearLayout timeoutLayout;

	PlayerTimeoutListener(PlayerController owner, BaiduPlayerView playerView,
			Handler handler, LinearLayout timeoutLayout) {
		this.owner = owner;
		this.playerView = playerView;
		this.handler = handler;
		this.timeoutLayout = timeoutLayout;
	}

	@Override
	public void TimeOut() {
		if (owner.isActive) {
			owner.timedOut = true;
			playerView.reStop();
			handler.sendEmptyMessage(1);
			timeoutLayout.setVisibility(View.VISIBLE);
		}
	}
}
