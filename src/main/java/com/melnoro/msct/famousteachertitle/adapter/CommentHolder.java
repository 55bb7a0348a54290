package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.CircleImageView;

//评论holder
class CommentHolder {
	/**
	 * Holds the views of one comment row so a recycled row skips findViewById.
	 */
	TextView timeView;
	TextView contentView;
	TextView replyView;
	TextView nameView;
	CircleImageView avatarView;
	LinearLayout replyRow;
	ImageView iconView;
	LinearLayout container;
	ImageView deleteView;
	final CommentListAdapter owner;

	CommentHolder(CommentListAdapter owner) {
		this.owner = owner;
	}
}
