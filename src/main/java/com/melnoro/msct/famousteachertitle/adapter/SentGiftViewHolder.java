package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.CircleImageView;

/**
 * Caches the five child views of one SentGiftAdapter row; validDate holds the label that turns red
 * for status 9, and buyTime holds the end date.
 */
class SentGiftViewHolder {

	CircleImageView avatar;
	TextView names;
	TextView buyTime;
	TextView flowersNum;
	TextView validDate;
	final SentGiftAdapter adapter;
	SentGiftViewHolder(SentGiftAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
