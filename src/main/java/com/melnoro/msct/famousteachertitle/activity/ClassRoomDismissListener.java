/*
 * When the class-room popup window is dismissed, sets the activity's iv_mainupordown arrow back to
 * its downward image, so the arrow matches the popup's closed state.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.widget.PopupWindow;

import com.melnoro.msct.famousteachertitle.R;

/**
 * PopUpWindow监听器
 */
class ClassRoomDismissListener implements PopupWindow.OnDismissListener {
	
	private final TeacherClassRoomActivity activity;

	ClassRoomDismissListener(TeacherClassRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.iv_mainupordown.setBackgroundResource(R.drawable.circle_arrow_down);
	}

}
