/*
 * Holds the online-classroom row layout for a VideoCommentAdapter, with a reference back to that
 * adapter.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.RelativeLayout;

//网上课堂
class ClassroomHolder {
	RelativeLayout classroomLayout;
	final VideoCommentAdapter owner;

	ClassroomHolder(VideoCommentAdapter owner) {
		this.owner = owner;
	}
}
