/*
 * A package-private holder for a teacher row's views. TeacherAdapter fills it once at inflation
 * and reads it back from the row's tag, and it keeps a reference to that adapter.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.CircleImageView;

class TeacherViewHolder {
	final TeacherAdapter outer;
	
	TeacherViewHolder(TeacherAdapter outer ) {
		this.outer = outer;
	}
	LinearLayout attentionLayout;
	LinearLayout statusLayout;
	CircleImageView photo ;
	ImageView pointIcon ; 
	TextView nameText ;
	TextView subjectText ;
	TextView schoolText ;
}
