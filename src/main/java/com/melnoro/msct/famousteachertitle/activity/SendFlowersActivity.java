/*
 * Lets the user send flowers to the teacher held in the GloableParams application object, with
 * FlowerController doing the loading, sending and closing. onCreate reads the caller's
 * videoOrSynopsis mode and picks a layout. A teacher with a nonzero flower count gets the send
 * form, and back returns a result. Otherwise a one-page VerticalViewPager of text is shown, and
 * back closes without a result. The controller must exist before initSendView, which immediately
 * loads the user's flower count into my_flowers_num.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.FlowerController;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.view.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class SendFlowersActivity extends BaseActivity implements OnClickListener{

	private int offset=0; 
	private int currIndex=0;//当前页卡编号

	ImageButton input_keyboard;//键盘按钮
	TextView my_flowers_num;//我的鲜花数
	EditText num_flowers; //输入送花的数量
	LinearLayout btn_sendflower_send; //送花的按钮
	LinearLayout change_net_btn;
	RelativeLayout ll_nonet;
	LinearLayout btn_sendflower_buy; //购花的按钮

	FrameLayout rl_send;//输入送花布局
	ScrollView sv_content;//全布局
	LinearLayout lin_onclick;//点击屏幕的时候要直接隐藏软键盘
	LinearLayout ll_btn_back;//返回按钮

	VerticalViewPager verticalViewPager;
	private List<View> listViews;
	GuidePagerAdapter adapter;
	/**
	 * Passed through Html.fromHtml, so any markup or entities in it are rendered, not shown
	 * literally.
	 */
	String showSession="送老师一束鲜花,一个月内老师微课想看就看。疑点难点随时跟老师互动哦,老师微课仍在更新呢~";
	/**
	 * Taken from the launching intent, default 0; back uses it to choose which extras go into the
	 * result.
	 */
	private int videoOrSynopsis = 0;

	ProgressDialog mProgressDialog;
	InputMethodManager imm;

	/**
	 * Created once in onCreate; back fills it as the result intent, and onClick retargets the same
	 * object to launch BuyFlowersActivity.
	 */
	Intent intent;

	Bitmap bmp ;
	private int bmpH ;
	Drawable draw;

	FlowerController myEngine;	
	private FamousTeacher myTeacer;
	private GloableParams gloableParams;

	/**
	 * Set true only when the teacher's flower count is nonzero, i.e. when the send form is shown.
	 */
	boolean iscanBack=false;
	TextView text_session;

	final void back(){
		// In the text-page mode the screen closes without calling setResult.
		if(!iscanBack){
			myEngine.closeActivity();
			return;
		}

		// imm is assigned in onCreate, so it is available before any back press.
		if(imm.isActive()){
			KeyboardUtil.hideKeyboard(getApplicationContext(), num_flowers);
		}
		// Mode 0 returns the controller's position under "flower", mode 1 returns nothing, and
		// modes 2 and 3 return the teacher under "famousTeacher", all with result code 1. Any
		// other value matches no branch, so back leaves the screen open.
		if(videoOrSynopsis == 0){
			intent.putExtra("flower", myEngine.getPosition());
			setResult(1,intent);
			myEngine.closeActivity();
		}else if(videoOrSynopsis == 1){
			myEngine.closeActivity();
		}else if(videoOrSynopsis == 2){
			intent.putExtra("famousTeacher", myEngine.getTeacher());
			setResult(1,intent);
			myEngine.closeActivity();
		}else if(videoOrSynopsis == 3){
			intent.putExtra("famousTeacher", myEngine.getTeacher());
			setResult(1,intent);
			myEngine.closeActivity();
		}
	}

	GifView btn_popu_down=null;
	private void initSendView(){
		sv_content=(ScrollView) findViewById(R.id.sv_content);
		lin_onclick=(LinearLayout) findViewById(R.id.lin_onclick);
		ll_nonet=(RelativeLayout) findViewById(R.id.rl_wifi);
		text_session = (TextView) findViewById(R.id.text_session);
		text_session.setText(Html.fromHtml(showSession));

		//返回按钮
		ll_btn_back=(LinearLayout) findViewById(R.id.ll_btn_back);
		my_flowers_num=(TextView) findViewById(R.id.my_flowers_num);
		num_flowers=(EditText) findViewById(R.id.num_flowers);
		// The count defaults to 1; setSelection(1) puts the cursor after that single digit.
		num_flowers.setText("1");
		num_flowers.setSelection(1);
		num_flowers.addTextChangedListener(new FlowerCountWatcher(this));
		// The progress dialog is shown before loadFlowers starts so the load runs behind it.
		ProgressDialogHelper.showProgressDialog(this);
		myEngine.loadFlowers(my_flowers_num,ll_nonet,sv_content);

		btn_sendflower_buy=(LinearLayout) findViewById(R.id.btn_sendflower_buy);
		btn_sendflower_send=(LinearLayout) findViewById(R.id.btn_sendflower_send);
		input_keyboard=(ImageButton) findViewById(R.id.input_keyboard);
		change_net_btn=(LinearLayout) findViewById(R.id.change_net_btn);
		change_net_btn.setOnClickListener(new SubmitFlowersClickListener(this));
		lin_onclick.setOnClickListener(new HideKeyboardClickListener(this));
		ll_btn_back.setOnClickListener(new BackClickListener2(this));
		btn_sendflower_buy.setOnClickListener(new BuyFlowersClickListener(this));//购花点击事件
		btn_sendflower_send.setOnClickListener(new ValidateFlowersClickListener(this));//送花点击事件
		input_keyboard.setOnClickListener(new ClearFlowersClickListener(this));
	}

	/** 返回的时候接收数据 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any child screen that returns code 1 makes the displayed flower count reload.
		if(resultCode==1){
			myEngine.loadFlowers(my_flowers_num,ll_nonet,sv_content);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendflowers);
		intent=new Intent();
		videoOrSynopsis = getIntent().getIntExtra("videoOrSynopsis", 0);

		// The teacher comes from the application object and getFlower_num is called on it at once,
		// so it must be set before this screen opens.
		gloableParams=(GloableParams)getApplicationContext();
		myTeacer=gloableParams.getTeacher();



		rl_send=(FrameLayout) findViewById(R.id.rl_send);
		verticalViewPager=(VerticalViewPager)findViewById(R.id.verticalViewPager);	
		imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);


		if(myTeacer.getFlower_num()!=0){
			rl_send.setVisibility(View.VISIBLE);
			verticalViewPager.setVisibility(View.GONE);
			iscanBack=true;


		}else{
			rl_send.setVisibility(View.GONE);
			verticalViewPager.setVisibility(View.VISIBLE);
			iscanBack=false;
			listViews = new ArrayList<View>();
			LayoutInflater inflater = getLayoutInflater();
			// The single text page is inflated without a parent and becomes the pager's only page.
			listViews.add(inflater.inflate(R.layout.fragment_flower_text, null));		
			adapter=new GuidePagerAdapter(this,listViews);
			verticalViewPager.setAdapter(adapter);
			verticalViewPager.setCurrentItem(0);

		}
		// Created after the layout branch but before initSendView, which calls loadFlowers on it.
		myEngine=new FlowerController(this,myTeacer,videoOrSynopsis);
		initSendView();

	}

	@Override
	public void onBackPressed() {
		// The hardware back key goes through the same back path as the header button's listener.
		back();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		btn_popu_down=null;

	}


	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Only the buy button id is handled; setClass points the shared intent at
		// BuyFlowersActivity.
		case R.id.btn_sendflower_buy:
			intent.setClass(this, BuyFlowersActivity.class);
			startActivity(intent);
			break;
		}

	}


}
