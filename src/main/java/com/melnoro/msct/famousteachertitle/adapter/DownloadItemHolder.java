/*
 * Holds view references for a row made of three parallel entries, numbered 1 to 3, each with a
 * layout, icon, text, button and progress bar, plus a fourth layout and the owning CommentAdapter;
 * it carries no logic of its own.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** 显示下载项目布局的容器 */
class DownloadItemHolder
{
	/** 条目布局1 */
	RelativeLayout row1;

	ImageView icon1;

	TextView text1;

	Button button1;

	ProgressBar progress1;

	/** 条目布局2 */
	RelativeLayout row2;

	ImageView icon2;

	TextView text2;

	Button button2;

	ProgressBar progress2;

	/** 条目布局3 */
	RelativeLayout row3;

	ImageView icon3;

	TextView text3;

	Button button3;

	ProgressBar progress3;

	RelativeLayout row4;

	final CommentAdapter owner;

	DownloadItemHolder(CommentAdapter owner)
	{
		this.owner = owner;
	}
}
