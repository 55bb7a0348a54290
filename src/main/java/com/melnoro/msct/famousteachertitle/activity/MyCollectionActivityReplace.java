/*
 * Hosts the user's collections in a two-tab FragmentTabHost: one tab for micro-class videos, one
 * for guidance entries. init wires the header and sets up the tab host before initTab adds the
 * tabs. Each tab's fragment is later looked up by its tab tag, so that results from detail screens
 * can refresh the matching list. Both the back key and the header back button set result code 45
 * before finishing.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.fragment.MyCollectVideoFragment;
import com.melnoro.msct.famousteachertitle.fragment.ZhiJinCollectFragment;
import com.melnoro.msct.famousteachertitle.view.FragmentTabHost;
import com.umeng.analytics.MobclickAgent;

public class MyCollectionActivityReplace extends FragmentActivity implements
		View.OnClickListener {
	private GloableParams gloableParams;

	public static final String ACTION_NAME = "add_cancle_attention";
	public static final String ARG_NAME = "key";

	private FragmentTabHost mTabHost;

	private LinearLayout ll_back;

	/**
	 * Cached fragment references, filled lazily in onActivityResult from the fragment manager
	 * rather than when the tabs are created.
	 */
	private MyCollectVideoFragment newMyCollectVideoFragment;
	private ZhiJinCollectFragment newMyCollectZhiJinFragment;
	/**
	 * Tab tags; onActivityResult looks the fragments up with the same literal strings, so changing
	 * one here means changing the lookup too.
	 */
	private static final String TAB_VIDEO = "video";
	private static final String TAB_ZHIJIN = "zhijin";

	private TextView tv_class_room;// 教室
	private RelativeLayout rl_teacherImg;// 头像
	private TextView tv_lines;
	private TextView tv_teacherName;
	private ImageView iv_mainupordown;// 上下
	ImageView iv_loading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_collection1);
		init();
	}

	private void init() {
		iv_loading = (ImageView) findViewById(R.id.iv_loading);
		rl_teacherImg = (RelativeLayout) findViewById(R.id.rl_teacherImg);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		tv_lines = (TextView) findViewById(R.id.tv_lines);
		tv_class_room = (TextView) findViewById(R.id.tv_class_room);
		tv_teacherName = (TextView) findViewById(R.id.tv_teacherName);
		iv_mainupordown = (ImageView) findViewById(R.id.iv_mainupordown);
		rl_teacherImg.setVisibility(View.GONE);
		tv_lines.setVisibility(View.GONE);
		tv_class_room.setVisibility(View.GONE);
		iv_mainupordown.setVisibility(View.GONE);
		tv_teacherName.setText("我的收藏");
		mTabHost = (FragmentTabHost) findViewById(R.id.tab_host);
		// Kept so that onActivityResult can read the shared video object when the video tab needs
		// refreshing.
		gloableParams = (GloableParams) getApplicationContext();
		// setup must run before initTab adds any tab; realtabcontent is the container id passed
		// for the tab fragments.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		initTab();

		ll_back.setOnClickListener(this);
	}

	private void initTab() {
		TabHost.TabSpec tab = mTabHost.newTabSpec(TAB_VIDEO);
		tab.setIndicator(getIndicatorView("微课堂", 1));
		mTabHost.addTab(tab, MyCollectVideoFragment.class, null);

		tab = mTabHost.newTabSpec(TAB_ZHIJIN);
		tab.setIndicator(getIndicatorView("指津", 2));
		mTabHost.addTab(tab, ZhiJinCollectFragment.class, null);
		mTabHost.setOnTabChangedListener(new CollectionTabChangeListener(this));
	}

	/**
	 * Type 1 inflates the video tab layout and type 2 the guidance tab layout. Both layouts must
	 * contain tv_option_tiji, since the title is written there.
	 */
	private View getIndicatorView(String title, int itype) {
		View view = null;
		if (itype == 1)
			view = getLayoutInflater().inflate(R.layout.a_collect_tiji, null);
		else if (itype == 2)
			view = getLayoutInflater().inflate(R.layout.a_collect_rests, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_option_tiji);
		tv.setText(title);
		return view;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 means the video list changed: the video fragment is refreshed with the
		// item held in the application-wide params, not from the returned intent.
		if (resultCode == 1) // MyCollectVideoFragment
		{
			if(newMyCollectVideoFragment==null){
				newMyCollectVideoFragment = (MyCollectVideoFragment) getSupportFragmentManager()
					  .findFragmentByTag("video");
			}			
			newMyCollectVideoFragment.updateCollect(gloableParams.getVideo());
		} else if (resultCode == 2) // ZhiJinCollectFragment
		{
			// Result code 2 carries the changed entry, whether an operation happened (false if
			// absent) and its comment count (0 if absent). All three are passed straight to the
			// guidance fragment.
			FamousZhiJin famousZhiJin = (FamousZhiJin) data
					.getSerializableExtra("famousZhiJin");
			boolean isOperation = data.getBooleanExtra("isOperation", false);
			int recordCommentSum = data.getIntExtra("recordCommentSum", 0);
			if(newMyCollectZhiJinFragment == null){
				newMyCollectZhiJinFragment = (ZhiJinCollectFragment) getSupportFragmentManager()
					  .findFragmentByTag("zhijin");
			}
			newMyCollectZhiJinFragment.updateCollect(famousZhiJin, isOperation, recordCommentSum);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Same exit as the header back button: drops the tab host reference and reports code 45
		// before finishing.
		mTabHost = null;
		setResult(45);
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			mTabHost = null;
			System.gc();
			setResult(45);
			this.finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
