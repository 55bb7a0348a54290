/*
 * Shows the user's list of purchased gifts. onCreate sets the layout, turns the header into a
 * titled page with the loading overlay visible, then hands the list, the two empty-state panels
 * and the loading views to a MyBuyGiftList engine and asks it to reload. The engine holds the
 * record lists; this screen only starts loads and empties those lists when it is destroyed.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.MyBuyGiftList;
import com.melnoro.msct.famousteachertitle.view.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

public class MyGiftTradeBuyActivity extends BaseActivity {
	
	/**
	 * afinal binds the view by id, and the click attribute sends taps to the method of that name,
	 * ll_btn_back below.
	 */
	@ViewInject(id = R.id.ll_btn_back, click = "ll_btn_back")
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;

	@ViewInject(id = R.id.lv_mygifttradebuy)
	XListView lv_mygifttradebuy; // 购买礼品记录
	
	@ViewInject(id = R.id.rl_loading_anim)
	RelativeLayout rl_loading_anim; 
	
	@ViewInject(id = R.id.iv_loading_anim)
	ImageView iv_loading_anim;
	
	@ViewInject(id = R.id.no_trade_detail)
	RelativeLayout no_trade_detail; // 无交易记录
	
	@ViewInject(id = R.id.no_trade_detail2)
	RelativeLayout no_trade_detail2; //交易记录加载不出来
	
	@ViewInject(id = R.id.tv_again , click = "tv_again")
	TextView tv_again;
	
	/**
	 * Created in onCreate after the views are bound, because its constructor receives the injected
	 * views; it holds the buyGifts and pageGifts lists.
	 */
	private MyBuyGiftList buyActivityEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygifttradebuy);
		initTitleView();
		buyActivityEngine = new MyBuyGiftList(this, lv_mygifttradebuy,no_trade_detail,no_trade_detail2,rl_loading_anim,iv_loading_anim);
		initView();
	}

	public void initTitleView() {
		// The loading overlay is shown before the engine starts its first load, so the page never
		// appears empty while the request runs.
		rl_loading_anim.setVisibility(View.VISIBLE);
		rl_btn_list.setVisibility(View.GONE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("购买礼品记录");
	}

	public void initView() {
		// Starts the first load; the engine decides which of the list, the no-record panel or the
		// load-failed panel is shown.
		buyActivityEngine.reload();
	}

	public void ll_btn_back(View view){
		finish();
	}
	
	/**
	 * 销毁之前清除数据
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Built again only if it is missing, so the lists can be cleared below without a null
		// check on the engine itself.
		if(buyActivityEngine == null){
			buyActivityEngine = new MyBuyGiftList(this, lv_mygifttradebuy,no_trade_detail,no_trade_detail2,rl_loading_anim,iv_loading_anim);
		}
		// Both lists are emptied only when present and non-empty, so a screen closed before any
		// data arrived has nothing to clear.
		if(buyActivityEngine.buyGifts != null && buyActivityEngine.buyGifts.size() > 0){
			buyActivityEngine.buyGifts.clear();
		}
		if(buyActivityEngine.pageGifts != null && buyActivityEngine.pageGifts.size() > 0){
			buyActivityEngine.pageGifts.clear();
		}
	}
	
	/**
	 * Retry action on the load-failed panel; it runs the same reload as the first load.
	 */
	public void tv_again(View view){
		if(buyActivityEngine == null){
			buyActivityEngine = new MyBuyGiftList(this, lv_mygifttradebuy,no_trade_detail,no_trade_detail2,rl_loading_anim,iv_loading_anim);
		}
		buyActivityEngine.reload();
	}

}
