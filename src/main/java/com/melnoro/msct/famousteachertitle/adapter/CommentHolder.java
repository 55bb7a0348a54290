/*
 * Holds the views of one comment row for a VideoCommentAdapter, together with a reference back to
 * that adapter; the view fields stay null until assigned.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.CircleImageView;

//评论holder
class CommentHolder {
	TextView dateView;
	TextView contentView;
	TextView deleteOrReplyView;
	TextView nameView;
	ImageView linesView;
	LinearLayout noCommentLayout;
	ImageView iconView;
	LinearLayout commentLayout;
	ImageView wrongIcon;
	final VideoCommentAdapter owner;

	CommentHolder(VideoCommentAdapter owner) {
		this.owner = owner;
	}
}
