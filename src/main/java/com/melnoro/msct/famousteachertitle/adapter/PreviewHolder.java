package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

//预览
class PreviewHolder {
	/**
	 * Three fixed preview slots, each an icon, title, download button and progress bar; row4 is
	 * one more layout.
	 */
	RelativeLayout row1;
	ImageView icon1;
	TextView text1;
	Button button1;
	ProgressBar progress1;
	RelativeLayout row2;
	ImageView icon2;
	TextView text2;
	Button button2;
	ProgressBar progress2;
	RelativeLayout row3;
	ImageView icon3;
	TextView text3;
	Button button3;
	ProgressBar progress3;
	RelativeLayout row4;
	final CommentListAdapter owner;

	PreviewHolder(CommentListAdapter owner) {
		this.owner = owner;
	}
}
