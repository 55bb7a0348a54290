/*
 * Holds the comment-count TextView for a VideoCommentAdapter row, plus its owning adapter.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

//评论总数holder
class CountHolder {
	TextView countView;
	final VideoCommentAdapter owner;

	CountHolder(VideoCommentAdapter owner) {
		this.owner = owner;
	}
}
