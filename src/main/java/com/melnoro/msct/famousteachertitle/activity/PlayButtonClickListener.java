/*
 * Toggles playback in MediaPlayerActivity from the play button, but only when a network is
 * available; otherwise it just shows a toast. Pausing turns isPlaying off, shows the play icon and
 * pauses mVV. Resuming turns it on, shows the pause icon and resumes mVV.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;

class PlayButtonClickListener implements View.OnClickListener {
    final MediaPlayerActivity activity;
	PlayButtonClickListener(MediaPlayerActivity activity) {
    	this.activity=activity;
    }
	@Override
	public void onClick(View v) {
	    	if(!NetworkUtils.isNetworkAvailable(activity)){
	    		Toast.makeText(activity, "亲，请开启网络", Toast.LENGTH_SHORT).show();
	    	}else{
	    		if(activity.isPlaying) {
	    			activity.isPlaying = false;
	    			activity.mPlaybtn.setImageResource(R.drawable.mediacontroller_play_button);
	    			activity.mVV.pause();
	    		}else{
	    			// If mPlayerStatus is PLAYER_IDLE, message 0 is posted to mEventHandler before
	    			// resume, so playback is started from idle rather than only resumed.
	    			activity.isPlaying = true;
	    			//播放器空闲时先发送开始播放消息
	    			if(activity.mPlayerStatus==PlayerStatus.PLAYER_IDLE)
	    				activity.mEventHandler.sendEmptyMessage(0);
	    			activity.mPlaybtn.setImageResource(R.drawable.mediacontroller_pause_button);
	    			activity.mVV.resume();
	    		}
	    	}
	}
}
