/*
 * Caches the views of one VideoListAdapter3 row so getView can rebind a recycled row without
 * searching for its children again. The fields are package-visible and are filled in directly by
 * the adapter when a row is first inflated.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.CircleImageView;

class VideoViewHolder2 {
	TextView titleView;			//标题
	TextView playCountView;		//播放次数
	TextView teacherNameView;	//老师姓名
	TextView subjectView;		//科目
	LinearLayout teacherLayout;	//老师布局
	CircleImageView teacherImage;	//老师图片
	TextView topBackground;		//头部空隙，仅第一个条目显示
	ImageView videoCover;		//视频封面
	RelativeLayout videoBackgroundLayout;	//视频背景布局，用于点击事件
	/**
	 * Set once from the constructor argument.
	 */
	final VideoListAdapter3 adapter;
	
	VideoViewHolder2(VideoListAdapter3 adapter3){
		adapter=adapter3;
	}
}
