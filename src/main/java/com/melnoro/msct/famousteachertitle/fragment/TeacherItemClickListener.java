/*
 * Opens a teacher picked from the grouped list. A group exists only for each non-empty list among
 * live, pending and review teachers, in that order, so a group index is mapped back to its list by
 * checking which lists are empty. The chosen teacher is stored in the application object, and an
 * activity is started for result with request code 45.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.activity.TeacherClassRoomActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherSynopsisActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

class TeacherItemClickListener extends PinnedHeaderListView.OnItemClickListener {
	final FindTeacherFragment page;

	TeacherItemClickListener(FindTeacherFragment cf) {
		page = cf;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int groupPosition, int childPosition, long id) {
		FamousTeacher teacher = null;
		// Group 0 is the first non-empty list among live, pending and review.
		if (groupPosition == 0) {
			if (page.teacherListener.getLiveTeachers().size() == 0) {
				if (page.teacherListener.getPendingTeachers().size() == 0) {
					teacher = page.teacherListener.getReviewTeachers().get(
							childPosition);
				} else {
					teacher = page.teacherListener.getPendingTeachers().get(
							childPosition);
				}
			} else {
				teacher = page.teacherListener.getLiveTeachers().get(
						childPosition);
			}
		} else if (groupPosition == 1) {
			// Example: live is empty, pending has 2 and review has 3, so group 0 is pending. Here
			// pending is non-empty but live is empty, so the third branch picks review when two
			// groups are visible.
			if (page.teacherListener.getPendingTeachers().size() == 0
					&& page.teacherListener.getVisibleGroupCount() == 2) {
				teacher = page.teacherListener.getReviewTeachers().get(
						childPosition);
			} else if (page.teacherListener.getPendingTeachers().size() != 0
					&& page.teacherListener.getLiveTeachers().size() != 0) {
				teacher = page.teacherListener.getPendingTeachers().get(
						childPosition);
			} else if (page.teacherListener.getReviewTeachers().size() != 0
					&& page.teacherListener.getVisibleGroupCount() == 2) {
				teacher = page.teacherListener.getReviewTeachers()
						.get(childPosition);
			}
		} else {
			if (page.teacherListener.getReviewTeachers().size() != 0) {
				teacher = page.teacherListener.getReviewTeachers().get(
						childPosition);
			}
		}
		page.app.saveTeacher(teacher);
		page.app.saveTeacherStats(teacher);
		Intent intent = new Intent();
		// A teacher who is followed or has a flower and has mtype 3, or the user's own record,
		// opens the classroom. mtype 7 shows a message and returns, and all other teachers open
		// the synopsis page.
		if ((teacher.getHasAttention() == 1 || teacher.getHasFlower() == 1)
				&& teacher.getMtype() == 3) {
			intent.setClass(page.activity, TeacherClassRoomActivity.class);
		} else {
			if (teacher.getMid() == page.mid) {
				intent.setClass(page.getActivity(),
						TeacherClassRoomActivity.class);
			} else {
				if (teacher.getMtype() == 7) {
					ProgressDialogHelper.showMessage(page.activity
							.getApplicationContext(), "名师正在审核中");
					return;
				}
				intent.setClass(page.getActivity(),
						TeacherSynopsisActivity.class);
			}
		}
		// The result returns to the host activity's onActivityResult with code 45, not to this
		// fragment.
		page.activity.startActivityForResult(intent, 45);
	}

	@Override
	public void onSectionClick(AdapterView<?> parent, View view,
			int groupPosition, long id) {
	}
}
