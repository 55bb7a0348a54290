/*
 * Runs the main screen: a bottom bar of five tabs and two title-bar toggles that swap fragments
 * inside the single container rl_middle_content. onClick resets and highlights the tab bar, sets
 * the title and the clickable flags, then calls showAndHideFragment. That method hides every
 * fragment created so far in one transaction, then adds a lazily built fragment or shows the
 * existing one. curFragmentPosition records the visible screen and drives onBackPressed: from any
 * other screen Back returns to the attention tab, and on that tab two presses within three seconds
 * exit. onActivityResult routes result codes from child activities to the fragments that exist.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.attention.AttentionLoader;
import com.melnoro.msct.famousteachertitle.attention.MessageNoticeThread;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.SaveFmids;
import com.melnoro.msct.famousteachertitle.fragment.FindTeacherFragment;
import com.melnoro.msct.famousteachertitle.fragment.HotVideoListFragment;
import com.melnoro.msct.famousteachertitle.fragment.MyAttentionFragment;
import com.melnoro.msct.famousteachertitle.fragment.MyFragment;
import com.melnoro.msct.famousteachertitle.fragment.SettingFragment;
import com.melnoro.msct.famousteachertitle.fragment.StudentLoginFragment;
import com.melnoro.msct.famousteachertitle.fragment.VideoFragment2;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.PreferencesHelper;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalDb;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private Uri mImageCaptureUri;
	public static String subjectId = "YW";
	// Only provinceName is written back by onActivityResult; the province id read there goes into
	// a local variable of the same name.
	public int provinceId = -1;
	public String provinceName = "北京";
	// The Application object cast to GloableParams; it holds the user and teacher info and the
	// activity list that are shared between screens.
	private GloableParams params;

	public LinearLayout ll_bottom_myattention, ll_bottom_findteacher,
			ll_bottom_zhaoweike, ll_bottom_more, ll_bottom_xuehao;
	private TextView tv_bottom_myattention, tv_bottom_findteacher,
			tv_bottom_zhaoweike, tv_bottom_more, tv_bottom_xuehao;
	private ImageView iv_bottom_myattention, iv_bottom_findteacher,
			iv_bottom_zhaoweike, iv_bottom_more, iv_bottom_xuehao;

	public TextView tv_aera_attention, tv_subject_attention, tv_hot_weike,
			tv_zhaoweike;
	
	private RelativeLayout rl_title,rl_zhaoweike,rl_hot_weike,rl_search,rl_title_hot;


	private TextView tv_title, tv_topright;

	private FragmentManager fragmentManager;

	FragmentTransaction mTransaction;

	private MyAttentionFragment myAttentionFragment;
	private FindTeacherFragment findTeaFragment;
	private VideoFragment2 zhaoWkFragment;
	private StudentLoginFragment xueHaoFragment;
	private MyFragment mFTTMyFragment;
	private SettingFragment mSettingFragment;
	private HotVideoListFragment hotVideoListFragment;

	// Holds the position last passed to showAndHideFragment: 0 to 4 for the bottom tabs, 5 for hot
	// videos and 6 for the rebuilt video list. The default branch resets it to 0, and it is saved
	// under the key "positon".
	private int curFragmentPosition = 0;

	private FinalDb db;

	// Read from the launching intent's extras; it decides whether onCreate opens the attention tab
	// or the find-teacher tab.
	private boolean hasAttention;

	// Timestamps of the last two Back presses on the attention tab, oldest first, used for the
	// exit-on-double-press check.
	long[] mHits = new long[2];

	// Maps a bottom-tab position to its normal or pressed drawable. Positions outside 0 to 4
	// return -1.
	private int getImageID(int position, boolean isPressed) {
		int imageId = -1;
		switch (position) {
		case 0:// 我的关注
			imageId = isPressed ? R.drawable.guanzhuclick : R.drawable.guanzhums;
			break;
		case 1:// 发现名师
			imageId = isPressed ? R.drawable.mingshiclick : R.drawable.mingshi;
			break;
		case 2:// 招微课
			imageId = isPressed ? R.drawable.weikeclick : R.drawable.weike;
			break;
		case 3:// 更多
			imageId = isPressed ? R.drawable.homeclick : R.drawable.home;
			break;
		case 4:// 学号激活
			imageId = isPressed ? R.drawable.jihuomaclick : R.drawable.jihuoma;
			break;
		default:
			break;
		}
		return imageId;
	}

	// Hides every fragment instantiated so far. It must run before the show or add in
	// showAndHideFragment so that only one screen is visible in the container.
	private void hideFrament(FragmentTransaction mTransaction) {
		if (myAttentionFragment != null) {
			mTransaction.hide(myAttentionFragment);
		}
		if (findTeaFragment != null) {
			mTransaction.hide(findTeaFragment);
		}
		if (zhaoWkFragment != null) {
			mTransaction.hide(zhaoWkFragment);
		}
		if (xueHaoFragment != null) {
			mTransaction.hide(xueHaoFragment);
		}
		if (mSettingFragment != null) {
			mTransaction.hide(mSettingFragment);
		}
		if (mFTTMyFragment != null) {
			mTransaction.hide(mFTTMyFragment);
		}
		if(hotVideoListFragment!=null){
			mTransaction.hide(hotVideoListFragment);
		}
		if (zhaoWkFragment != null) {
			mTransaction.hide(zhaoWkFragment);
		}
	}

	// Timestamps of the last two calls, oldest first, shared by hideSelectAreaAndSubject and the
	// find-teacher branch of onBackPressed, so a call to either one shifts the history seen by the
	// other.
	long[] hits = new long[2];
	/** 隐藏选择地区、学科 */
	private void hideSelectAreaAndSubject() {
		// Shifts the previous timestamp into slot 0 and records now in slot 1. The panel is
		// collapsed only if the previous call was at least 500 ms ago. Example: calls at 1000 and
		// 1300 give hits[0]=1000, which is greater than 1300-500=800, so nothing happens.
		System.arraycopy(hits, 1, hits, 0, hits.length - 1);
		hits[hits.length - 1] = SystemClock.uptimeMillis();
		if (hits[0] <= SystemClock.uptimeMillis() - 500) {
			if (findTeaFragment != null && findTeaFragment.isPanelShowing()) {
				findTeaFragment.resetLayouts();
			}
		}
	}

	// Looks up every view field. It must run after setContentView and before setListener or
	// initView, because both of those dereference these fields.
	private void init() {
		ll_bottom_myattention = (LinearLayout) findViewById(R.id.ll_bottom_myattention);
		ll_bottom_findteacher = (LinearLayout) findViewById(R.id.ll_bottom_findteacher);
		ll_bottom_zhaoweike = (LinearLayout) findViewById(R.id.ll_bottom_zhaoweike);
		ll_bottom_xuehao = (LinearLayout) findViewById(R.id.ll_bottom_xuehao);
		ll_bottom_more = (LinearLayout) findViewById(R.id.ll_bottom_more);
		tv_bottom_myattention = (TextView) findViewById(R.id.tv_bottom_myattention);
		tv_bottom_findteacher = (TextView) findViewById(R.id.tv_bottom_findteacher);
		tv_bottom_zhaoweike = (TextView) findViewById(R.id.tv_bottom_zhaoweike);
		tv_bottom_xuehao = (TextView) findViewById(R.id.tv_bottom_xuehao);
		tv_bottom_more = (TextView) findViewById(R.id.tv_bottom_more);
		iv_bottom_myattention = (ImageView) findViewById(R.id.iv_bottom_myattention);
		iv_bottom_findteacher = (ImageView) findViewById(R.id.iv_bottom_findteacher);
		iv_bottom_zhaoweike = (ImageView) findViewById(R.id.iv_bottom_zhaoweike);
		iv_bottom_xuehao = (ImageView) findViewById(R.id.iv_bottom_xuehao);
		iv_bottom_more = (ImageView) findViewById(R.id.iv_bottom_more);
		
		rl_title_hot=(RelativeLayout) findViewById(R.id.rl_title_hot);
		rl_zhaoweike=(RelativeLayout) findViewById(R.id.rl_zhaoweike);
		rl_hot_weike=(RelativeLayout) findViewById(R.id.rl_hot_weike);
		tv_zhaoweike=(TextView) findViewById(R.id.tv_zhaoweike);
		tv_hot_weike=(TextView) findViewById(R.id.tv_hot_weike);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_topright = (TextView) findViewById(R.id.tv_topright);
		rl_title=(RelativeLayout) findViewById(R.id.rl_title);
		rl_search=(RelativeLayout) findViewById(R.id.rl_search);
	}

	// Puts all five tabs back to the unselected icon and grey text; each caller then highlights
	// one tab.
	private void initView() {
		iv_bottom_myattention.setImageResource(getImageID(0, false));
		iv_bottom_findteacher.setImageResource(getImageID(1, false));
		iv_bottom_zhaoweike.setImageResource(getImageID(2, false));
		iv_bottom_more.setImageResource(getImageID(3, false));
		iv_bottom_xuehao.setImageResource(getImageID(4, false));

		tv_bottom_myattention.setTextColor(0xFF999999);
		tv_bottom_findteacher.setTextColor(0xFF999999);
		tv_bottom_zhaoweike.setTextColor(0xFF999999);
		tv_bottom_more.setTextColor(0xFF999999);
		tv_bottom_xuehao.setTextColor(0xFF999999);
	}

	// All tab and title-bar clicks go to this activity's onClick, which dispatches on view id.
	private void setListener() {
		ll_bottom_myattention.setOnClickListener(this);
		ll_bottom_findteacher.setOnClickListener(this);
		ll_bottom_zhaoweike.setOnClickListener(this);
		ll_bottom_more.setOnClickListener(this);
		ll_bottom_xuehao.setOnClickListener(this);
		
		rl_zhaoweike.setOnClickListener(this);
		rl_hot_weike.setOnClickListener(this);

		tv_topright.setOnClickListener(this);

		rl_search.setOnClickListener(this);
	}

	// Builds one transaction per switch. Fragments are created on first use and afterwards only
	// shown, so each keeps its state between visits.
	private void showAndHideFragment(int curFragmentPosition1) {
		mTransaction = fragmentManager.beginTransaction();
		hideFrament(mTransaction);
		curFragmentPosition = curFragmentPosition1;
		switch (curFragmentPosition1) {
		case 0:
			if (myAttentionFragment == null) {
				myAttentionFragment = new MyAttentionFragment();
				mTransaction.add(R.id.rl_middle_content, myAttentionFragment);
			} else {
				mTransaction.show(myAttentionFragment);
			}
			break;
		case 1:
			if (findTeaFragment == null) {
				findTeaFragment = new FindTeacherFragment();
				mTransaction.add(R.id.rl_middle_content, findTeaFragment);
			} else {
				mTransaction.show(findTeaFragment);
			}
			break;
		case 2:
			if (zhaoWkFragment == null) {
				zhaoWkFragment = new VideoFragment2();
				mTransaction.add(R.id.rl_middle_content, zhaoWkFragment);
			} else {
				mTransaction.show(zhaoWkFragment);
			}
			break;
		case 3:
			if (mFTTMyFragment == null) {
				mFTTMyFragment = new MyFragment();
				mTransaction.add(R.id.rl_middle_content, mFTTMyFragment);
			} else {
				mTransaction.show(mFTTMyFragment);
				// startWaitTask runs only when an existing fragment is shown again, not when it is
				// first added.
				mFTTMyFragment.startWaitTask();
			}
			break;
		case 4:
			if (xueHaoFragment == null) {
				xueHaoFragment = new StudentLoginFragment();
				mTransaction.add(R.id.rl_middle_content, xueHaoFragment);
			} else {
				mTransaction.show(xueHaoFragment);
			}
			break;
		/** 热门视频 */
		case 5:
			if (hotVideoListFragment == null) {
				hotVideoListFragment = new HotVideoListFragment();
				mTransaction.add(R.id.rl_middle_content, hotVideoListFragment);
				// On the first creation only, the current user's SaveFmids rows are deleted;
				// params.getUserInfo() must be non-null here. Later visits refresh the existing list
				// instead.
				db.deleteByWhere(SaveFmids.class, "umid="+params.getUserInfo().getMid());
			} else {
				mTransaction.show(hotVideoListFragment);
				// On later visits the existing hot-video list reloads its data instead of being
				// recreated.
				hotVideoListFragment.refreshData();
			}
			break;
		/** 招微课 */
		case 6:
			// Position 6 always replaces the video fragment with a new instance, so each tap
			// reloads it. It shares the zhaoWkFragment field with position 2.
			if (zhaoWkFragment != null) {
				mTransaction.remove(zhaoWkFragment);
			}
			zhaoWkFragment = new VideoFragment2();
			mTransaction.add(R.id.rl_middle_content, zhaoWkFragment);
			break;
		default:
			// Any unknown position falls back to the attention screen and records position 0.
			curFragmentPosition=0;
			if (myAttentionFragment == null) {
				myAttentionFragment = new MyAttentionFragment();
				mTransaction.add(R.id.rl_middle_content, myAttentionFragment);
			} else {
				mTransaction.show(myAttentionFragment);
			}
			break;
		}
		// commitAllowingStateLoss does not throw when the call comes after onSaveInstanceState,
		// for example from onActivityResult.
		mTransaction.commitAllowingStateLoss();
	}

	/** 更新关注、私信的消息数量 */
	private void updateMessage() {
		// Starts the attention and message-count loaders with the application context, so they do
		// not hold this activity.
		new AttentionLoader(getApplicationContext()).loadAttention();
		new MessageNoticeThread(getApplicationContext()).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 这里接收本Activity的requestCode，以及子Activity的resultCode
		if (resultCode == 0x3) {
			int result = 0;
			if (data != null)
				result = data.getExtras().getInt("result");
			if (result == 1) {
				DebugLog.log("MainActivity----onActivityResult");
				xueHaoFragment = null;
			}
		} else if (resultCode == 35) {
			if (data != null) {
				int provinceId = data.getExtras().getInt("privinceId");
				provinceName = data.getExtras().getString("privince");
				if (findTeaFragment != null) {
					findTeaFragment.setAreaText(provinceName, "");
					findTeaFragment.changeProvince(provinceName, provinceId);
					findTeaFragment.loadAreas(provinceId, 0);
				} else {
					showAndHideFragment(1);
				}
			}
		} else if (requestCode == 99) {
			if (mFTTMyFragment != null) {
				mFTTMyFragment.startWaitTask(); // 设置界面
			}
		}else if (resultCode==80) {
			if (hotVideoListFragment!=null) {
				hotVideoListFragment.getBottomLayout();
			}
			
		}
	}

	@Override
	public void onBackPressed() {
		// On the find-teacher tab, Back first closes an open area or subject panel and stays on
		// the screen, subject to the same 500 ms spacing as hideSelectAreaAndSubject.
		if (curFragmentPosition == 1) {// 发现名师页面
			System.arraycopy(hits, 1, hits, 0, hits.length - 1);
			hits[hits.length - 1] = SystemClock.uptimeMillis();
			if (hits[0] <= SystemClock.uptimeMillis() - 500) {
				if (findTeaFragment != null && findTeaFragment.isPanelShowing()) {
					findTeaFragment.getBottomLayout();
					return;
				}
			}
		}
		if (curFragmentPosition == 0) {// 关注页面
			// Exit needs a second press within 3000 ms. Example: presses at 10000 and 12000 give
			// mHits[0]=10000, which is at least 12000-3000=9000, so the app exits. Presses at
			// 10000 and 14000 fail the check and only show the toast.
			System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
			mHits[mHits.length - 1] = SystemClock.uptimeMillis();
			if (mHits[0] >= SystemClock.uptimeMillis() - 3000) {
				// Before exiting, it clears the teacher info and deletes the stored FamousTeacher
				// row for the current teacher, finishes every registered activity and removes the
				// "updateTime" preference.
				params.setTeacherInfo(null);
				FamousTeacher famousTeacher = params.getTeacher();
				if(famousTeacher!=null){
					db.deleteByWhere(FamousTeacher.class, "mid="+famousTeacher.getMid());
					params.clearTeacher();
				}
				params.finishAll();
				PreferencesHelper.remove(MainActivity.this, "updateTime");
			} else {
				ToastUtil.showQuickToast(getApplicationContext(), "再按一次返回键退出");
			}
		} else {// 其他Fragment时，点击返回首先显示第一个Fragment
			// From any other screen Back returns to the attention tab. The final onClick repeats
			// the highlighting and also sets the clickable flags and title-bar visibility.
			initView();
			iv_bottom_myattention.setImageResource(getImageID(0, true));
			tv_title.setText("我的关注");
			tv_title.setVisibility(View.VISIBLE);
			showAndHideFragment(0);
			curFragmentPosition = 0;
			onClick(ll_bottom_myattention);
		}
	}

	@Override
	public void onClick(View view) {
		// Each bottom-tab case follows the same order: reset the bar, highlight one tab, switch
		// the fragment, then make only the selected tab non-clickable so that tapping it again
		// does nothing.
		switch (view.getId()) {
		case R.id.ll_bottom_myattention:
			initView();
			hideSelectAreaAndSubject();
			tv_bottom_myattention.setTextColor(0xFF16AFF1);
			iv_bottom_myattention.setImageResource(getImageID(0, true));
			tv_title.setText("我的关注");
			tv_title.setVisibility(View.VISIBLE);
			showAndHideFragment(0);
			ll_bottom_myattention.setClickable(false);
			ll_bottom_findteacher.setClickable(true);
			ll_bottom_zhaoweike.setClickable(true);
			ll_bottom_more.setClickable(true);
			ll_bottom_xuehao.setClickable(true);
			rl_search.setVisibility(View.GONE);
			rl_title_hot.setVisibility(View.GONE);
			tv_topright.setVisibility(View.GONE);
			System.gc();
			break;
		case R.id.ll_bottom_findteacher:
			// This case does not call hideSelectAreaAndSubject, since it opens the screen that
			// owns the panel.
			initView();
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText("发现名师");
			tv_bottom_findteacher.setTextColor(0xFF16AFF1);
			iv_bottom_findteacher.setImageResource(getImageID(1, true));
			showAndHideFragment(1);
			ll_bottom_myattention.setClickable(true);
			ll_bottom_findteacher.setClickable(false);
			ll_bottom_zhaoweike.setClickable(true);
			ll_bottom_more.setClickable(true);
			ll_bottom_xuehao.setClickable(true);
			rl_search.setVisibility(View.GONE);
			rl_title_hot.setVisibility(View.GONE);
			tv_topright.setVisibility(View.GONE);
			System.gc();
			break;
		// The video tab opens the hot-video list (position 5) first and shows the search box and
		// the hot/all toggle in the title bar.
		case R.id.ll_bottom_zhaoweike:
			initView();
			hideSelectAreaAndSubject();
			tv_title.setVisibility(View.GONE);
			/** 热门视频tag */
			rl_hot_weike.setBackgroundResource(R.drawable.hot_video_radius_nor);
			rl_zhaoweike.setBackgroundColor(Color.TRANSPARENT);
			tv_bottom_zhaoweike.setTextColor(0xFF16AFF1);
			iv_bottom_zhaoweike.setImageResource(getImageID(2, true));
			showAndHideFragment(5);
			ll_bottom_myattention.setClickable(true);
			ll_bottom_findteacher.setClickable(true);
			ll_bottom_zhaoweike.setClickable(false);
			ll_bottom_more.setClickable(true);
			ll_bottom_xuehao.setClickable(true);
			rl_zhaoweike.setClickable(true);
			rl_hot_weike.setClickable(false);
			rl_search.setVisibility(View.VISIBLE);
			rl_title_hot.setVisibility(View.VISIBLE);
			tv_topright.setVisibility(View.GONE);
			System.gc();
			break;
		case R.id.ll_bottom_xuehao:
			initView();
			hideSelectAreaAndSubject();
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText("学习码/学号激活");
			tv_bottom_xuehao.setTextColor(0xFF16AFF1);
			iv_bottom_xuehao.setImageResource(getImageID(4, true));
			showAndHideFragment(4);
			ll_bottom_myattention.setClickable(true);
			ll_bottom_findteacher.setClickable(true);
			ll_bottom_zhaoweike.setClickable(true);
			ll_bottom_more.setClickable(true);
			ll_bottom_xuehao.setClickable(false);
			rl_title_hot.setVisibility(View.GONE);
			rl_search.setVisibility(View.GONE);
			tv_topright.setVisibility(View.GONE);
			break;
		case R.id.ll_bottom_more:
			initView();
			hideSelectAreaAndSubject();
			tv_title.setVisibility(View.VISIBLE);
			tv_topright.setVisibility(View.VISIBLE);
			tv_title.setText("我的");
			tv_topright.setText("设置");
			tv_topright.setTextSize(14);
			tv_bottom_more.setTextColor(0xFF16AFF1);
			iv_bottom_more.setImageResource(getImageID(3, true));
			showAndHideFragment(3);
			ll_bottom_myattention.setClickable(true);
			ll_bottom_findteacher.setClickable(true);
			ll_bottom_zhaoweike.setClickable(true);
			ll_bottom_more.setClickable(false);
			ll_bottom_xuehao.setClickable(true);
			rl_title_hot.setVisibility(View.GONE);
			rl_search.setVisibility(View.GONE);
			break;
		case R.id.tv_topright:
			// 设置
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, SetActivity.class);
			startActivityForResult(intent, 99);
			break;
		/** 最热门视频 */
		case R.id.rl_hot_weike:
			// Switches to the hot-video list without touching the tab highlight, and makes the hot
			// toggle non-clickable while it is active.
			ll_bottom_myattention.setClickable(true);
			ll_bottom_findteacher.setClickable(true);
			ll_bottom_zhaoweike.setClickable(false);
			ll_bottom_more.setClickable(true);
			ll_bottom_xuehao.setClickable(true);
			rl_zhaoweike.setClickable(true);
			rl_hot_weike.setClickable(false);
			/** 热门视频tag */
			rl_hot_weike.setBackgroundResource(R.drawable.hot_video_radius_nor);
			rl_zhaoweike.setBackgroundColor(Color.TRANSPARENT);
			showAndHideFragment(5);
			break;
		/** 招微课 */	
		case R.id.rl_zhaoweike:
			// Switches to the full video list (position 6), which is rebuilt on each tap, and
			// marks this toggle as the pressed one.
			ll_bottom_myattention.setClickable(true);
			ll_bottom_findteacher.setClickable(true);
			ll_bottom_zhaoweike.setClickable(false);
			ll_bottom_more.setClickable(true);
			ll_bottom_xuehao.setClickable(true);
			rl_hot_weike.setClickable(true);
			rl_zhaoweike.setClickable(false);
			rl_zhaoweike.setBackgroundResource(R.drawable.hot_video_radius_pressed);
			rl_hot_weike.setBackgroundColor(Color.TRANSPARENT);
			showAndHideFragment(6);
			break;
		case R.id.rl_search:
			startActivity(new Intent(this, SearchVideoActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		// Order matters here. fragmentManager, init and setListener must all be set before the
		// final onClick, because onClick calls showAndHideFragment and touches the views. Screen
		// size is stored in static fields of GloableParams for use by other code.
		super.onCreate(arg0);
		setContentView(R.layout.activity_main);
		params = (GloableParams) getApplication();
		params.addActivity(this);
		db = DbHelper.getDatabase(getApplicationContext());
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			hasAttention = bundle.getBoolean("hasAttention", false);
		}
		updateMessage();
		Display display = getWindowManager().getDefaultDisplay();
		GloableParams.screenWidth = display.getWidth();
		GloableParams.screenHeight = display.getHeight();
		fragmentManager = getSupportFragmentManager();
		init();
		setListener();
		if (hasAttention) {
			onClick(ll_bottom_myattention);
		} else {
			onClick(ll_bottom_findteacher);
		}
	}

	@Override
	protected void onDestroy() {
		// Removes this activity from the shared list so that finishAll no longer reaches it, then
		// swaps in an empty layout.
		super.onDestroy();
		ProgressDialogHelper.dismiss();
		params.getActivities().remove(this);
		setContentView(R.layout.activity_null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(MainActivity.this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reads back the position written by onSaveInstanceState, defaulting to 0.
		curFragmentPosition = savedInstanceState.getInt("positon", 0);
	}

	@Override
	protected void onResume() {
		// If a teacher has been selected elsewhere, it is pushed to whichever of the three
		// fragments already exist each time the activity resumes.
		super.onResume();
		FamousTeacher famousTeacher = params.getTeacher();
		if (famousTeacher != null) {
			if (myAttentionFragment != null) {
				myAttentionFragment.updateTeacher(famousTeacher);
			}
			if (findTeaFragment != null) {
				findTeaFragment.onTeacherSelected(famousTeacher);
			}
			if (mFTTMyFragment != null) {
				mFTTMyFragment.startWaitTask();
			}
		}
		MobclickAgent.onResume(MainActivity.this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves only the current position, under the same key that onRestoreInstanceState reads.
		outState.putInt("positon", curFragmentPosition);
	}

}
