/*
 * Holds the child views of one video list row, looked up once at inflation and stored as the row's
 * tag for reuse.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.CircleImageView;

class VideoViewHolder {
	final VideoListAdapter2 adapter;
	TextView titleView;
	TextView playCountView;
	CircleImageView teacherImage;
	TextView teacherInfoView;
	TextView attentionView;
	TextView teacherNameView;
	VideoViewHolder(VideoListAdapter2 videoListAdapter2) {
		this.adapter = videoListAdapter2;
	}
}
