/*
 * Opens a followed teacher when a row of the attention list is tapped. The chosen teacher is
 * stored in the fragment's global params, and then an activity is started for result with request
 * code 45: TeacherClassRoomActivity for mtype 3, and for mtype 6 either the classroom or
 * TeacherSynopsisActivity, depending on whether the teacher's name matches the current user's
 * name. Other mtypes only store the teacher. The intents carry no extras.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.activity.TeacherClassRoomActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherSynopsisActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;

import java.lang.ref.WeakReference;

// 名师列表点击事件
class AttentionItemClickListener implements AdapterView.OnItemClickListener {
	final MyAttentionFragment fragment;

	AttentionItemClickListener(MyAttentionFragment fragment) {
		this.fragment = fragment;
	}

	
	@SuppressWarnings("unused")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WeakReference<Activity> mActivity = new WeakReference<Activity>(fragment.activity);
		Activity act = mActivity.get();    
		FamousTeacher teacher = null;

		// Row 0 is not mapped to a teacher, and each later row is shifted down by one, so row 1
		// maps to teachers[0]; rows past the end of the list are ignored.
		if (position > 0 && position <= fragment.teachers.size()) {
			int pos = position - 1;

			teacher = fragment.teachers.get(pos);
			
			// The teacher and its stats are saved before the activity starts, and the same happens
			// for mtypes that open nothing.
			fragment.globalParams.saveTeacher(teacher);//保存老师信息
			fragment.globalParams.saveTeacherStats(teacher);
			
			if (teacher.getMtype() == 3) {
				Intent intent = new Intent(act, TeacherClassRoomActivity.class);
				act.startActivityForResult(intent, 45);
			
			}else if (teacher.getMtype() == 6) {
				//老师是当前用户本人时进入课堂
				if(teacher.getTname().equals(fragment.user.getName())){
					Intent intent = new Intent(act,TeacherClassRoomActivity.class);
					act.startActivityForResult(intent, 45);
				}else{
					Intent intent = new Intent(act,TeacherSynopsisActivity.class);
					act.startActivityForResult(intent, 45);
				}
			}
		}

	}
}
