/*
 * Plain container of references to the views of one comment row, plus the CommentAdapter given at
 * construction; nothing here reads or fills the views, so whoever builds it must set every field.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.CircleImageView;

/** 列表项的控件容器 */
class CommentViewHolder
{

	ImageView deleteView;

	LinearLayout container;

	TextView nameView;

	TextView timeView;

	TextView contentView;

	TextView replyView;

	/** 头像 */
	CircleImageView avatarView;

	LinearLayout replyRow;

	ImageView iconView;

	final CommentAdapter owner;

	CommentViewHolder(CommentAdapter owner)
	{
		this.owner = owner;
	}
	
}
