/*
 * Hooks NewVedioDetailActivity into the player view's callbacks. It counts a play through
 * addCountNum and sets the title from famousVideo. When the player hands over its full-screen
 * button and back layout, it stores them on the activity and attaches the full-screen and back
 * click listeners. The complete-image and app-icon callbacks do nothing.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.baidulibrary.view.BaiduPlayerView.BaiduPlayerLisenter;

class NewVedioPlayerListener implements BaiduPlayerLisenter {
	final NewVedioDetailActivity activity;

	NewVedioPlayerListener(NewVedioDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setVideoCompleteImage(RelativeLayout centerImageLayout,
			ImageView centerImage) {

	}

	@Override
	public void countPlayTime(String videoId) {
		activity.addCountNum(activity.video);
	}

	@Override
	public void fullScrean(RelativeLayout fullScreenLayout,
			ImageView imageViewFullScreen) {
		activity.iv_pic_small_full_screen = imageViewFullScreen;
		activity.iv_pic_small_full_screen.setOnClickListener(new NewVedioFullScreenClickListener(this, imageViewFullScreen));
	}

	@Override
	public void setVideoName(LinearLayout mediaTopRlayout, TextView videoTitle) {
		videoTitle.setText(activity.famousVideo.getTitle());
	}

	@Override
	public void setAPPIcon(RelativeLayout mediaBottomRlayout,
			ImageView mediaCenterImage) {

	}

	@Override
	public void backFullScrean(LinearLayout backLayout, final LinearLayout informationLayout) {
		// mll_information is stored here because the full-screen listener toggles its visibility,
		// so this callback has to run before the first full-screen tap.
		activity.mll_information = informationLayout;
		activity.mll_iv_back = backLayout;
		activity.mll_iv_back.setOnClickListener(new NewVedioBackClickListener(this));
	}
}
