package com.melnoro.msct.famousteachertitle.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the looper it is given. Message 0 can block in wait(), which holds up every message on
 * that looper.
 */
class VideoPrepareHandler extends Handler {
	final MediaPlayerActivity activity;
	public VideoPrepareHandler(final MediaPlayerActivity activity, Looper looper) {

			super(looper);
			this.activity=activity;
    	}
    	
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
    		// When the player is not idle, this waits on SYNC_Playing until it is idle. An interrupt
    		// is only printed, and loading goes on anyway.
    		case 0:
    			//设置视频路径并开始播放
    			synchronized(activity.SYNC_Playing)
    			{
    				while(activity.mPlayerStatus != PlayerStatus.PLAYER_IDLE){
    					try {
	    						activity.SYNC_Playing.wait();
	    					} catch (InterruptedException e) {
	    						e.printStackTrace();
	    						break;
	    					}
    					}
    				}
    				activity.mVV.setVideoPath(activity.videoPath);
    				// A positive mLastPos resumes there and moves the seek bar to match. With 0 or
    				// less, playback starts from the beginning.
    				if (activity.mLastPos > 0) {
    					activity.mVV.resume();
    					activity.mVV.seekTo(activity.mLastPos);
    					activity.mProgress.setProgress(activity.mLastPos);
    				}
    				activity.mVV.showCacheInfo(true);
    				activity.mVV.start();
    				// The status is set after start(), so a later message 0 will wait on
    				// SYNC_Playing.
    				activity.mPlayerStatus = PlayerStatus.PLAYER_PREPARING;
    			
    			break;
    		}
     	}
		
	}
