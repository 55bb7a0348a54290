/*
 * Shows the videos of one special topic. onCreate reads the school book id, topic id and topic
 * name from the launching intent and titles the page with the name. It hands the ids plus the
 * list, empty, no-network, retry and loading views to a VideoListPresenter, which drives the list
 * from then on. When a launched screen returns, onActivityResult tells the presenter to refresh
 * play counts or follow state.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.VideoListPresenter;
import com.melnoro.msct.famousteachertitle.view.XListView;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;

public class FindVideoListActivity extends BaseActivity{
	@ViewInject(id=R.id.tv_title)
	TextView tv_title;
	@ViewInject(id=R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	@ViewInject(click="ll_btn_back",id=R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	//列表
	@ViewInject(id=R.id.xlistview_content)
	XListView xlistview_content;
	//暂无视频提醒
	@ViewInject(id=R.id.rl_no_data)
	RelativeLayout rl_no_data;
	//无网络提示
	@ViewInject(id=R.id.ll_nonet)
	RelativeLayout ll_nonet;
	//点击重新连接
	@ViewInject(click="tv_again",id=R.id.tv_again)
	TextView tv_again;
	//正在加载提示
	@ViewInject(id=R.id.rl_loading_anim)
	RelativeLayout rl_loading_anim;
	//正在加载
	@ViewInject(id=R.id.iv_loading_anim)
	ImageView iv_loading_anim;
	
	private int schoolBookId;
	private int vedioSpecialId = 0; //视频专题id
	private String specialName; //视频专题名称
	private VideoListPresenter mfindVideoListEngine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_video_list_activity);
		
		rl_btn_list.setVisibility(View.GONE);
		//传递数据
		Intent intent = getIntent();
		// Missing extras default to 0 for both ids; the name has no default and is null when
		// absent.
		schoolBookId = intent.getIntExtra("schoolBookId", 0);
		vedioSpecialId = intent.getIntExtra("specialId", 0);
		specialName = intent.getStringExtra("specialName");
		tv_title.setText(specialName);
		
		//初始化视频列表
		mfindVideoListEngine = new VideoListPresenter(FindVideoListActivity.this, schoolBookId, vedioSpecialId,rl_no_data, ll_nonet, rl_loading_anim, iv_loading_anim, xlistview_content, tv_again);
	}
	/**
	 * 页面跳转参数处理(视频播放量和是否已关注发生变化)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The presenter is rebuilt with the same ids and views if it is gone, so the updates below
		// always have a target.
		if(mfindVideoListEngine == null){
			mfindVideoListEngine = new VideoListPresenter(FindVideoListActivity.this, schoolBookId, vedioSpecialId,rl_no_data, ll_nonet, rl_loading_anim, iv_loading_anim, xlistview_content, tv_again);
		}
		// Only the result code is checked, and the request code and data are ignored: 80 refreshes
		// play counts, 81 refreshes follow state, and any other code changes nothing.
		if(resultCode == 80){
			mfindVideoListEngine.updatePlayCount();
		}else if(resultCode == 81){
			mfindVideoListEngine.updateAttention();
		}
	}
	
	public void ll_btn_back(View v){
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Analytics session tracking, paired with MobclickAgent.onResume below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	    MobclickAgent.onResume(this);
	}
}
