/*
 * Receives the Baidu player view's callbacks for NewVedioDetailCollectActivity. It stores the
 * player's back view, title bar and small full-screen button on the activity and wires click
 * listeners to the back and full-screen views. It sets the title from famousVideo and counts a
 * play whenever countPlayTime fires. setAPPIcon and setVideoCompleteImage leave their views
 * untouched.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.baidulibrary.view.BaiduPlayerView.BaiduPlayerLisenter;

class DetailPlayerListener implements BaiduPlayerLisenter
{

	@Override
	public void backFullScrean(LinearLayout back,
			LinearLayout titleBar)
	{
		// FullScreenClickListener later shows or hides this title bar, so it must be set before
		// the first full-screen toggle.
		activity.mll_information = titleBar;
		activity.mll_iv_back = back;
		activity.mll_iv_back.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void setVideoName(LinearLayout llname, TextView title)
	{
		title.setText(activity.famousVideo.getTitle());
	}

	@Override
	public void setAPPIcon(RelativeLayout llname,
			ImageView appCionImage)
	{

	}

	@Override
	public void fullScrean(RelativeLayout douwnBar,
			ImageView smallFullScreen)
	{
		activity.iv_pic_small_full_screen = smallFullScreen;
		// The button is passed along, so the listener can swap its icon on each toggle.
		activity.iv_pic_small_full_screen.setOnClickListener(new FullScreenClickListener(
				this, smallFullScreen));
	}

	final NewVedioDetailCollectActivity activity;

	DetailPlayerListener(NewVedioDetailCollectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void countPlayTime(String playTime)
	{
		// The playTime string is ignored, and activity.video is counted.
		activity.addCountNum(activity.video);
	}

	@Override
	public void setVideoCompleteImage(
			RelativeLayout endplaybar,
			ImageView videoCompleteImage)
	{
	}
}
