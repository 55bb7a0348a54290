/*
 * Shows one teacher's profile page: name, subject, school, follower count, flower count, avatar
 * and two tabs (introduction and show) over a two-fragment pager. The teacher comes from the
 * application-wide GloableParams. When the intent extra "type" is 1, the page instead requests the
 * teacher by the "mid" extra, and the response goes to TeacherInfoCallBack2. Follow and unfollow
 * send GET requests whose callbacks get this activity. After any screen started for a result
 * returns, the teacher is read again from GloableParams to refresh the flower count and follow
 * label. On exit the result code is 81 when type is 1 and typeAttention is set, otherwise 45.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.TabPagerAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.fragment.TeacherMessageFragment;
import com.melnoro.msct.famousteachertitle.fragment.TeacherShowFragment;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ScrollViewExtend;
import com.melnoro.msct.famousteachertitle.util.SubjectHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.util.WrapContentHeightViewPager;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;

/**
 * 教师简介课堂集合页面
 *
 */
public class TeacherSynopsisActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Bound to the view with id popu_layout, not to one named view_layout.
	 */
	FrameLayout view_layout;
	
	FrameLayout popu_layout1;
	
	/**
	 * Second row of tab buttons; clicks on rl_session_x and rl_show_x do the same as on rl_session
	 * and rl_show.
	 */
	RelativeLayout rl_session_x;
	
	RelativeLayout rl_show_x;
	
	RelativeLayout rl_session;
	
	RelativeLayout rl_show;
	
	TextView mySessionTv_x;
	
	TextView myShowTv_x;
	
	TextView mySessionTv;
	
	TextView myShowTv;
	
	LinearLayout iy_back;

	LinearLayout btn_send_flower;
	
	LinearLayout btn_look_look;
	
	/**
	 * Only one of bottom_show and bottom_hidden is visible at a time (see btnChange), and
	 * attentionJudge hides both on the user's own profile.
	 */
	LinearLayout bottom_show;
	LinearLayout bottom_hidden;
	
	RelativeLayout synopsis_header;
	
	LinearLayout top_layout;
	
	TextView attention_num;
	
	TextView teacher_name;
	
	TextView teacher_honor;
	
	TextView teacher_school;
	
	CircleImageView user_face_iv;
	
	/**
	 * Follow button; its label is either "+关注" or "取消关注", and onClick reads that label to decide
	 * between following and unfollowing.
	 */
	TextView attentionNum;
	
	TextView flowerNum;
	
	ImageView flowerId;
	ImageView myshowIv_x;
	ImageView mysessionIv_x;

	ImageView myshowIv;
	
	/**
	 * Holds the pager pages in tab order: index 0 is the introduction fragment and index 1 is the
	 * show fragment, matching setCurrentItem(0/1) in onClick.
	 */
	private ArrayList<Fragment> pagerItemList = new ArrayList<Fragment>();
    WrapContentHeightViewPager mPager;
	FamousTeacher info;
	ProgressDialog mProgressDialog;

	/**
	 * Member id of the logged-in user, sent as umid in the follow requests and compared with the
	 * teacher's mid.
	 */
	int umid;
	
	GloableParams params;
	/**
	 * Teacher id from the intent, used only when type is 1 to request the teacher.
	 */
	private int mid;
	int hight = 0;
	/**
	 * Read on exit: together with type 1 it selects result code 81 instead of 45.
	 */
	boolean typeAttention = false;
	TabPagerAdapter fragmentAdapter;
	
	/**
	 * Screen width in pixels; half of it is the tab indicator's width and its x offset for the
	 * second tab.
	 */
	private int SCREEN_WIDTH;
	/**
	 * Start and end x offsets of the last indicator animation, so the next one starts where the
	 * previous ended.
	 */
	private float preX;
	private float currentX;
	
	/**
	 * 页面来源类型，为1时根据mid从网络获取老师信息
	 */
	private int type;
	
	ScrollViewExtend synopsis_scrollview;
	
	private FinalHttp finalHttp = FinalHttpHolder.getHttp();
	private User user;
	
	
	/**
	 * mtype 6 swaps the bottom button bar for the alternative one; every other mtype shows the
	 * normal bar.
	 */
	private void btnChange()
	{
		if(info.getMtype() == 6)
		{
			bottom_show.setVisibility(View.GONE);
			bottom_hidden.setVisibility(View.VISIBLE);
		}else{
			bottom_show.setVisibility(View.VISIBLE);
			bottom_hidden.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//简介界面
		case R.id.rl_session:
			introductionShow();
			mPager.setCurrentItem(0);
			break;
		//视频界面
		case R.id.rl_show:
			exhibitionShow();
			mPager.setCurrentItem(1);
			break;
		case R.id.rl_session_x:
			introductionShow();
			mPager.setCurrentItem(0);
			break;
		case R.id.rl_show_x:
			exhibitionShow();
			mPager.setCurrentItem(1);
			break;
		case R.id.btn_send_flower:
			// The teacher's mid is compared with the user's own mid, so users can't send flowers
			// to themselves; in that case the click does nothing.
			if(info.getMid()!=Integer.parseInt(umid+"")){
				Intent intent = new Intent();
				intent.setClass(TeacherSynopsisActivity.this, SendFlowersActivity.class);
				intent.putExtra("videoOrSynopsis", 0); //0、简介界面 其它课堂界面
				// Request code 1; onActivityResult ignores request and result codes and refreshes
				// from GloableParams on any return.
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.iy_back:
			// Same result-code choice as onBackPressed, so the back button and the system back key
			// report the same thing to the caller.
			if (type == 1 && typeAttention) {
				this.setResult(81);
			} else {
				this.setResult(45);
			}
			this.finish();
			break;
		case R.id.btn_look_look:
			Intent intent2 = new Intent();
			intent2.setClass(TeacherSynopsisActivity.this, TeacherClassRoomActivity.class);
			intent2.putExtra("famousTeacher", info);
			startActivityForResult(intent2,1);
			break;
		case R.id.attentionNum:
			if (!NetworkUtils.isNetworkAvailable(TeacherSynopsisActivity.this)) {
				ToastUtil.showQuickToast(TeacherSynopsisActivity.this, R.string.no_net);
				return;
			}
			TextView vv = (TextView) v;
			CharSequence str = vv.getText();
			// Follows only when both the model and the label say "not following"; any other
			// combination opens the unfollow confirmation.
			if (info.getHasAttention() == 0 && "+关注".equals(str.toString())) {
				attentionTeacherActivity(umid, vv);

			} else {
				showAbandonDttentionDialog();
			}
			break;
		}
	}
	
	/**
	 * 关注老师请求
	 */
	private void attentionTeacherActivity(int umid, TextView vv)
	{
		// The network is checked again here as well as in onClick, so a direct call is also
		// guarded.
		if(!NetworkUtils.isNetworkAvailable(TeacherSynopsisActivity.this))
		{
			ToastUtil.showQuickToast(TeacherSynopsisActivity.this, R.string.no_net);
			return;
		}
		ProgressDialogHelper.show(this);
		String url = "http://app.example/service/msct/teacherInfo/addAttention"+"?fmid="+info.getMid()+"&umid="+umid;
		// The label view is passed to the callback so it can be updated once the request answers.
		finalHttp.get(url, new AddAttentionCallBack(this, vv));
	}

	
	/**
	 * 取消关注老师请求
	 * @param umid
	 */
	void abandonAttentionTeacherActivity(int umid)
	{
		if(!NetworkUtils.isNetworkAvailable(TeacherSynopsisActivity.this))
		{
			ToastUtil.showQuickToast(TeacherSynopsisActivity.this, R.string.no_net);
			return;
		}
		ProgressDialogHelper.show(this);
		String url = "http://app.example/service/msct/teacherInfo/cancelAttention"+"?fmid="+info.getMid()+"&umid="+umid;
		// Unlike the follow request, no view is passed; the callback gets only the activity.
		finalHttp.get(url, new CancelAttentionCallBack(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_synopsis);
		// The user info must already be set in GloableParams, since its mid and name are read here
		// and later without a null check.
		params = (GloableParams) this.getApplication();
		info = params.getTeacher();
		umid = params.getUserInfo().getMid();
		user = params.getUserInfo();
		type = this.getIntent().getIntExtra("type", 0);
		mid = this.getIntent().getIntExtra("mid", 0);
		// Views must be bound before listeners are attached and default states set, so this order
		// is required.
		initView();
		initListenner();
		initDate();
		// With type 1 the profile fields are filled only after the teacher request; otherwise
		// loadDate uses the teacher already in GloableParams.
		if (type == 1) {
			getTeacher();
		} else {
			loadDate();
		}
		
		
	}
	
	/**
	 * 显示确认是否取消关注老师的对话框
	 */
	private void showAbandonDttentionDialog()
	{
		// The dialog is not kept; the activity is passed in twice, and 1001 goes to the dialog's
		// constructor.
		new CancelAttentionDialog(TeacherSynopsisActivity.this, TeacherSynopsisActivity.this, 1001);
	}
	
	
	
	private void initView() {
		mPager = (WrapContentHeightViewPager) findViewById(R.id.viewpager);
		attention_num = (TextView) findViewById(R.id.attention_num);
		teacher_name = (TextView) findViewById(R.id.teacher_name);
		mySessionTv = (TextView) findViewById(R.id.mySessionTv);
		mySessionTv_x = (TextView) findViewById(R.id.mySessionTv_x);
		myShowTv = (TextView) findViewById(R.id.myShowTv);
		myShowTv_x = (TextView) findViewById(R.id.myShowTv_x);
		iy_back = (LinearLayout) findViewById(R.id.iy_back);
		teacher_honor = (TextView) findViewById(R.id.teacher_honor);
		teacher_school = (TextView) findViewById(R.id.teacher_school);
		mysessionIv_x = (ImageView) findViewById(R.id.mysessionIv_x);
		attentionNum = (TextView) findViewById(R.id.attentionNum); 
		myshowIv_x = (ImageView) findViewById(R.id.myshowIv_x);
		flowerNum = (TextView) findViewById(R.id.flowerNum);
		flowerId = (ImageView) findViewById(R.id.flowerId);
		myshowIv = (ImageView) findViewById(R.id.myshowIv);
		user_face_iv = (CircleImageView) findViewById(R.id.user_face_iv);
		bottom_show = (LinearLayout) findViewById(R.id.bottom_show);
		bottom_hidden = (LinearLayout) findViewById(R.id.bottom_hidden);
		top_layout = (LinearLayout) findViewById(R.id.top_layout);
		synopsis_scrollview=(ScrollViewExtend) findViewById(R.id.synopsis_scrollview);
		view_layout=(FrameLayout) findViewById(R.id.popu_layout);
		popu_layout1 = (FrameLayout) findViewById(R.id.popu_layout1);
		rl_session=(RelativeLayout) findViewById(R.id.rl_session);
		rl_show=(RelativeLayout) findViewById(R.id.rl_show);
		synopsis_header=(RelativeLayout) findViewById(R.id.synopsis_header);
		rl_session_x = (RelativeLayout) findViewById(R.id.rl_session_x);
		rl_show_x = (RelativeLayout) findViewById(R.id.rl_show_x);
		btn_send_flower=(LinearLayout) findViewById(R.id.btn_send_flower);
		btn_look_look=(LinearLayout) findViewById(R.id.btn_look_look);
		
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width in pixels of the default display, e.g. 1080, which gives a 540-pixel tab
		// indicator.
		SCREEN_WIDTH = dm.widthPixels;
	}
	
	/**事件监听*/
	private void initListenner()
	{
		rl_session.setOnClickListener(this);
		rl_show.setOnClickListener(this);
		rl_session_x.setOnClickListener(this);
		rl_show_x.setOnClickListener(this);
		attentionNum.setOnClickListener(this);
		iy_back.setOnClickListener(this);
		btn_send_flower.setOnClickListener(this);
		btn_look_look.setOnClickListener(this);
	}
	
	private void initDate()
	{
		//主要是控制底部的btn是否显示
		initBottomBtn();
		introductionShow();
		setFlowerNum(0);
	}
	

	/**
	 * 显示简介的页面的tab状态
	 */
	void introductionShow(){
		// Highlights the introduction label in both tab rows and clears the show label, so both
		// rows show the same state.
		mySessionTv.setBackgroundResource(R.drawable.viewpoint_content_bg1);
		myShowTv.setBackgroundResource(0);

		mySessionTv_x.setBackgroundResource(R.drawable.viewpoint_content_bg1);
		myShowTv_x.setBackgroundResource(0);

		mysessionIv_x.setVisibility(View.VISIBLE);
		myshowIv_x.setVisibility(View.INVISIBLE);
		
	}
	
	/**
	 * 显示视频的页面的tab状态
	 */
	void exhibitionShow(){
		mySessionTv.setBackgroundResource(0);
		myShowTv.setBackgroundResource(R.drawable.viewpoint_content_bg1);
		// Only this method makes myshowIv visible; introductionShow leaves its visibility
		// unchanged.
		myshowIv.setVisibility(View.VISIBLE);
		
		mySessionTv_x.setBackgroundResource(0);
		myShowTv_x.setBackgroundResource(R.drawable.viewpoint_content_bg1);
		mysessionIv_x.setVisibility(View.INVISIBLE);
		myshowIv_x.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 将tab指示图片平移到对应页的位置
	 * @param index 0 第一页，1 第二页
	 */
	void initAnimation(int index)
	{
		// Index 0 moves the indicator to x 0 and index 1 to half the screen, e.g. 540 on a
		// 1080-pixel screen (integer division). Any other index leaves the offsets alone and
		// replays the previous move.
		if (index == 0) {
			preX = currentX;
			currentX = 0.0f;
		} else if (index == 1) {
			preX = currentX;
			currentX = SCREEN_WIDTH / 2;
		}
		Animation animation = new TranslateAnimation(preX, currentX, 0.0f, 0.0f);
		// Fill-after keeps the indicator at its end position once the 500 ms animation finishes.
		animation.setFillAfter(true);
		animation.setDuration(500);
		myshowIv.setAnimation(animation);
	}
	
	/**
	 * 初始化底部按钮的显示状态
	 */
	private void initBottomBtn()
	{
		bottom_show.setVisibility(View.VISIBLE);
		bottom_hidden.setVisibility(View.GONE);
	}
	

	/**
	 * 根据老师信息填充页面数据
	 */
	@SuppressLint("NewApi")
	void loadDate(){
		// btnChange runs before attentionJudge, so on the user's own profile attentionJudge's
		// hiding of both bars wins.
		btnChange();
		introductionShow();
		attention_num.setText(info.getAttention_num()+"");
		teacher_name.setText(info.getTname());
		teacher_honor.setText(SubjectHelper.getSubjectName(info.getSubject(), TeacherSynopsisActivity.this));
		teacher_school.setText(info.getSchool());
		setFlowerNum(info.getFlower_num());
		try {
			// The server's photo path is appended to the app host. The placeholder and error image
			// cover loading failures, and the catch covers exceptions thrown while building the
			// request.
			Picasso.with(TeacherSynopsisActivity.this).load("http://app.example"+info.getPhotoPath())
			.placeholder(R.drawable.people).transform(new CropSquareTransformation()).error(R.drawable.people).into(user_face_iv);
		} catch (Exception e1) {
			user_face_iv.setBackgroundResource(R.drawable.people);
		}
		// The indicator is made half the screen wide so it covers exactly one of the two tabs.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SCREEN_WIDTH/2,LinearLayout.LayoutParams.WRAP_CONTENT);
		myshowIv.setLayoutParams(lp);
		attentionJudge();
		TeacherMessageFragment teacherMessageFragment = new TeacherMessageFragment();
		TeacherShowFragment teacherShowFragment = new TeacherShowFragment();
		// Fragments are appended to the shared list, which the adapter then uses as its pages.
		pagerItemList.add(teacherMessageFragment);
		pagerItemList.add(teacherShowFragment);
		TabPagerAdapter fragAdapter = new TabPagerAdapter(getSupportFragmentManager(), pagerItemList);
		mPager.setAdapter(fragAdapter);
		mPager.setOnPageChangeListener(new SynopsisPageChangeListener(TeacherSynopsisActivity.this));
		synopsis_scrollview.setScrollViewListener(new SynopsisScrollListener(TeacherSynopsisActivity.this));
	}

	/**
	 * 关注判断初始化关注文本
	 */
	private void attentionJudge() {
		// The user's own profile is detected by comparing the teacher's name with the user's name.
		// A match hides the follow button and both bottom bars.
		if(info.getTname().equals(user.getName())){
			attentionNum.setVisibility(View.GONE);
			bottom_show.setVisibility(View.GONE);
			bottom_hidden.setVisibility(View.GONE);
			
		}else{
			attentionNum.setVisibility(View.VISIBLE);
			if(info.getHasAttention() == 0){
				attentionNum.setText("+关注");
			}else{
				attentionNum.setText("取消关注");
			}
		}
	}
	
	public FamousTeacher getInfo() {
		return info;
	}

	public void setInfo(FamousTeacher info) {
		this.info = info;
	}

	public void setFlowerNum(int flowerNum) {
		// A positive count shows "x" plus the number, e.g. 5 gives "x5". Zero or a negative count
		// hides both the count and the flower icon.
		if(flowerNum > 0){
			this.flowerNum.setVisibility(View.VISIBLE);
			this.flowerNum.setText("x"+flowerNum);
			this.flowerId.setVisibility(View.VISIBLE);
		}else{
			this.flowerNum.setVisibility(View.GONE);
			this.flowerNum.setText("x"+flowerNum);
			this.flowerId.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 改变关注数量
	 * @param attentionNumber 关注数量
	 */
	public void changeAttention(int attentionNumber){
		attention_num.setText(attentionNumber + "");
	}
	
	@Override
	public void onBackPressed() {
		if (type == 1
				&& typeAttention == true) {
			this.setResult(81);
		} else {
			this.setResult(45);
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Another screen may have changed the shared teacher, so it is read again. A null teacher
		// leaves the display unchanged.
		info = params.getTeacher();
		if (info != null) {
			setFlowerNum(info.getFlower_num());
			attentionJudge();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	
	
	private void getTeacher() {
		// The user's mid is sent as umid and the intent's mid as fmid.
		String url = "http://app.example/service/msct/home/userByMid?umid=" + user.getMid() + "&fmid=" + mid;
		finalHttp.get(url, new TeacherInfoCallBack2(this));
	}
}
