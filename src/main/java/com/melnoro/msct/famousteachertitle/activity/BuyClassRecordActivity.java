/*
 * Lists the user's micro-lesson purchase records. It hands the list view and the loading,
 * empty-state and retry views to a BuyClassListManager, which loads and shows the data. onCreate
 * shows the loading overlay and title first, then builds the manager and asks it to fill the list.
 * The retry button repeats that request. On destroy the manager's buyClasses and pageResults lists
 * are emptied.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.BuyClassListManager;
import com.melnoro.msct.famousteachertitle.view.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 购买微课记录
 *
 */
public class BuyClassRecordActivity extends BaseActivity {
	private BuyClassListManager buyClassRecordActivityEngine;
	@ViewInject(id=R.id.lv_mygifttradebuy)
	XListView lv_mygifttradebuy;
	@ViewInject(id=R.id.rl_loading_anim)
	RelativeLayout rl_loading_anim;
	@ViewInject(id=R.id.iv_loading_anim)
	ImageView iv_loading_anim;
	@ViewInject(id=R.id.no_trade_detail)
	RelativeLayout no_trade_detail;  
	@ViewInject(id=R.id.no_trade_detail2)
	RelativeLayout no_trade_detail2;
	@ViewInject(id=R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	@ViewInject(click="ll_btn_back",id=R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	@ViewInject(id=R.id.tv_title)
	TextView tv_title;
	@ViewInject(click="tv_again",id=R.id.tv_again)
	TextView tv_again;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyclassrecord);
		initTitleView();
		// Built after setContentView, since it needs the views taken from that layout.
		buyClassRecordActivityEngine = new BuyClassListManager(BuyClassRecordActivity.this,
				lv_mygifttradebuy,no_trade_detail,no_trade_detail2,rl_loading_anim,iv_loading_anim);
		// Marks this screen as the current activity in the shared params object.
		params.setCurrentActivity(BuyClassRecordActivity.this);//记录标识
		initView();
	}
	/**
	 * 显示详细信息的视图
	 * **/
	public void initView(){
		buyClassRecordActivityEngine.showListView();
	}

	public void ll_btn_back(View v){
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//释放资源
		if (buyClassRecordActivityEngine==null)
			buyClassRecordActivityEngine = new BuyClassListManager(BuyClassRecordActivity.this,
					lv_mygifttradebuy,no_trade_detail,no_trade_detail2,rl_loading_anim,iv_loading_anim);

		// Each list is cleared only when it is non-null and non-empty.
		if(buyClassRecordActivityEngine.buyClasses != null && buyClassRecordActivityEngine.buyClasses.size() > 0)
			buyClassRecordActivityEngine.buyClasses.clear();

		if(buyClassRecordActivityEngine.pageResults != null && buyClassRecordActivityEngine.pageResults.size() > 0)
			buyClassRecordActivityEngine.pageResults.clear();
	}

	public void initTitleView() {
		// The loading overlay is made visible before initView starts the list request.
		rl_loading_anim.setVisibility(View.VISIBLE);
		rl_btn_list.setVisibility(View.GONE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("购买微课记录");
	}
	public void tv_again(View v){
		// Creates the manager if it is missing before asking it to reload the list.
		if (buyClassRecordActivityEngine==null)
			buyClassRecordActivityEngine = new BuyClassListManager(BuyClassRecordActivity.this,
					lv_mygifttradebuy,no_trade_detail,no_trade_detail2,rl_loading_anim,iv_loading_anim);
		buyClassRecordActivityEngine.showListView();
	}
}
