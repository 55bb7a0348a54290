package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.CircleImageView;

/**
 * Caches the six child views of one FansAdapter row so getView looks them up only when the row is
 * first inflated.
 */
class FansViewHolder {

	TextView nameText;
	TextView levelText;
	TextView subjectText;
	ImageView loginIcon;
	CircleImageView avatar;
	TextView fansText;
	final FansAdapter adapter;
	FansViewHolder(FansAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
