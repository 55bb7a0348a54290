/*
 * Caches the views of one VideoListAdapter row so a recycled row can be rebound without repeated
 * lookups; every view field stays null until something assigns it.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PanelViewHolder {
	PanelViewHolder(VideoListAdapter owner) {
		this.owner = owner;
	}

	final VideoListAdapter owner;
	TextView titleView;
	TextView dateView;
	TextView commentView;
	TextView countView;
	ImageView thumbView;
	ImageView collectIcon;
	RelativeLayout addressLayout;
	RelativeLayout videoLayout;
	RelativeLayout myLayout;
	LinearLayout addVideoLayout;
}
