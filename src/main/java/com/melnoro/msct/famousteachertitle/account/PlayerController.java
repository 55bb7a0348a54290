/*
 * Coordinates the video player's overlay views. The constructor keeps references to the player,
 * cover, touch shield and control layouts. It then binds click listeners to the play, retry, pay
 * and flower views, a touch listener to the shield and a timeout listener to the player. Those
 * helper classes read and write this object's package fields: the activity, context, cover,
 * shield, handler and the mobileDataAccepted, timedOut and isActive flags. Handler messages 0 and
 * 1 are posted by the retry button, setActive and the timeout listener.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.baidulibrary.view.BaiduPlayerView;
import com.melnoro.msct.famousteachertitle.util.CountFormatUtil;
import com.melnoro.msct.famousteachertitle.view.HideClickView;

public class PlayerController {

	/**
	 * PlayerTimeoutListener acts on a timeout only while this is true; it is set through
	 * setActive.
	 */
	public boolean isActive;

	private ImageView playButton;

	private RelativeLayout controlBar;

	private LinearLayout controlLayout;

	private ImageView retryButton;

	private LinearLayout timeoutLayout;
	private RelativeLayout overlayLayout;
	private LinearLayout payLayout;
	private LinearLayout flowerLayout;

	BaiduPlayerView playerView;

	/**
	 * Set to true by PlayerTimeoutListener when a timeout stops playback; no shown code resets it.
	 */
	public boolean timedOut = false;

	/**
	 * Set once the user accepts mobile data, or when play is tapped with no mobile link up.
	 */
	public boolean mobileDataAccepted = false;

	Context appContext;
	Activity activity;

	RelativeLayout coverLayout;

	/**
	 * Overlay whose touch listener consumes every touch; hidden when playback starts.
	 */
	HideClickView touchShield;
	/**
	 * Receives message 0 from the retry button and from setActive after 60 s, and message 1 from
	 * the timeout listener.
	 */
	Handler handler;
	private ImageView pauseIcon;

	@SuppressLint("NewApi")
	public PlayerController(
			Activity activity,
			ImageView playButton,
			RelativeLayout controlBar,
			RelativeLayout coverLayout,
			BaiduPlayerView playerView,
			LinearLayout controlLayout,
			ImageView retryButton,
			HideClickView touchShield,
			LinearLayout timeoutLayout,
			ImageView pauseIcon,
			RelativeLayout overlayLayout,
			LinearLayout payLayout,
			LinearLayout flowerLayout,
			Handler handler) {

		this.activity = activity;
		appContext = activity.getApplicationContext();
		this.playButton = playButton;
		this.controlBar = controlBar;
		this.coverLayout = coverLayout;
		this.playerView = playerView;
		this.controlLayout = controlLayout;
		this.retryButton = retryButton;
		this.touchShield = touchShield;
		this.timeoutLayout = timeoutLayout;
		this.pauseIcon = pauseIcon;
		this.overlayLayout = overlayLayout;
		this.payLayout = payLayout;
		this.flowerLayout = flowerLayout;
		this.handler = handler;

		touchShield.setOnTouchListener(new PlayerTouchListener(this));

		bindClickListeners(playButton, retryButton, pauseIcon, payLayout,
				flowerLayout);
		// The pause icon starts hidden, and no click listener is bound to it here.
		this.pauseIcon.setVisibility(View.GONE);

		// The timeout listener shares this controller's handler and timeout layout, and shows that
		// layout when playback times out while active.
		this.playerView
				.setTimeLisnter(new PlayerTimeoutListener(this, playerView,
						handler, timeoutLayout));
	}

	private void bindClickListeners(ImageView playButton,
			ImageView retryButton, ImageView pauseIcon,
			LinearLayout payLayout, LinearLayout flowerLayout) {
		playButton.setOnClickListener(new PlayClickListener(this));

		retryButton.setOnClickListener(new ReplayClickListener(this));
		payLayout.setOnClickListener(new PayClickListener(this));
		flowerLayout.setOnClickListener(new FlowersClickListener(this));
	}

	// Whether the mobile data connection is up
	boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (gprs!= null) {
			return gprs.isConnected();
		} else {
			return false;
		}
	}

	public void showMobileDataDialog(Activity activity) {
		new MobileDataDialog(this, activity).showDialog();
		playerView.setDiaologIsShow();
	}

	/**
	 * Leaves the title untouched for a null or empty title, and skips the viewer line when no view
	 * is given; the count is formatted by CountFormatUtil with the "w" unit inside a "N people
	 * have watched" sentence.
	 */
	public void setTitleAndViewers(TextView tv_title, String videoTitle,
			TextView tv_view_time, int vounts) {
		if (!TextUtils.isEmpty(videoTitle)) {
			tv_title.setText(videoTitle);
		}

		if (tv_view_time != null) {
			tv_view_time.setText("已有" + CountFormatUtil.formatCount(vounts, "w") + "人观看");
		}
	}

	/**
	 * Deactivating hides the control and timeout layouts. Activating posts message 0 to the
	 * handler after 60 000 ms (60 × 1000), and each call with true posts one more.
	 */
	public void setActive(boolean isActive) {
		this.isActive = isActive;

		if (!isActive) {

			controlLayout.setVisibility(View.GONE);
			timeoutLayout.setVisibility(View.GONE);
		} else {
			handler.sendEmptyMessageDelayed(0, 60 * 1000);
		}
	}

}
