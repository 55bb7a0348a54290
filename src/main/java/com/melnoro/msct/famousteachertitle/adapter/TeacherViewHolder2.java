/*
 * Holds the child views of one teacher list row. They are filled once when the row is inflated and
 * kept as the row's tag, so recycled rows skip the lookups.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.CircleImageView;

class TeacherViewHolder2 {
	final TeacherListAdapter adapter;
	ImageView updateDot;
	CircleImageView teacherImage;
	TextView nameView;
	TextView subjectView;
	TextView schoolView;
	public ImageView flowerView;
	LinearLayout attentionLayout;
	TeacherViewHolder2(TeacherListAdapter adapter) {
		this.adapter = adapter;
	}
}
