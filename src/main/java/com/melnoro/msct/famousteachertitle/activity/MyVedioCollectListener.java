/*
 * Toggles the favourite state of the shown video, cancelling when hasCollect is 1 and adding
 * otherwise, but only for taps that pass the activity's shared mHits rate limit.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.SystemClock;
import android.view.View;

class MyVedioCollectListener implements View.OnClickListener{
	final MyVedioDetailActivity activity;

	MyVedioCollectListener(MyVedioDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 防止快速重复点击
		System.arraycopy(activity.mHits, 1, activity.mHits, 0, activity.mHits.length-1);  
        activity.mHits[activity.mHits.length-1] = SystemClock.uptimeMillis();  
        // mHits keeps the recent tap times, oldest first, and the action is skipped while the
        // oldest kept tap is under 500 ms old.
        if (activity.mHits[0] <= SystemClock.uptimeMillis()-500){ 
        	// 收藏或取消收藏
        	if (activity.famousVideo.getHasCollect() ==1) {
        		activity.cancelCollectVedio();
			}else {
				activity.addCollectVedio();
			}
        }
	}
}
