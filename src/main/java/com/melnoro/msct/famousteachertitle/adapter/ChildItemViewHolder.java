package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the name text and selection icon of one ChapterChildAdapter row, set when the row is
 * inflated.
 */
class ChildItemViewHolder {
	TextView nameText;
	ImageView selectedIcon;
	final ChapterChildAdapter adapter;
	ChildItemViewHolder(ChapterChildAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
