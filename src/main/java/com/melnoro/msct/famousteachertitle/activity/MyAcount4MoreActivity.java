/*
 * Shows the signed-in user's account page: a header with avatar and name filled by
 * UserHeaderHelper, and six rows that either open related screens or, for phone binding, run a
 * check through the same helper. onCreate inflates the layout, creates the helper and then calls
 * initView, which needs both. The activity is the click listener for every row. onActivityResult
 * passes one specific child result back to whoever started this screen.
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
import com.melnoro.msct.famousteachertitle.account.UserHeaderHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;

import net.tsz.afinal.annotation.view.ViewInject;

// 我的账户
public class MyAcount4MoreActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;

	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	@ViewInject(id = R.id.ll_btn_back, click = "ll_btn_back")
	LinearLayout ll_btn_back;

	@ViewInject(id = R.id.tv_myname)
	TextView tv_myname;

	@ViewInject(id = R.id.iv_teacherImg)
	CircleImageView iv_teacherImg;

	@ViewInject(id = R.id.iv_loading_anim)
	ImageView iv_loading_anim;

	@ViewInject(id = R.id.rl_binphone)
	RelativeLayout rl_binphone;
	
	@ViewInject(id = R.id.rl_gifter)
	RelativeLayout rl_gifter;
	
	@ViewInject(id = R.id.rl_pay)
	RelativeLayout rl_pay;
	
	@ViewInject(id = R.id.rl_mybuygift)
	RelativeLayout rl_mybuygift;
	
	@ViewInject(id = R.id.rl_mysendgift)
	RelativeLayout rl_mysendgift;
	
	@ViewInject(id = R.id.rl_mybuyclass)
	RelativeLayout rl_mybuyclass;
	
	/**
	 * Created in onCreate before initView, since initView and the phone-binding row both call into
	 * it.
	 */
	private UserHeaderHelper myAcount4MoreActivityEngine;
	
	/**
	 * Reused for each navigation in onClick; it only holds the last intent built.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myacount4more);
		myAcount4MoreActivityEngine = new UserHeaderHelper(this);
		initView();
	}

	public void initView() {
		rl_btn_list.setVisibility(View.GONE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("我的账户");
		// Fills the avatar and name views through the helper; it reads the annotated view fields,
		// so it runs only after setContentView has set up the layout.
		myAcount4MoreActivityEngine.showUserInfo(iv_teacherImg, tv_myname);
		rl_binphone.setOnClickListener(this);
		rl_gifter.setOnClickListener(this);
		rl_pay.setOnClickListener(this);
		rl_mybuygift.setOnClickListener(this);
		rl_mysendgift.setOnClickListener(this);
		rl_mybuyclass.setOnClickListener(this);
		params.addActivity(this);
	}

	public void ll_btn_back(View view) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugLog.log("resultCode--->"+resultCode);
		// Only a child result with code 3 whose extras carry result equal to 1 is forwarded. For
		// example, a child returning 3 with result=1 makes this screen report code 3 and the same
		// data when it finishes. Any other code, or a null intent, leaves this screen's result
		// unchanged.
		if (resultCode == 3 && data != null && data.getExtras().getInt("result") == 1) {
			setResult(3,data);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_binphone:
			// Disabled before the check starts so that repeated taps cannot start a second check.
			// The row itself is handed to checkPhoneBinding along with the loading animation view.
			rl_binphone.setEnabled(false);
			myAcount4MoreActivityEngine.checkPhoneBinding(iv_loading_anim,rl_binphone);
			break;
		case R.id.rl_gifter:
			// The remaining rows use startActivity, not startActivityForResult, so their screens
			// report nothing back here.
			intent = new Intent(MyAcount4MoreActivity.this,MyGiftTradeActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_pay:
			intent = new Intent(MyAcount4MoreActivity.this,RechargeHaoTiBiActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_mybuygift:
			intent = new Intent(MyAcount4MoreActivity.this,MyGiftTradeBuyActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_mysendgift:
			intent = new Intent(MyAcount4MoreActivity.this,MyGiftTradeSendActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_mybuyclass:
			intent = new Intent(MyAcount4MoreActivity.this,BuyClassRecordActivity.class);
			startActivity(intent);
			break;
		}
		
	}
	
	
}
