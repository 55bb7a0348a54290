/*
 * Debounced click handler for a video's support area; it sends a support request for this row's
 * video.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.os.SystemClock;
import android.view.View;

class SupportClickListener implements View.OnClickListener
{
	SupportClickListener(VideoListAdapter owner,int position) {
		this.owner = owner;
		this.position = position;
	}

	public void onClick(View paramView)
	{
		// Shift then store: clickTimes[0] ends up holding the previous click. With clicks at 1000
		// and 1300 ms, 1000 is not <= 800, so the second click is ignored.
		System.arraycopy(owner.clickTimes, 1, owner.clickTimes, 0, owner.clickTimes.length - 1);
		owner.clickTimes[(-1 + owner.clickTimes.length)] = SystemClock.uptimeMillis();
		if (owner.clickTimes[0] <= -500L + SystemClock.uptimeMillis()){
			owner.addSupport(VideoListAdapter.videos.get(position-1).getVedio_id(), owner.userMid, owner.videoHolder, position-1);
		}
	}

	final VideoListAdapter owner;
	private final int position;
}
