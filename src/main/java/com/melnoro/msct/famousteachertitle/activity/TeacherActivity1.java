/*
 * Shows one teacher's page: a tab host with four fragment tabs, plus a sliding side menu whose
 * content is filled from an HTTP request for the teacher's specials made during onCreate. The
 * current teacher and the chosen special are kept in the shared GloableParams application object.
 * onCreate seeds that state from the intent, the save and restore callbacks carry it across
 * recreation, and back navigation clears it. Picking a special in the menu calls onSpecialPicked,
 * which stores it, reloads the question-set tab and closes the menu. A header dropdown slides in
 * and out, tracked by isShow, and a static handler can swap the follow button for the intro link.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.Phonepaper;
import com.melnoro.msct.famousteachertitle.bean.SpecialInfo;
import com.melnoro.msct.famousteachertitle.e.TeacherTiJiFragment;
import com.melnoro.msct.famousteachertitle.fragment.VideoFragment;
import com.melnoro.msct.famousteachertitle.fragment.CourseListFragment;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.view.FragmentTabHost;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.tsz.afinal.FinalHttp;

public class TeacherActivity1 extends SlidingFragmentActivity  implements
View.OnClickListener {


	public static final String ARG_NAME = "key";

	/**
	 * Static so the static handler can reach them. They are set in initView and cleared in
	 * onDestroy only while they still belong to that instance, because a newer instance may
	 * already have replaced them.
	 */
	static RelativeLayout rl_btn_list;

	static TextView tv_ok;

	private SlidingMenu slidingMenu;

	private FragmentTabHost mTabHost;

	/**
	 * On a fresh start this is a new menu fragment placed in menu_frame. After recreation the
	 * fragment manager's restored copy is looked up instead.
	 */
	protected com.melnoro.msct.famousteachertitle.e.TeacherMenuFragment mFrag;

	GloableParams gloableParams;

	FamousTeacherInfo famousTeacherInfo;

	// 下拉按钮
	ImageView iv_pull;
	private ImageView iv_btn_list;
	// 收藏标题的设置
	private RelativeLayout rl_teacher_intro_title;

	private RelativeLayout rl_tianjia_collection, rl_famous_rests;

	RelativeLayout rl_teacher_intro_titl, rl_background;

	/**
	 * teacherId and umid come from the logged-in user. initView uses both to decide whether the
	 * follow button shows, and teacherIntro passes umid on.
	 */
	private int teacherId;

	private int umid;


	private int tijiId = 0;
	private String specialName = "";

	public static ImageView iv_loading;

	private static final String TAB_TIJI = "tiji";
	private static final String TAB_ZHIJIN = "zhijin";

	private static final String TAB_RESTS = "rests";
	private static final String TAB_VIDEO = "video";

	private AnimationSet animationSet;
	private TranslateAnimation animation;
	private FinalHttp finalHttp = FinalHttpHolder.getHttp();
	List<SpecialInfo> specialInfos;


	@Override
	@SuppressLint("InlinedApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher1);

		// The cast works only because the app's Application is a GloableParams, which holds state
		// shared across screens.
		gloableParams = (GloableParams) getApplicationContext();

		gloableParams.addActivity(this);

		famousTeacherInfo = (FamousTeacherInfo) getIntent().getSerializableExtra("famousTeacherInfos");

		mTabHost = (FragmentTabHost) findViewById(R.id.tab_host);
		// setup has to run before initTab adds any tab. Tab fragments are shown in realtabcontent.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		initTab();

		animationSet = new AnimationSet(true);

		umid = gloableParams.getUserInfo().getMid();
		teacherId = gloableParams.getUserInfo().getTeacherId();


		// The intent value is used only when no teacher is held globally. initView reads
		// getTeacherInfo() right after this, so both being null would throw.
		if (gloableParams.getTeacherInfo() == null) {
			gloableParams.setTeacherInfo(famousTeacherInfo);
		}

		// 初始化视图
		initView();


		setSlidingActionBarEnabled(true);
		setBehindContentView(R.layout.menu_frame);
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager()
					.beginTransaction();

			mFrag = new com.melnoro.msct.famousteachertitle.e.TeacherMenuFragment();
			t.replace(R.id.menu_frame, mFrag);
			t.commit();
		} else {
			mFrag = (com.melnoro.msct.famousteachertitle.e.TeacherMenuFragment) this
					.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}


		// 多种设置菜单
		slidingMenu = getSlidingMenu();
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// The behind offset is how much of the content stays visible while the menu is open.
		// TOUCHMODE_FULLSCREEN lets a swipe anywhere on the content open it.
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setOnCloseListener(new SlidingMenu.OnCloseListener() {
			@Override
			public void onClose() {
			}
		});
		slidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
			@Override
			public void onOpen() {
			}
		});
	}


	/**
	 * Only indexes 1 to 4 inflate a layout, and initTab passes exactly these. Each of those
	 * layouts must contain tv_option_tiji, which receives the label.
	 */
	private View getIndicatorView(String name, int index) {

		View v = null;
		if (index == 1) {
			v = getLayoutInflater().inflate(R.layout.a_tiji, null);
		} else if (index == 2) {
			v = getLayoutInflater().inflate(R.layout.a_zhijin, null);
		} else if (index == 3) {
			v = getLayoutInflater().inflate(R.layout.a_video, null);
		} else if (index == 4) {
			v = getLayoutInflater().inflate(R.layout.a_rests, null);
		}

		TextView tv = (TextView) v.findViewById(R.id.tv_option_tiji);
		tv.setText(name);
		return v;
	}

	/**
	 * TAB_TIJI is also the tag onSpecialPicked switches to, so it must keep matching the tab added
	 * here.
	 */
	private void initTab() {

		TabHost.TabSpec tab_attention = mTabHost.newTabSpec(TAB_TIJI).setIndicator(getIndicatorView("题集", 1));
		mTabHost.addTab(tab_attention, TeacherTiJiFragment.class, null);

		TabHost.TabSpec tab_found = mTabHost.newTabSpec(TAB_ZHIJIN).setIndicator(getIndicatorView("指津", 2));
		mTabHost.addTab(tab_found, com.melnoro.msct.famousteachertitle.fragment.ZhiJinFragment.class, null);

		TabHost.TabSpec tab_video = mTabHost.newTabSpec(TAB_VIDEO).setIndicator(getIndicatorView("微课", 3));
		mTabHost.addTab(tab_video, VideoFragment.class, null);

		TabHost.TabSpec tab_rests = mTabHost.newTabSpec(TAB_RESTS).setIndicator(getIndicatorView("其他", 4));
		mTabHost.addTab(tab_rests, CourseListFragment.class, null);

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
			}
		});

	}

	private void initView() {
		// 标题头部的处理
		rl_background = (RelativeLayout) findViewById(R.id.rl_background2);
		// While the dropdown is open, a touch on the background closes it and consumes the event.
		// While it is closed, false lets the touch pass through.
		rl_background.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (isShow) {
					hide(0);
					return true;
				} else {
					return false;
				}
			}
		});

		rl_teacher_intro_title = (RelativeLayout) findViewById(R.id.rl_teacher_intro_title);
		rl_teacher_intro_titl = (RelativeLayout) findViewById(R.id.rl_teacher_intro_titl);
		rl_tianjia_collection =(RelativeLayout) findViewById(R.id.rl_tianjia_collection);
		rl_famous_rests = (RelativeLayout) findViewById(R.id.rl_famous_rests);

		iv_loading = (ImageView) findViewById(R.id.iv_loading);
		// 返回键和刷新
		((LinearLayout) findViewById(R.id.ll_btn_back)).setOnClickListener(this);
		iv_pull = (ImageView) findViewById(R.id.iv_pull);
		iv_pull.setOnClickListener(this);

		((ImageView) findViewById(R.id.iv_mainupordown)).setVisibility(View.GONE);

		((TextView) findViewById(R.id.tv_title)).setText(gloableParams.getTeacherInfo().getTname());
		rl_btn_list = (RelativeLayout) findViewById(R.id.rl_btn_list);
		iv_btn_list = (ImageView) findViewById(R.id.iv_btn_list);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		rl_btn_list.setVisibility(View.GONE);
		tv_ok.setVisibility(View.VISIBLE);
		tv_ok.setText("简介");
		// The follow button replaces the intro text only when the teacher is not followed
		// (isAttention 0) and the teacher's mid matches neither the user's mid nor their
		// teacherId. For example, with umid 5 and a teacher mid of 5, the intro text stays.
		if((gloableParams.getTeacherInfo().getIsAttention()==0) && (gloableParams.getTeacherInfo().getMid()!=umid)&& (gloableParams.getTeacherInfo().getMid()!=teacherId)){
			rl_btn_list.setVisibility(View.VISIBLE);
			tv_ok.setVisibility(View.GONE);
		}

		tv_ok.setOnClickListener(this);
		rl_btn_list.setOnClickListener(this);

		// The request starts only after every view is bound, and the callback gets this activity.
		getTeacherSpecial();
	}

	/**
	 * When mFrag is still null, a new menu fragment is created so that showNoSpecials has an
	 * object to call.
	 */
	final void noSection() {
		if(mFrag==null){
			mFrag = new com.melnoro.msct.famousteachertitle.e.TeacherMenuFragment();
		}

		mFrag.showNoSpecials();
	}



	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The shared teacher and special are written here so that onRestoreInstanceState can put
		// them back into GloableParams after recreation.
		outState.putSerializable("famousTeacherInfo", gloableParams.getTeacherInfo());
		outState.putInt("specialId", gloableParams.getSpecialId());
		outState.putString("specialName", gloableParams.getSpecialName());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		gloableParams.setTeacherInfo((FamousTeacherInfo) savedInstanceState.getSerializable("famousTeacherInfo"));
		// getInt yields 0 when the key is absent, which is the same value back navigation uses for
		// no special.
		gloableParams.setSpecialId(savedInstanceState.getInt("specialId"));
		gloableParams.setSpecialName(savedInstanceState.getString("specialName"));
	}

	@Override
	protected void onResume() {

		// Back navigation of a page like this sets the shared teacher to null. This screen's
		// intent teacher is put back, so later reads of getTeacherInfo() still get a value.
		if (gloableParams.getTeacherInfo() == null) {
			gloableParams.setTeacherInfo(famousTeacherInfo);
		}



		// A comment-changed flag of 1 sends message 2 to the handler of a ZhiJinFragment.
		if (((GloableParams) getApplicationContext()).getCommentChanged() == 1) {
			com.melnoro.msct.famousteachertitle.fragment.ZhiJinFragment ttff = new com.melnoro.msct.famousteachertitle.fragment.ZhiJinFragment();
			ttff.handler.sendEmptyMessage(2);
		}

		// Reset to 0 on every resume, after the getCommentChanged() check.
		gloableParams.setCommentChanged(0);

		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Drops the static view references only when they still belong to this instance.
		if (rl_btn_list != null && rl_btn_list.getContext() == this) {
			rl_btn_list = null;
		}
		if (tv_ok != null && tv_ok.getContext() == this) {
			tv_ok = null;
		}
		super.onDestroy();
	}

	public static int ATTENTIONTEACHER = 1;
	/**
	 * what 1 hides the follow button and shows the intro text. If onDestroy has already cleared
	 * the views, the message is ignored.
	 */
	public static android.os.Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:

				if (rl_btn_list == null || tv_ok == null) {
					break;
				}
				rl_btn_list.setVisibility(View.GONE);
				tv_ok.setVisibility(View.VISIBLE);

				break;
			default:
				break;
			}
		}
	};

	private void getTeacherSpecial() {
		// Without a network connection, only a toast is shown and no request is made, so the menu
		// receives no specials.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "无网络，请检查您的网络连接", Toast.LENGTH_SHORT).show();
		} else {

			// Built from the teacher's mid and subject, so getTeacherInfo() must be non-null here.
			String url = "http://api.example/service/msct/mteac/phonespecial?teacherId=" + gloableParams.getTeacherInfo().getMid()+"&subject="+Uri.encode(gloableParams.getTeacherInfo().getSubject());
			ProgressDialogHelper.show(this);


			finalHttp.get(url, new TeacherSpecialsCallBack(this));

		}

	}

	private void showDialog() {
		new FollowRequiredDialog(this, this);
	}

	/**
	 * ll_teacher_intro_title按钮的点击收成事件
	 */
	boolean isShow = false;

	private void initItemList(View view) {
		if (isShow) {
			hide(0);
		} else {
			show();
		}
	}

	private void show() {
		isShow = true;

		rl_teacher_intro_titl.setVisibility(View.VISIBLE);
		rl_background.setVisibility(View.VISIBLE);
		rl_background.setClickable(true);
		rl_teacher_intro_titl.setClickable(true);
		iv_btn_list.setBackgroundResource(R.drawable.tacher_intro_close);

		// Slides the header from one parent height above (-1) down to its place over 400 ms.
		animation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
				Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, -1f,
				Animation.RELATIVE_TO_PARENT, 0f);
		animation.setDuration(400);
		animationSet.addAnimation(animation);
		rl_teacher_intro_title.startAnimation(animation);

		// These listeners are attached again each time the dropdown opens.
		rl_famous_rests.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 我的名师
				if (getSharedPreferences("login_uid", MODE_PRIVATE)
						.getInt("Mid", 0) != 0) {
					Intent intent = new Intent();
					intent.setClass(TeacherActivity1.this, RestsTeachersActivity1.class);
					startActivity(intent);
				} else {
					Toast.makeText(TeacherActivity1.this, "请登录", Toast.LENGTH_SHORT).show();
					showDialogDai();
				}
			}
		});

		rl_tianjia_collection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				teacherIntro();
			}
		});


	}

	/**
	 * ll_teacher_intro_title按钮的收回事件
	 */
	final void hide(int tag) {
		isShow = false;
		iv_btn_list.setBackgroundResource(R.drawable.tacher_intro_open);

		// Reverses the show slide over 500 ms. rl_teacher_intro_titl is hidden only in
		// onAnimationEnd, so the slide stays visible until it finishes.
		animation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
				Animation.ABSOLUTE, 0f,
				Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, -1f);
		animation.setDuration(500);
		animationSet.addAnimation(animation);
		rl_teacher_intro_title.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				rl_teacher_intro_titl.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

	}

	/**
	 * 跳转到教师详情页
	 */
	final void teacherIntro() {
		// Sends the teacher that came with this screen's intent, not the GloableParams copy, along
		// with the user's mid.
		Intent intent = new Intent();
		intent.setClass(this, TeacherIntroActivity1.class);
		intent.putExtra("famousTeacherInfo", famousTeacherInfo);
		intent.putExtra("umid", umid);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		/*
		 * 开启侧滑菜单 of里面嵌套的按钮
		 */
		case R.id.iv_pull:
			// Closes an open dropdown before toggling, so it is not left open behind the menu.
			if (isShow) {
				hide(0);
			}
			slidingMenu.toggle();
			break;
		/**
		 * 显示请老师方式 和收藏
		 */
		case R.id.rl_btn_list:
			initItemList(v);
			break;
		/**
		 * 简介
		 */
		case R.id.tv_ok:
			teacherIntro();
			break;
		/*
		 * 点击返回键的处理
		 */
		case R.id.ll_btn_back:

			// When the dropdown is open, back only closes it, and the break skips the reset of
			// the global teacher, special and list.
			if (isShow) {
				hide(0);
				break;
			} else {
				finish();
			}
			gloableParams.setSpecialId(0);
			gloableParams.setZhiJins(null);
			gloableParams.setSpecialInfos(null);
			gloableParams.setTeacherInfo((FamousTeacherInfo) null);

			break;
		case R.id.ll_publish_zhijin:// 发布指津
			Intent publish = new Intent(TeacherActivity1.this,
					PublishZhiJinActivity.class);
			startActivity(publish);
			break;

		default:
			break;
		}
	}

	//显示请代替老师的方式
	final void showDialogDai() {
		new LoginRequiredDialog(this, this);

	}


	@Override
	public void onBackPressed() {
		// The first back press only closes an open dropdown. Otherwise the shared teacher, special
		// and lists are cleared so the next teacher page starts empty, and the activity finishes.
		if (isShow) {
			hide(0);
		} else {

			mTabHost = null;
			gloableParams.setSpecialId(0);
			gloableParams.setZhiJins(null);
			gloableParams.setSpecialInfos(null);
			gloableParams.setTeacherInfo((FamousTeacherInfo) null);
			finish();

		}
	}


	/**
	 * The shared special id and name are set first and the tab is reloaded afterwards. No reload
	 * happens when the tab host is not attached.
	 */
	public void onSpecialPicked(Phonepaper phonepaper) {
		/**
		 * 处理From侧滑fragment传过来参数
		 */

		tijiId = phonepaper.getSpecialId();
		specialName = phonepaper.getPaperName();
		gloableParams.setSpecialId(tijiId);
		gloableParams.setSpecialName(specialName);


		if (mTabHost.mAttached) {
			FragmentTransaction ft = mTabHost.reloadTab(TAB_TIJI, null);
			if (ft != null) {
				// commitAllowingStateLoss lets the reload commit even if the activity's state has
				// already been saved.
				ft.commitAllowingStateLoss();
			}
		}





		this.slidingMenu.toggle();

	}

	/**
	 * Routes the library's toggle to the cached menu.
	 */
	@Override
	public void toggle() {
		slidingMenu.toggle();
	}

}
