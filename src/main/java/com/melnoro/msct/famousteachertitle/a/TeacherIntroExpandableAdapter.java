/*
 * Feeds an expandable list with two fixed sections followed by any number of student sections.
 * Group 0 holds the teacher's introduction and group 1 the assistant, each as a single HTML text
 * row, while each group from 2 on is one list of students taken from the map. Group position p of
 * a student section reads studentGroups at p - 2. Student rows come from
 * TeacherStudentAdapter.bindStudent, so both adapters share one row layout.
 */
package com.melnoro.msct.famousteachertitle.a;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.bean.FamousStudent;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherAssistant;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sections of TeacherIntroActivity1: the teacher's introduction, the assistant, then one section of
 * students per key of the map ("0" first).
 */
public class TeacherIntroExpandableAdapter extends BaseExpandableListAdapter {
	private Context context;
	private FamousTeacherInfo teacher;
	private FamousTeacherAssistant assistant;
	/**
	 * Index i holds the list under map key String.valueOf(i) and is shown as group i + 2.
	 */
	private List<List<FamousStudent>> studentGroups = new ArrayList<List<FamousStudent>>();

	public TeacherIntroExpandableAdapter(Context context, Map<String, List<FamousStudent>> students, FamousTeacherInfo teacher,
			FamousTeacherAssistant assistant, MyExpandableListView listView) {
		this.context = context;
		this.teacher = teacher;
		this.assistant = assistant;
		// Keys are read from "0" upward and stop at the first gap: with keys "0", "1" and "3", two
		// groups are built and "3" is never read. students must not be null.
		for (int i = 0; students.containsKey(String.valueOf(i)); i++) {
			studentGroups.add(students.get(String.valueOf(i)));
		}
	}

	@Override
	public int getGroupCount() {
		// For example, three student lists give five groups.
		return 2 + studentGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The teacher and assistant sections always have exactly one row.
		return groupPosition < 2 ? 1 : studentGroups.get(groupPosition - 2).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// The group object is only its position, because getGroupView picks the title from the
		// position alone.
		return groupPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (groupPosition == 0) {
			return teacher;
		}
		// childPosition matters only for student groups; teacher or assistant may be null here.
		return groupPosition == 1 ? assistant : studentGroups.get(groupPosition - 2).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids repeat across groups (each group's first child is 0), which hasStableIds returning
		// false allows.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Type 1 are the inflated student rows, type 0 the text of the first two sections.
	 */
	@Override
	public int getChildTypeCount() {
		return 2;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// The list recycles a convertView only into rows of the same type, so the TextView cast
		// below never receives an inflated student row.
		return groupPosition >= 2 ? 1 : 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// convertView is not reused: a new title is built on each call. The padding is in pixels
		// and the text size in sp.
		TextView title = new TextView(context);
		title.setPadding(24, 24, 24, 24);
		title.setTextSize(16);
		title.setTextColor(Color.BLACK);
		if (groupPosition == 0) {
			title.setText("名师简介");
		} else if (groupPosition == 1) {
			title.setText("名师助理");
		} else {
			// Every student section gets this same title.
			title.setText("天下桃李");
		}
		return title;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (groupPosition >= 2) {
			return TeacherStudentAdapter.bindStudent(context, convertView, parent,
					studentGroups.get(groupPosition - 2).get(childPosition), isLastChild);
		}
		TextView text = convertView == null ? new TextView(context) : (TextView) convertView;
		text.setPadding(24, 8, 24, 24);
		if (groupPosition == 0) {
			// Without a teacher or introduction, the fallback text is shown; otherwise the
			// introduction is rendered as HTML.
			text.setText(teacher == null || teacher.getPersonalInfo() == null ? "暂无简介"
					: Html.fromHtml(teacher.getPersonalInfo()));
		} else {
			// Only stressInfo decides the fallback; a null name with info present shows as "null："
			// plus the info.
			text.setText(assistant == null || assistant.getStressInfo() == null ? "暂无助理信息"
					: Html.fromHtml(assistant.getName() + "：" + assistant.getStressInfo()));
		}
		return text;
	}
}
