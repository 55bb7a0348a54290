/*
 * Forwards a tap in the class-room list to TeacherClassRoomActivity.choiceFlag with the tapped
 * position and the title found at that same position in the activity's itemList.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;
import android.widget.AdapterView;

class ClassRoomItemClickListener implements AdapterView.OnItemClickListener {
	private final TeacherClassRoomActivity activity;

	ClassRoomItemClickListener(TeacherClassRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String title = activity.itemList.get(position);
		activity.choiceFlag(title,position);
	}

}
