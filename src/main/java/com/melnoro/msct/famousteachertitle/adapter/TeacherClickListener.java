/*
 * Opens the teacher synopsis screen when an avatar in the video list is tapped. It converts the
 * entity at the row position captured at bind time into a video and passes that video and the
 * teacher to the adapter's save step. It then starts the activity for result with request code 81,
 * passing type 1 and the teacher's mid. The adapter's context must be an Activity, because it is
 * cast for startActivityForResult.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melnoro.msct.famousteachertitle.activity.TeacherSynopsisActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.PayClassEntity;

class TeacherClickListener implements android.view.View.OnClickListener {
	final VideoListAdapter2 adapter;
	private final int position;
	private final FamousTeacher teacher;
	TeacherClickListener(VideoListAdapter2 videoListAdapter2, int position, FamousTeacher teacher) {
		this.adapter = videoListAdapter2;
		this.position = position;
		this.teacher = teacher;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, TeacherSynopsisActivity.class);
		FamousVideo play = adapter.toFamousVideo((PayClassEntity) adapter.entities.get(position));
		adapter.saveVideoAndTeacher(play, teacher);
		intent.putExtra("type", 1);
		intent.putExtra("mid", teacher.getMid());
		((Activity) adapter.context).startActivityForResult(intent, 81);
	}
}
