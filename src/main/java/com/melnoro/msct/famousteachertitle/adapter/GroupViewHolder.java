package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one ChapterExpandableAdapter group row; title2, groupIcon and lines change
 * with the expanded state, while title1 is only looked up.
 */
class GroupViewHolder {
	TextView groupText;
	TextView title1;
	TextView title2;
	ImageView groupIcon;
	ImageView lines;
	final ChapterExpandableAdapter adapter;

	GroupViewHolder(ChapterExpandableAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
