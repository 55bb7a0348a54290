/*
 * Handles a click on a VideoListAdapter3 row, either on the video cover or on the teacher area, as
 * chosen by clickType. A click only acts when the adapter-wide clickTimes window shows that the
 * click recorded before it is more than one second old. Type 1 caches the video and teacher
 * through the adapter's saveVideo and opens the video detail screen for a result. Type 2 opens the
 * teacher profile with the teacher's mid.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.melnoro.msct.famousteachertitle.activity.MyVedioDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherSynopsisActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;

class VideoItemClickListener3 implements View.OnClickListener {
	private FamousTeacher teacher;
	private FamousVideo video;
	
	/**
	 * 1 handles the video cover and 2 the teacher layout; any other value makes the click do
	 * nothing.
	 */
	private int clickType;
	final VideoListAdapter3 adapter;
	
	public VideoItemClickListener3(VideoListAdapter3 adapter3,int clickType,
			FamousTeacher teacher, FamousVideo video) {
		adapter=adapter3;
		this.teacher = teacher;
		this.video = video;
		this.clickType = clickType;
	}

	@Override
	public void onClick(View v) {
		// 防止连点事件
		System.arraycopy(adapter.clickTimes,1,adapter.clickTimes, 0, adapter.clickTimes.length-1);		//实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于某个值，才重新载入一次
		adapter.clickTimes[adapter.clickTimes.length-1]=SystemClock.uptimeMillis();
		// clickTimes has two slots, so after the shift slot 0 holds the previous click. For
		// example, a previous click at 5000 ms and a new one at 5600 give 5000 < 4600, which is
		// false, so the click is ignored. At 6200 the test becomes 5000 < 5200 and the click acts.
		if(adapter.clickTimes[0]<(SystemClock.uptimeMillis()-1000)){
			switch (clickType) {
			case 1:
				// 点击视频列表，缓存视频到本地数据库
				adapter.saveVideo(video, teacher);
				// 跳转视频详情界面
				Intent intent = new Intent(adapter.activity, MyVedioDetailActivity.class);
				adapter.activity.startActivityForResult(intent, 80);
				break;
			case 2:
				// 点击老师，跳转老师简介界面
				Intent intent1 = new Intent(adapter.activity,
						TeacherSynopsisActivity.class);
				intent1.putExtra("mid", teacher.getMid());
				intent1.putExtra("type", 1);
				adapter.activity.startActivity(intent1);
				break;
			default:
				break;
			}
		}
	}
}
