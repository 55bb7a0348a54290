/*
 * Shows the user's list of sent gifts in the same way as the purchase list: the layout and header
 * are set, then a MySendGiftList engine receives the list, the two empty-state panels and the
 * loading views. Loading starts from onResume rather than onCreate, so the list loads on first
 * display and again each time the screen comes back to the foreground; the retry button calls
 * reload instead.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.MySendGiftList;
import com.melnoro.msct.famousteachertitle.view.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

public class MyGiftTradeSendActivity extends BaseActivity{

	@ViewInject(id = R.id.ll_btn_back, click = "ll_btn_back")
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;

	@ViewInject(id = R.id.lv_mygifttradesend)
	XListView lv_mygifttradesend;
	@ViewInject(id = R.id.no_trade_detail)
	RelativeLayout  no_trade_detail;
	@ViewInject(id = R.id.rl_loading_anim)
	RelativeLayout rl_loading_anim; 
	
	@ViewInject(id = R.id.iv_loading_anim)
	ImageView iv_loading_anim;
	
	@ViewInject(id = R.id.no_trade_detail2)
	RelativeLayout no_trade_detail2; //交易记录加载不出来
	
	@ViewInject(id = R.id.tv_again , click = "tv_again")
	TextView tv_again;
	
	/**
	 * Holds the sendGifts and pageGifts lists cleared in onDestroy; it must exist before onResume,
	 * which calls it without a null check.
	 */
	private MySendGiftList sendActivityEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygifttradesend);
		initTitleView();
		// Built after setContentView and initTitleView so the injected views it receives are
		// bound.
		sendActivityEngine = new MySendGiftList(this, lv_mygifttradesend,no_trade_detail,no_trade_detail2,rl_loading_anim,iv_loading_anim);
		initView();
	}

	public void initTitleView() {
		rl_loading_anim.setVisibility(View.VISIBLE);
		rl_btn_list.setVisibility(View.GONE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("送出礼品记录");
	}

	/**
	 * Left empty; the first load comes from onResume, which Android always runs after onCreate.
	 */
	public void initView() {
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
		// Rebuilt only if missing, so the list checks below can read its fields.
		if(sendActivityEngine == null){
			sendActivityEngine = new MySendGiftList(this, lv_mygifttradesend,no_trade_detail,no_trade_detail2,rl_loading_anim,iv_loading_anim);
		}
		if(sendActivityEngine.sendGifts != null && sendActivityEngine.sendGifts.size() > 0){
			sendActivityEngine.sendGifts.clear();
		}
		if(sendActivityEngine.pageGifts != null && sendActivityEngine.pageGifts.size() > 0){
			sendActivityEngine.pageGifts.clear();
		}
	}
	
	/**
	 * Retry action on the load-failed panel; it calls reload, not the refresh used in onResume.
	 */
	public void tv_again(View view){
		if(sendActivityEngine == null){
			sendActivityEngine = new MySendGiftList(this, lv_mygifttradesend,no_trade_detail,no_trade_detail2,rl_loading_anim,iv_loading_anim);
		}
		sendActivityEngine.reload();
	}
	
	/**
	 * 再次刷新
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display and on every return to this screen, so records added elsewhere
		// show up without a manual retry.
		sendActivityEngine.refresh();
	}

}
