/*
 * Caches the seven views of a pay-class row so PayClassAdapter looks them up only when a row is
 * first inflated.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.CircleImageView;

class PayClassViewHolder
{
	CircleImageView teacherImage;
	TextView titleView;
	TextView sourcePathView;
	TextView playNumView;
	TextView schoolView;
	TextView attentionView;
	TextView nameView;
	final PayClassAdapter adapter;

	PayClassViewHolder(PayClassAdapter adapter)
	{
		this.adapter = adapter;
	}
}
