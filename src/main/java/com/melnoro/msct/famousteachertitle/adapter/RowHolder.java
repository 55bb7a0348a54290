/*
 * Holds the single layout of one information row and its owning CommentAdapter.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.RelativeLayout;

/** 一条信息布局的容器 */
class RowHolder
{
	RelativeLayout layout;

	final CommentAdapter owner;

	RowHolder(CommentAdapter owner)
	{
		this.owner = owner;
	}
}
