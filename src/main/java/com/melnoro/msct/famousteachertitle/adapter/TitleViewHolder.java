/*
 * Holds the title, date and layout views of one VideoListAdapter row so they are looked up only
 * once.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class TitleViewHolder {
	TitleViewHolder(VideoListAdapter owner) {
		this.owner = owner;
	}

	final VideoListAdapter owner;
	TextView titleView;
	TextView dateView;
	RelativeLayout layout;
}
