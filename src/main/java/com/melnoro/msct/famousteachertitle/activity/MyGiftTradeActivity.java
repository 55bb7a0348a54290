/*
 * Shows the user's flower balance and lets them buy more. FlowerCountLoader receives the count
 * text and the loading views. It is asked to load the count on start, on retry and after a
 * purchase screen returns code 1. initTitleView makes the loading layout visible before the loader
 * is created, so the first load starts with it showing.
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
import com.melnoro.msct.famousteachertitle.account.FlowerCountLoader;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;

import net.tsz.afinal.annotation.view.ViewInject;

// 我的礼品
public class MyGiftTradeActivity extends BaseActivity {
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;

	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	@ViewInject(id = R.id.ll_btn_back, click = "ll_btn_back")
	LinearLayout ll_btn_back;

	@ViewInject(id = R.id.tv_flowrs)
	TextView tv_flouers;

	@ViewInject(id = R.id.iv_teacherImg)
	CircleImageView iv_teacherImg;
	
	@ViewInject(id = R.id.no_trade_detail)
	RelativeLayout no_trade_detail;
	
	@ViewInject(id = R.id.iv_loading_anim)
	ImageView iv_loading_anim;

	@ViewInject(id = R.id.rl_mygiftlayout)
	RelativeLayout rl_mygiftlayout;
	
	@ViewInject(id = R.id.rl_loading_anim)
	RelativeLayout rl_loading_anim;
	
	@ViewInject(id = R.id.tv_again,click="tv_again")
	TextView tv_again;
	
	@ViewInject(id = R.id.rl_buyflowrs,click="rl_buyflowrs")
	RelativeLayout rl_buyflowrs;
	
	private FlowerCountLoader myGiftTradeEngine;
	
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygifttrade);
		initTitleView();
		myGiftTradeEngine = new FlowerCountLoader(this,tv_flouers,rl_loading_anim, iv_loading_anim);
		initView();
	}

	public void initTitleView() {
		rl_loading_anim.setVisibility(View.VISIBLE);
		rl_btn_list.setVisibility(View.GONE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("我的礼品");
	}

	public void initView() {
		myGiftTradeEngine.loadFlowerCount();
	}

	public void ll_btn_back(View view) {
		finish();
	}

	/**
	 * Retry reloads the count with the same loader, without resetting any views first.
	 */
	public void tv_again(View view) {
		myGiftTradeEngine.loadFlowerCount();
	}

	public void rl_buyflowrs(View view) {
		intent = new Intent();
		intent.setClass(MyGiftTradeActivity.this, BuyFlowersActivity.class);
		// Request code 2 is used for the purchase screen, but onActivityResult checks only the
		// result code.
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 from any child reloads the count; other codes leave the shown value as it
		// is.
		if(resultCode==1){
			myGiftTradeEngine.loadFlowerCount();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
