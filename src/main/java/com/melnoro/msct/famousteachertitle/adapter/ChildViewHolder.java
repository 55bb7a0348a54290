package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one ChapterExpandableAdapter child row; circle2 and lines are switched so
 * only a group's last child shows the line.
 */
class ChildViewHolder {
	TextView childText;
	ImageView selectedIcon;
	ImageView lines;
	TextView circle1;
	TextView circle2; // 小圆圈
	final ChapterExpandableAdapter adapter;

	ChildViewHolder(ChapterExpandableAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
