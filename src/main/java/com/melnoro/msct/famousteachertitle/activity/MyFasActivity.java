/*
 * Shows the user's followers in a paged XListView loaded through AttentionListLoader, which is
 * given two status layouts to toggle. onCreate creates the loader after the layout is set, then
 * loads the first page. The retry text loads the first page again.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.AttentionListLoader;
import com.melnoro.msct.famousteachertitle.view.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

public class MyFasActivity extends BaseActivity {
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;

	@ViewInject(id = R.id.ll_btn_back, click = "ll_btn_back")
	LinearLayout ll_btn_back;

	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	@ViewInject(id = R.id.lv_myfas)
	XListView lv_myfas;
	
	@ViewInject(id = R.id.no_trade_detail)
	RelativeLayout no_trade_detail;
	
	@ViewInject(id = R.id.tv_again,click = "click")
	TextView tv_again;
	
	@ViewInject(id = R.id.no_trade_detail2)
	RelativeLayout no_trade_detail2;
	
	private AttentionListLoader fasEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfas);
		fasEngine = new AttentionListLoader(this,no_trade_detail2,no_trade_detail);
		initTitleView();
		initView();
	}
	
	public void initTitleView() {
		rl_btn_list.setVisibility(View.GONE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("我的粉丝");
	}

	public void initView() {
		fasEngine.loadFirstPage(lv_myfas,no_trade_detail2);
	}

	/**
	 * Retry handler: recreates the loader if it is missing, then restarts from the first page.
	 */
	public void click(View v) {
		if(fasEngine == null){
			fasEngine = new AttentionListLoader(this,no_trade_detail2,no_trade_detail);
		}
		fasEngine.loadFirstPage(lv_myfas,no_trade_detail2);
	}
	
	public void ll_btn_back(View view) {
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(fasEngine == null){
			fasEngine = new AttentionListLoader(this,no_trade_detail2,no_trade_detail);
		}
		// Empties the loader's follower list and new-item list only when they hold entries; null
		// or empty lists are left alone.
		if(fasEngine.fasList!=null&&fasEngine.fasList.size()>0){
			fasEngine.fasList.clear();
		}
		if(fasEngine.newItems!=null&&fasEngine.newItems.size()>0){
			fasEngine.newItems.clear();
		}
	}
}
