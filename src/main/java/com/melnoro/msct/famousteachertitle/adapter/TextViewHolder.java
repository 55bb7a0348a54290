package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

/** 用于展示文本布局的容器 */
class TextViewHolder
{
	TextView textView;

	final CommentAdapter owner;

	/**
	 * Only the owner is set here, and textView is assigned after inflation.
	 */
	TextViewHolder(CommentAdapter owner)
	{
		this.owner = owner;
	}
}
