/*
 * Toggles the favourite state of the video in NewVedioDetailActivity behind the shared mHits rate
 * limit. When the teacher's mtype is 6 and their mid differs from umid, adding goes through
 * showDialogDai instead.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.SystemClock;
import android.view.View;

class NewVedioCollectListener implements View.OnClickListener{
	final NewVedioDetailActivity activity;

	NewVedioCollectListener(NewVedioDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 防止快速重复点击
		System.arraycopy(activity.mHits, 1, activity.mHits, 0, activity.mHits.length-1);  
        activity.mHits[activity.mHits.length-1] = SystemClock.uptimeMillis();  
        // The tap is acted on only when the oldest time in mHits is at least 500 ms old.
        if (activity.mHits[0] <= SystemClock.uptimeMillis()-500){ 
        	// 收藏或取消收藏
        	if (activity.famousVideo.getHasCollect() ==1) {
        		activity.cancelCollectVedio();
			}else {
        		if (activity.famousTeacher.getMtype() == 6
						&& activity.famousTeacher.getMid() != activity.umid) {
					activity.showDialogDai();
				}else {
					activity.addCollectVedio();
				}
			}
        }
	}
}
