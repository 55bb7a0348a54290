package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.melnoro.msct.famousteachertitle.R;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Full-screen player for the media of a question or question set ("videoPath" extra). The
 * handlers and listeners of this package drive it: VideoPrepareHandler loads on a background
 * thread, MediaPlayerHandler (mUIHandler) polls the position, MediaPlayerUiHandler shows the
 * control bar, network and end states, HidePercentHandler hides the volume and brightness bubble.
 * Positions are in seconds.
 */
public class MediaPlayerActivity extends BaseActivity {
	@ViewInject(id = R.id.video_view)
	BVideoView mVV;
	@ViewInject(id = R.id.controlbar)
	View mController;
	@ViewInject(id = R.id.mediacontroller_play_pause)
	ImageView mPlaybtn;
	@ViewInject(id = R.id.mediacontroller_seekbar)
	SeekBar mProgress;
	@ViewInject(id = R.id.mediacontroller_time_current)
	TextView mCurrPostion;
	@ViewInject(id = R.id.mediacontroller_time_total)
	TextView mDuration;
	@ViewInject(id = R.id.rl_vb_percent)
	View mRlPercent;
	@ViewInject(id = R.id.iv_vb_icon)
	ImageView mIvPercentIcon;
	@ViewInject(id = R.id.tv_vb_percent)
	TextView mTvPercent;
	@ViewInject(id = R.id.ll_video_info_icon)
	View ll_video_info_icon;
	@ViewInject(id = R.id.iv_video_info_icon)
	ImageView iv_video_info_icon;
	@ViewInject(id = R.id.iv_znjf_logo)
	View iv_znjf_logo;

	/** Released by completion and errors; VideoPrepareHandler waits on it while a play is running. */
	final Object SYNC_Playing = new Object();
	PlayerStatus mPlayerStatus = PlayerStatus.PLAYER_IDLE;
	Handler mEventHandler;
	Handler mUIHandler;
	Handler mControllerHandler;
	Handler mPercentHandler;
	private HandlerThread mHandlerThread;
	private GestureDetector mGestureDetector;
	private AudioManager mAudioManager;

	String videoPath;
	int mLastPos;
	boolean barShow = true;
	boolean isBuffering;
	boolean isFullScreen;
	boolean isPlaying;
	/** False for audio, which shows no end picture. */
	boolean isVideo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_player);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		videoPath = getIntent().getStringExtra("videoPath");
		isVideo = videoPath != null && !videoPath.toLowerCase().matches(".*\\.(mp3|wav|amr|aac|m4a)");
		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		mHandlerThread = new HandlerThread("media event thread");
		mHandlerThread.start();
		mEventHandler = new VideoPrepareHandler(this, mHandlerThread.getLooper());
		mUIHandler = new MediaPlayerHandler(this);
		mControllerHandler = new MediaPlayerUiHandler(this);
		mPercentHandler = new HidePercentHandler(this);
		mGestureDetector = new GestureDetector(this, new VideoGestureListener(this));

		mPlaybtn.setOnClickListener(new PlayButtonClickListener(this));
		mProgress.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
		initPlayerListeners();

		mPlaybtn.setImageResource(R.drawable.mediacontroller_play_button);
		// Starts as a tap on play: with no network it only shows a toast.
		if (videoPath != null) {
			mPlaybtn.performClick();
		}
		showController();
	}

	private void initPlayerListeners() {
		mVV.setOnPreparedListener(new BVideoView.OnPreparedListener() {
			@Override
			public void onPrepared() {
				mPlayerStatus = PlayerStatus.PLAYER_PREPARED;
				mUIHandler.sendEmptyMessage(1);
			}
		});
		mVV.setOnCompletionListener(new BVideoView.OnCompletionListener() {
			@Override
			public void onCompletion() {
				releasePlayer();
				mLastPos = 0;
				mControllerHandler.sendEmptyMessage(4);
			}
		});
		mVV.setOnErrorListener(new BVideoView.OnErrorListener() {
			@Override
			public boolean onError(int what, int extra) {
				releasePlayer();
				isPlaying = false;
				mControllerHandler.sendEmptyMessage(3);
				return true;
			}
		});
		mVV.setOnPlayingBufferCacheListener(new BVideoView.OnPlayingBufferCacheListener() {
			@Override
			public void onPlayingBufferCache(int percent) {
				isBuffering = percent < 100;
				// MediaPlayerHandler stops polling while buffering; it is restarted here.
				if (!isBuffering) {
					mUIHandler.sendEmptyMessage(1);
				}
			}
		});
	}

	/**
	 * Marks the player idle and wakes a load that waits for the previous play to end.
	 */
	private void releasePlayer() {
		mPlayerStatus = PlayerStatus.PLAYER_IDLE;
		mUIHandler.removeMessages(1);
		synchronized (SYNC_Playing) {
			SYNC_Playing.notify();
		}
	}

	/**
	 * Shows the control bar and hides it again after 5 seconds.
	 */
	private void showController() {
		mController.setVisibility(View.VISIBLE);
		barShow = true;
		mControllerHandler.removeMessages(2);
		mControllerHandler.sendEmptyMessageDelayed(2, 5000);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mGestureDetector.onTouchEvent(event)) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			mPercentHandler.sendEmptyMessageDelayed(0, 500);
			if (barShow) {
				mControllerHandler.sendEmptyMessage(2);
			} else {
				showController();
			}
		}
		return super.onTouchEvent(event);
	}

	@SuppressLint("DefaultLocale")
	final void updateTextViewWithTimeFormat(TextView view, int second) {
		// 3725 seconds shows 01:02:05, 125 shows 02:05.
		int hh = second / 3600;
		int mm = second % 3600 / 60;
		int ss = second % 60;
		if (hh != 0) {
			view.setText(String.format("%02d:%02d:%02d", hh, mm, ss));
		} else {
			view.setText(String.format("%02d:%02d", mm, ss));
		}
	}

	/**
	 * percent is a share of the maximum volume added to the current one, clamped to 0..max.
	 */
	final void onVolumeSlide(float percent) {
		int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int index = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + (int) (percent * max);
		index = Math.max(0, Math.min(max, index));
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
		showPercent(R.drawable.video_center_volume, max == 0 ? 0 : index * 100 / max);
	}

	/**
	 * percent is added to the window brightness, clamped to 0.01..1; an unset brightness counts as
	 * 0.5.
	 */
	final void onBrightnessSlide(float percent) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		float brightness = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
		lp.screenBrightness = Math.max(0.01f, Math.min(1.0f, brightness + percent));
		getWindow().setAttributes(lp);
		showPercent(R.drawable.video_center_bright, (int) (lp.screenBrightness * 100));
	}

	private void showPercent(int icon, int value) {
		mIvPercentIcon.setImageResource(icon);
		mTvPercent.setText(value + "%");
		mRlPercent.setVisibility(View.VISIBLE);
		mPercentHandler.removeMessages(0);
		mPercentHandler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * Stops the play and keeps its position; the play button loads it again from there.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mPlayerStatus != PlayerStatus.PLAYER_IDLE) {
			mLastPos = mVV.getCurrentPosition();
			mVV.stopPlayback();
			releasePlayer();
		}
		isPlaying = false;
		mPlaybtn.setImageResource(R.drawable.mediacontroller_play_button);
	}

	@Override
	protected void onDestroy() {
		mUIHandler.removeCallbacksAndMessages(null);
		mControllerHandler.removeCallbacksAndMessages(null);
		mPercentHandler.removeCallbacksAndMessages(null);
		mEventHandler.removeCallbacksAndMessages(null);
		mHandlerThread.quit();
		super.onDestroy();
	}
}
