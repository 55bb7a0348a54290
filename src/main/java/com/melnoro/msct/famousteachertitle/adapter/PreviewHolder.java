package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

//预览
class PreviewHolder {
	/**
	 * Three fixed preview slots, each an icon, title, download button and progress bar; marginLayout is
	 * one more layout.
	 */
	RelativeLayout row1Layout;
	ImageView cover1;
	TextView title1;
	Button button1;
	ProgressBar progress1;
	RelativeLayout row2Layout;
	ImageView cover2;
	TextView title2;
	Button button2;
	ProgressBar progress2;
	RelativeLayout row3Layout;
	ImageView cover3;
	TextView title3;
	Button button3;
	ProgressBar progress3;
	RelativeLayout marginLayout;
	final VideoCommentAdapter owner;

	PreviewHolder(VideoCommentAdapter owner) {
		this.owner = owner;
	}
}
