package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.CircleImageView;

/**
 * Holds the child views of one purchased-gift row, filled once by BuyGiftAdapter and read back
 * from the row's tag.
 */
class BuyGiftViewHolder {

	CircleImageView avatar;
	TextView names;
	TextView buyTime;
	TextView flowersNum;

	final BuyGiftAdapter adapter;

	BuyGiftViewHolder(BuyGiftAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
