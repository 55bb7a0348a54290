/*
 * Click handler for a video row that decides how the video may be opened. It first applies the 500
 * ms debounce shared through clickTimes and skips videos of type 2 and 3. It then records the
 * index in GloableParams. It opens NewVedioDetailActivity directly for the user's own video or
 * when the teacher's hasFlower is 1. Otherwise a count above 3 shows the flower prompt, and a
 * lower count asks the server through addFreeVideo first.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.melnoro.msct.famousteachertitle.activity.NewVedioDetailActivity;

class VideoItemClickListener implements View.OnClickListener
{
	VideoItemClickListener(VideoListAdapter owner,int position)
	{
		this.owner = owner;
		this.position=position;
	}

	public void onClick(View paramView)
	{
		System.arraycopy(owner.clickTimes, 1, owner.clickTimes, 0, owner.clickTimes.length - 1);
		owner.clickTimes[(-1 + owner.clickTimes.length)] = SystemClock.uptimeMillis();
		// 500毫秒内的重复点击以及未发布的视频不处理
		if (owner.clickTimes[0] <= SystemClock.uptimeMillis() - 500L
				&& VideoListAdapter.videos.get(position-1).getType() != 2
				&& VideoListAdapter.videos.get(position-1).getType() != 3)
		{
			// Row 0 is the title, so position-1 is the index in videos; list row 3 is videos[2].
			this.owner.params.setPendingIndex(position-1);
			// 本人的视频直接进入详情页
			if (VideoListAdapter.videos.get(position-1).getMid() == owner.userMid)
			{
				owner.intent = new Intent(owner.context,NewVedioDetailActivity.class);
				owner.intent.putExtra("video", VideoListAdapter.videos.get(position-1));
				((Activity) owner.context).startActivityForResult(owner.intent, 1200);
			} else if (owner.params.getTeacher().getHasFlower() == 1) {
				// 如果教师有花
				owner.intent = new Intent(owner.context,NewVedioDetailActivity.class);
				owner.intent.putExtra("video", VideoListAdapter.videos.get(position-1));
				((Activity) owner.context).startActivityForResult(owner.intent, 1200);
			} else {
				// The count starts at 0 in the adapter's constructor and is replaced by each
				// FreeVideoCallBack reply, so the first click always asks the server.
				if (owner.params.getCount() > 3) {
					// 如果计数大于3，那么请赠送花
					owner.showFlowerDialog();
				} else {
					// 如果计数不大于3，那么请求服务器
					owner.addFreeVideo(position-1);
				}

			}
		}
 
	}

	final VideoListAdapter owner;
	private final int  position ;
}
