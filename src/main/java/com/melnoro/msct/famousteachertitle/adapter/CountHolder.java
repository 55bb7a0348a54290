package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

//评论总数holder
class CountHolder {
	/**
	 * Text view showing the total number of comments.
	 */
	TextView countView;
	final CommentListAdapter owner;

	CountHolder(CommentListAdapter owner) {
		this.owner = owner;
	}
}
