/*
 * Switches the video page between portrait and full-screen landscape on each tap of the player's
 * full-screen button. The activity's currentOrientation flag says which mode is active, and true
 * means landscape. A tap in landscape restores the portrait height, shows the list, comment bar
 * and praise row, and hides the information layout; a tap in portrait does the reverse.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.melnoro.msct.famousteachertitle.R;

class MyVedioFullScreenClickListener implements View.OnClickListener {
	final MyVedioPlayerListener listener;
	private final ImageView fullScreenButton;

	MyVedioFullScreenClickListener(MyVedioPlayerListener listener,
			ImageView fullScreenButton) {
		this.listener = listener;
		this.fullScreenButton = fullScreenButton;
	}

	@Override
	public void onClick(View v) {
		if (listener.activity.currentOrientation) {
			fullScreenButton.setBackgroundResource(R.drawable.pic_small_full_screen);
			listener.activity.rl_video.getLayoutParams().height = listener.activity.height;
			listener.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 切换成竖屏
			listener.activity.myListView.setVisibility(View.VISIBLE);
			listener.activity.ll_comment_vedio.setVisibility(View.VISIBLE);
			listener.activity.rl_video_player_zan.setVisibility(View.VISIBLE);
			listener.activity.mll_information.setVisibility(View.GONE);
			// The pay bar comes back in portrait only when the video needs payment, while
			// landscape always hides it.
			if (listener.activity.needPay) {
				listener.activity.ll_pay_money.setVisibility(View.VISIBLE);
			}
			// 改变切换旋转
			listener.activity.currentOrientation = false;
		} else {
			fullScreenButton.setBackgroundResource(R.drawable.float_window_screen_focus);
			listener.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 切换成横屏
			listener.activity.rl_video.getLayoutParams().height = LayoutParams.MATCH_PARENT;
			listener.activity.myListView.setVisibility(View.GONE);
			listener.activity.rl_video_player_zan.setVisibility(View.GONE);
			listener.activity.ll_comment_vedio.setVisibility(View.GONE);
			listener.activity.mll_information.setVisibility(View.VISIBLE);
			listener.activity.ll_pay_money.setVisibility(View.GONE);
			// 改变切换旋转
			listener.activity.currentOrientation = true;
		}
		// full receives the flag after it has been flipped, so it gets the mode just entered.
		listener.activity.full(listener.activity.currentOrientation);
	}
}
