/*
 * Shows a fixed-title list of two subject streams and hides the header's list button and arrow.
 * init fills itemList, wraps it in GradeAdapter and sets it on lv_science. Taps are handled by
 * ScienceItemClickListener, and back finishes the screen.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.GradeAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class ScienceActivity extends BaseActivity{
	
	@ViewInject(id=R.id.ll_btn_back,click="ll_btn_back")
	LinearLayout ll_btn_back;
	
	@ViewInject(id=R.id.tv_title)
	TextView tv_title;
	
	@ViewInject(id=R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	
	@ViewInject(id=R.id.iv_mainupordown)
	ImageView iv_mainupordown;
	
	@ViewInject(id=R.id.lv_science)  
	ListView lv_science;
	
	String [] sciences = {"理科","文科",};
	
	/**
	 * init appends to this field once per onCreate, so it holds exactly two entries and the
	 * adapter shows them in that order.
	 */
	List<String> itemList = new ArrayList<String>();
	
	private void init(){
		tv_title.setText("选择学科");
		rl_btn_list.setVisibility(View.GONE);
		iv_mainupordown.setVisibility(View.GONE);
		
		itemList.add("文科");
		itemList.add("理科");
		
		// The adapter receives itemList itself, so later changes to the list affect what it
		// displays.
		GradeAdapter adapter = new GradeAdapter(this, itemList,2,0);
		lv_science.setAdapter(adapter);
		setListener();
	}
	
	private void setListener() {
		lv_science.setOnItemClickListener(new ScienceItemClickListener(this));
	}
	
	public void ll_btn_back(View v){
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_science);
		// init must follow setContentView because it reads the injected views.
		init();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
