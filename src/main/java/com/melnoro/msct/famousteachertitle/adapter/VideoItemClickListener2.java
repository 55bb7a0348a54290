/*
 * Handles taps on rows of the video list. It converts the tapped entity into a video and a
 * teacher, saves both through the adapter and starts the video detail screen for result with
 * request code 80. The context must be an Activity.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.activity.MyVedioDetailActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.PayClassEntity;

import java.util.List;

class VideoItemClickListener2 implements AdapterView.OnItemClickListener {
	final VideoListAdapter2 adapter;
	private final List entities;
	private final Context context;
	VideoItemClickListener2(VideoListAdapter2 videoListAdapter2, List resouce, Context context) {
		this.adapter = videoListAdapter2;
		this.entities = resouce;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions are offset by one from entities: position 0 is ignored and position p
		// reads entry p − 1, so position 1 opens the first entity.
		if (position > 0 && position <= entities.size()) {
			FamousVideo play = adapter.toFamousVideo((PayClassEntity) entities.get(position - 1));
			FamousTeacher teacher = adapter.toFamousTeacher((PayClassEntity) entities.get(position - 1));
			adapter.saveVideoAndTeacher(play, teacher);
			// The intent is stored in the adapter's intent field, replacing any earlier one.
			adapter.intent = new Intent(context, MyVedioDetailActivity.class);
			((Activity) context).startActivityForResult(adapter.intent, 80);
		}
	}
}
