/*
 * Updates MediaPlayerActivity's player UI according to the message code. Code 2 hides the control
 * bar and clears barShow. Code 3 reports a lost network. Code 4 handles the end of playback by
 * showing the play icon and pausing. Other codes are ignored.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class MediaPlayerUiHandler extends Handler {
    final MediaPlayerActivity activity;
	MediaPlayerUiHandler(MediaPlayerActivity activity ) {
    	this.activity=activity;
    }
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				//隐藏控制栏
				activity.mController.setVisibility(View.INVISIBLE);
				activity.barShow = false;
				break;
			case 3:
				//无网络
				if(activity.isVideo){
					//视频播放类型,网络中断后改变图标
					activity.ll_video_info_icon.setVisibility(View.VISIBLE);
					activity.iv_znjf_logo.setVisibility(View.GONE);
					activity.iv_video_info_icon.setImageResource(R.drawable.video_end);
				}
				//提示请确认网络已开启
				ToastUtil.showQuickToast( activity, "亲，请确认网络已开启");
				break;
			case 4:
				activity.mPlaybtn.setImageResource(R.drawable.mediacontroller_play_button);
				if(activity.isVideo){
					//视频播放类型,播放结束后改变图标
					activity.ll_video_info_icon.setVisibility(View.VISIBLE);
					activity.iv_znjf_logo.setVisibility(View.GONE);
					activity.iv_video_info_icon.setImageResource(R.drawable.video_end);
					activity.isPlaying = false;
				}
				// The pause runs for every playback type, while isPlaying is reset only when
				// isVideo is set.
				activity.mVV.pause();
				break;
		}
	}
}
