/*
 * Shows a list of strings from the launching Intent as a selection list for registration, with the
 * screen title also taken from the Intent. The list goes to a RegistSelectionAdapter, and taps are
 * handled by a RegistSelectionItemClickListener that is given this activity. Both the back button
 * and the back area close the screen.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.RegistSelectionAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 注册选项的选择列表界面
 */
public class RegistSelectionActivity extends BaseActivity {

	@ViewInject(click = "bt_back",id=R.id.bt_back)
	Button bt_back;
	@ViewInject(click = "bt_back",id=R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.tv_title_text)
	TextView mTitle;
	
	@ViewInject(id=R.id.lv_selection)
	ListView mListView;
	List<String> itemList;
	
	@ViewInject(id=R.id.tv_title)
	TextView tv_title;
	@ViewInject(id=R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	
	public void bt_back(View v) {
		finish();
	}
	
	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_selection_activity);
		
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		
		//自定义标题
		rl_btn_list.setVisibility(View.GONE);
		tv_title.setText(title);

		// The "list" extra must be a serialized List of strings; the adapter is built from it.
		itemList = (List<String>) intent.getSerializableExtra("list");
		RegistSelectionAdapter mAdapter = new RegistSelectionAdapter(this,itemList);
		
		mListView.setAdapter(mAdapter);
		
		mListView.setOnItemClickListener(new RegistSelectionItemClickListener(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Umeng page tracking expects this onPause call to be paired with the onResume call below.
		MobclickAgent.onPause(this);
	}



	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
