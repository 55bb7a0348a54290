/*
 * Opens the teacher profile for a tapped pay-class photo. The entity is converted with the
 * adapter's toTeacher and saved in the application object. TeacherSynopsisActivity is then started
 * for a result with type 1, the teacher's mid and request code 81. The adapter's context must be
 * an Activity for that call.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.activity.TeacherSynopsisActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.PayClassEntity;

class PayClassClickListener implements View.OnClickListener
{
	private final PayClassEntity entity;
	final PayClassAdapter adapter;

	PayClassClickListener(PayClassAdapter adapter, PayClassEntity entity)
	{
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v)
	{
		FamousTeacher teacher = adapter.toTeacher(entity);
		
		((GloableParams) adapter.context.getApplicationContext()).saveTeacher(teacher);
		Intent intent = new Intent(adapter.context, TeacherSynopsisActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("mid", entity.getMid());
		Activity activity = (Activity) adapter.context;
		activity.startActivityForResult(intent, 81);
	}
}
