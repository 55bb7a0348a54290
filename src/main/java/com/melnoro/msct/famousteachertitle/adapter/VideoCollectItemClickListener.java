/*
 * Handles taps on the collected-video list. It maps the list position to an index in videos and
 * requires a network connection. It drops a tap that comes within 500 ms of the one before. Then
 * it either offers removal for a video with status 0 or loads its teacher's details.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.List;

class VideoCollectItemClickListener implements AdapterView.OnItemClickListener {
	VideoCollectItemClickListener(VideoCollectAdapter owner, List videos, Activity activity, XListView listView,
			ImageView nullView) {
		this.owner = owner;
		this.videos = videos;
		this.activity = activity;
		this.listView = listView;
		this.nullView = nullView;
	}

	final VideoCollectAdapter owner;
	private final List videos;
	private final Activity activity;
	private final XListView listView;
	private final ImageView nullView;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// Position p reads videos index p - 1, so position 0 and positions past the list size are
		// ignored; position 3 opens the video at index 2.
		if ((position > 0) && (position <= videos.size())) {
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				ToastUtil.showQuickToast(activity, activity.getResources().getString(R.string.no_net));
				return;
			}
			// 重复点击事件屏蔽
			System.arraycopy(owner.clickTimes, 1, owner.clickTimes, 0, owner.clickTimes.length - 1);
			owner.clickTimes[(owner.clickTimes.length - 1)] = SystemClock.uptimeMillis();
			// The tap is recorded before this check, so with taps at 1000 ms and 1300 ms the
			// second is dropped, because 1000 is later than 1300 - 500 = 800.
			if (owner.clickTimes[0] <= SystemClock.uptimeMillis() - 500L) {
				if (((FamousVideo) videos.get(position - 1)).getStatus() == 0) {
					owner.showResourceMissing((FamousVideo) videos.get(position - 1), position - 1, listView, nullView);
				} else {
					owner.loadUserByMid(((FamousVideo) videos.get(position - 1)).getMid(),
							(FamousVideo) videos.get(position - 1));
				}
			}
		}
	}
}
