/*
 * Shows a video in a BaiduPlayerView, using the "videoPath" and "videoName" extras of the
 * launching Intent. onCreate gives the path to the view, registers a listener and then starts
 * playback. The listener sets the title text, passes cover-image and icon setup to the optional
 * callBack, and hides or restores the control bar around full screen. The lifecycle methods
 * forward pause, restart, resume and destroy to the same view.
 */
package com.melnoro.baidulibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.baidulibrary.R;
import com.melnoro.baidulibrary.view.BaiduPlayerView;

public class VideoPlayerActivity extends Activity {

	private BaiduPlayerView baiduPlayerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);

		baiduPlayerView = (BaiduPlayerView) findViewById(R.id.baidu_player_view);
		// Either extra is null when the Intent lacks it; videoName is final so the anonymous
		// listener can read it later.
		String videoPath= getIntent().getStringExtra("videoPath");
		final String videoName = getIntent().getStringExtra("videoName");
		baiduPlayerView.setVideoPath(videoPath);
		baiduPlayerView.setLisenter(new BaiduPlayerView.BaiduPlayerLisenter() {
			
			@Override
			public void setVideoName(LinearLayout videoName_linear_titlre, TextView txt_videoname) {
				txt_videoname.setText(videoName);
			}
			
			@Override
			public void setVideoCompleteImage(RelativeLayout b_complete_background, ImageView iv_complete) {
				// callBack is read when the view invokes this, not at registration, so a callback
				// set through setCallBack after onCreate still applies; while it is null the
				// view's own defaults stay.
				if(callBack != null){
					callBack.setVideoCompleteImage(b_complete_background, iv_complete);
				}
			}
			
			@Override
			public void setAPPIcon(RelativeLayout ll_top, ImageView vv_icon) {
				if(callBack != null){
					callBack.setAPPIcon(ll_top,vv_icon);
				}
			}
			
			@Override
			public void fullScrean(RelativeLayout rlVideoControl, ImageView btnBigOrSmall) {
				// Entering full screen hides rlVideoControl; backFullScrean is where rl_btnControl
				// is made visible again.
				if(rlVideoControl.getVisibility() == View.VISIBLE){
					rlVideoControl.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void countPlayTime(String parse) {
			}

			@Override
			public void backFullScrean(LinearLayout ll_back, LinearLayout rl_btnControl) {
				if(rl_btnControl.getVisibility() == View.GONE){
					rl_btnControl.setVisibility(View.VISIBLE);
				}
				// The click listener is replaced on every return from full screen, so only one
				// handler is active and it closes the activity.
				ll_back.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				
			}
		});
		baiduPlayerView.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		baiduPlayerView.destroy();

	}

	@Override
	protected void onPause() {
		super.onPause();
		baiduPlayerView.pause();
		// On each pause the view is paused and then told the activity stopped; onRestart and
		// onResume hand control back to it.
		baiduPlayerView.setActStop();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		baiduPlayerView.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		baiduPlayerView.onResume();
	}

	/**
	 * Package-private and null until setCallBack is called; every use above checks for null.
	 */
	VideoActivityCallBack callBack;
	
	public void setCallBack(VideoActivityCallBack callBack) {
		this.callBack = callBack;
	}

	public interface VideoActivityCallBack {

//		当播放完成时，赋予播放完成界面的封面图片
		void setVideoCompleteImage(RelativeLayout b_complete_background, ImageView iv_complete);
//		设置APP的icon
		void setAPPIcon(RelativeLayout ll_top, ImageView vv_icon_main);

	}
	
}
