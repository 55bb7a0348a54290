/*
 * Gesture handling for MediaPlayerActivity's video view. A double tap toggles isFullScreen and
 * switches between scale-to-fit with cropping and plain scale-to-fit. A drag that starts in the
 * right fifth of the screen width adjusts volume, one that starts in the left fifth adjusts
 * brightness, and the middle does nothing.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.media.MediaPlayer;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;

class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MediaPlayerActivity activity;
	VideoGestureListener(MediaPlayerActivity activity) {
		this.activity=activity;
        }
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		//全屏和非全屏的切换,同时实现视频填充屏幕,和完整显示并且有上下或者左右,黑边
	   if (activity.isFullScreen) {
	    	activity.mVV.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
		     activity.isFullScreen = false;
		    } else {
		     activity.mVV.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
		     activity.isFullScreen = true;
		    }
		    return true;
	   }

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
            float mOldX = e1.getX(), mOldY = e1.getY();
            int y = (int)e2.getRawY();
			Display disp = activity.getWindowManager().getDefaultDisplay();
			int windowWidth = disp.getWidth();
			int windowHeight = disp.getHeight();

		    //右侧五分之一调节音量,左侧五分之一调节亮度
		    if(mOldX> windowWidth*4.0/5.0){
		    	// The value passed is the finger's upward travel as a fraction of the window
		    	// height. On a 1000-pixel-high window, dragging from y 600 up to 400 passes 0.2,
		    	// and dragging down passes a negative value.
		    	activity.onVolumeSlide((mOldY-y)/windowHeight);
		    }else if(mOldX< (windowWidth/5.0)){
		    	activity.onBrightnessSlide((mOldY-y)/windowHeight);
		    }
            return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
