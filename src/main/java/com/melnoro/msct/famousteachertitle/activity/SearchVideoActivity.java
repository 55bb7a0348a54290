/*
 * Hosts a video search screen whose work is done by SearchController. The activity inflates the
 * layout, hands every injected view to the controller and relays returning results. When a child
 * screen returns result code 80 the controller resyncs play counts; code 81 resyncs attention
 * state.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.SearchController;
import com.melnoro.msct.famousteachertitle.view.XListView;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;

public class SearchVideoActivity extends BaseActivity {

	@ViewInject(id=R.id.tv_search_hint)
	TextView tv_search_hint;

	@ViewInject(id=R.id.tv_search_hint2)
	TextView tv_search_hint2;

	@ViewInject(id=R.id.xlistview_content)
	XListView xlistview_content;//加载的视图

	@ViewInject(id=R.id.lv_search_video_title)
	ListView lv_search_video_title;//搜索标题

	@ViewInject(id=R.id.lv_search_video_history)
	ListView lv_search_video_history;//历史搜索记录

	@ViewInject(id=R.id.ll_nonet)
	RelativeLayout ll_nonet;

	@ViewInject(id=R.id.rl_no_data)
	RelativeLayout rl_no_data;
	
	@ViewInject(id=R.id.tv_search,click="tv_search")
	TextView tv_search;

	@ViewInject(id=R.id.tv_again,click="tv_again")
	TextView tv_again;

	@ViewInject(id=R.id.et_userName)
	EditText et_userName;

	@ViewInject(id=R.id.iv_deleteName,click="iv_deleteName")
	ImageView iv_deleteName;

	/**
	 * Assigned in onCreate, so it is null only before onCreate has run.
	 */
	private SearchController searchVideoEngine;

	public void ll_btn_back(View v){
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// It branches on resultCode, not requestCode, so any launched screen returning 80 or 81
		// triggers a sync, and other codes are ignored.
		if(resultCode == 80){
			if(searchVideoEngine != null){
				searchVideoEngine.syncPlayCount();
			}
		}else if(resultCode == 81){
			if(searchVideoEngine != null){
				searchVideoEngine.syncAttention();
			}
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_video);
		// The views are passed after setContentView, when the injected fields are filled; the
		// controller then owns the search, history and no-network behaviour.
		searchVideoEngine = new SearchController(SearchVideoActivity.this, iv_deleteName, et_userName, tv_search_hint, tv_search_hint2, rl_no_data, ll_nonet, xlistview_content, tv_search, tv_again, lv_search_video_title, lv_search_video_history);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume are paired so each visit to this screen is timed.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
