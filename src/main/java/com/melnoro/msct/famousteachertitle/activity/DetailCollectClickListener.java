/*
 * Toggles the favourite state of the collect-detail screen's video, with a filter that drops rapid
 * repeated taps.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.SystemClock;
import android.view.View;

class DetailCollectClickListener implements View.OnClickListener {

    /**
     * 收藏名师课
     */

    @Override
    public void onClick(View v) {
        // The click history shifts left by one, and the newest time goes in the last slot. If even
        // the oldest stored tap is under 500 ms old, the tap is dropped. For example, with two
        // slots, taps at 1000 and 1300 ms give mHits[0]=1000 > 800, so the second tap is ignored.
        System.arraycopy(activity.mHits, 1, activity.mHits, 0, activity.mHits.length - 1);
        activity.mHits[activity.mHits.length - 1] = SystemClock.uptimeMillis();
        if (activity.mHits[0] > SystemClock.uptimeMillis() - 500) return; // 过滤操作
        // A collect flag of 1 cancels, and any other value adds.
        if (activity.famousVideo.getHasCollect() == 1) activity.cancelCollectVedio();// 当前已收藏就取消收藏
         else activity.addCollectVedio();
    }

    final NewVedioDetailCollectActivity activity;

    DetailCollectClickListener(NewVedioDetailCollectActivity activity) {
        this.activity = activity;
    }
}
