/*
 * Builds the settings screen, and lets the user switch between two school levels. onCreate reads
 * the user's type, mid and current level from the app object, falling back to the education level
 * when the current level is 0. onCreateView binds the rows, shows the fans row only for some user
 * types and sets the red dots from stored flags. onClick dispatches by view id, either to an
 * activity or to changeSchoolVersion. That method sends a GET whose SchoolVersionCallback then
 * updates context, progressDialog, currentEdu, changeSchoolVersionText, app, db and mid, which is
 * why those fields are package-visible. onResume and onPause pair the analytics page start and
 * end.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.FeedbackIdeaActivity;
import com.melnoro.msct.famousteachertitle.activity.MyAcount4MoreActivity;
import com.melnoro.msct.famousteachertitle.activity.MyCollectionActivityReplace;
import com.melnoro.msct.famousteachertitle.activity.MyDownloadActivity;
import com.melnoro.msct.famousteachertitle.activity.MyFasActivity;
import com.melnoro.msct.famousteachertitle.activity.MyMessageActivity;
import com.melnoro.msct.famousteachertitle.activity.SetActivity;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.PreferencesHelper;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalDb;

@SuppressLint("HandlerLeak")
public class SettingFragment extends BaseFragment {
	/**
	 * Set to the hosting activity in onCreate. changeSchoolVersion relies on that when it casts it
	 * to Activity.
	 */
	Context context;
	private RelativeLayout changeSchoolVersionLayout;
	/**
	 * Package-visible so SchoolVersionCallback can relabel it after a switch.
	 */
	TextView changeSchoolVersionText;
	private RelativeLayout myFasLayout;
	private RelativeLayout myMessageLayout;
	private RelativeLayout myDownloadLayout;
	private RelativeLayout myCollectLayout;
	private RelativeLayout mySetLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout tradeDetailLayout;
	private ImageView messageRedDot;
	private ImageView myFasRedDot;
	/**
	 * Only types 3 and 6 see the fans row.
	 */
	private int userType;
	GloableParams app;
	/**
	 * Editor on the private "config" preferences, used to clear the fans red-dot flag.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * Created when a switch request starts. The callback dismisses it on both success and failure.
	 */
	ProgressDialog progressDialog;
	int mid;
	/**
	 * May hold the education fallback after onCreate. After a successful switch it is always 1 or
	 * 2.
	 */
	int currentEdu;
	/**
	 * Used by the callback to update the stored user row.
	 */
	FinalDb db;

	// Asks the server to switch the user to the other school level (1 <-> 2)
	private void changeSchoolVersion() {
		if (NetworkUtils.isNetworkAvailable(context)) {
			progressDialog = ProgressDialogHelper.showDialog((Activity) context);
			Log.i("TAG", "currentEdu--00-->" + currentEdu);
			// The requested level is the opposite of the current one: currentEdu 1 asks for 2, and
			// any other value asks for 1. currentEdu itself changes only when the callback
			// succeeds.
			String url = "http://app.example/service/msct/home/changeCurrentEdu?umid=" + mid + "&currentEdu=" + (currentEdu == 1 ? 2 : 1);
			finalHttp.get(url, new SchoolVersionCallback(this));
		} else {
			ToastUtil.showQuickToast(context, R.string.no_net);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_change_schoolVersion:
			changeSchoolVersion();
			break;
		case R.id.rl_my_myfas:
			intent = new Intent();
			intent.setClass(context, MyFasActivity.class);
			startActivity(intent);
			// The dot is hidden and the flag cleared right away. commit writes the flag
			// synchronously.
			myFasRedDot.setVisibility(View.GONE);
			editor.putBoolean("hasnewfascomment", false);
			editor.commit();
			break;
		case R.id.rl_my_message:
			// The flag is cleared through the same helper and key that onCreateView reads, so the
			// dot stays hidden when the view is rebuilt.
			PreferencesHelper.putValue(context, "hasMessageUpdate", false);
			messageRedDot.setVisibility(View.GONE);
			intent = new Intent();
			intent.setClass(context, MyMessageActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_my_load:
			intent = new Intent();
			intent.setClass(context, MyDownloadActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_my_collect:
			intent = new Intent();
			intent.setClass(context, MyCollectionActivityReplace.class);
			// Request code 45 identifies this launch's result.
			startActivityForResult(intent, 45);
			break;
		case R.id.rl_trade_detail:
			intent = new Intent();
			intent.setClass(context, MyAcount4MoreActivity.class);
			// Request code 3 identifies this launch's result.
			startActivityForResult(intent, 3);
			break;
		case R.id.rl_feedBack_idea:
			intent = new Intent();
			intent.setClass(context, FeedbackIdeaActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_my_set:
			intent = new Intent();
			intent.setClass(context, SetActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		app = (GloableParams)context.getApplicationContext();
		userType = app.getUserInfo().getType();
		editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		mid = app.getUserInfo().getMid();
		// A value of 0 means no current level has been chosen yet.
		currentEdu = app.getUserInfo().getCurrentEdu();
		// Fall back to the user's education level when no current one is set
		if (currentEdu == 0) {
			currentEdu = app.getUserInfo().getEducation();
		}
		db = DbHelper.getDatabase(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
		changeSchoolVersionLayout = (RelativeLayout)rootView.findViewById(R.id.rl_change_schoolVersion);
		changeSchoolVersionText = (TextView)rootView.findViewById(R.id.tv_change_schoolVersion);
		myMessageLayout = (RelativeLayout)rootView.findViewById(R.id.rl_my_message);
		myDownloadLayout = (RelativeLayout)rootView.findViewById(R.id.rl_my_load);
		myCollectLayout = (RelativeLayout)rootView.findViewById(R.id.rl_my_collect);
		mySetLayout = (RelativeLayout)rootView.findViewById(R.id.rl_my_set);
		feedbackLayout = (RelativeLayout)rootView.findViewById(R.id.rl_feedBack_idea);
		myFasLayout = (RelativeLayout)rootView.findViewById(R.id.rl_my_myfas);
		tradeDetailLayout = (RelativeLayout)rootView.findViewById(R.id.rl_trade_detail);
		messageRedDot = (ImageView)rootView.findViewById(R.id.tv_message_red);
		myFasRedDot = (ImageView)rootView.findViewById(R.id.iv_myfas_red);
		// The row's visibility is set in both branches, so the layout default never leaks through.
		if ((userType == 3) || (userType == 6)) {
			myFasLayout.setVisibility(View.VISIBLE);
		} else {
			myFasLayout.setVisibility(View.GONE);
		}
		if (PreferencesHelper.getBoolean(context, "hasnewfascomment")) {
			myFasRedDot.setVisibility(View.VISIBLE);
		} else {
			myFasRedDot.setVisibility(View.GONE);
		}
		if (PreferencesHelper.getBoolean(context, "hasMessageUpdate")) {
			messageRedDot.setVisibility(View.VISIBLE);
		} else {
			messageRedDot.setVisibility(View.GONE);
		}
		// Matches the callback's mapping: a current level of 1 offers one level, and every other
		// value offers the other.
		if (currentEdu == 1) {
			changeSchoolVersionText.setText("切换到高中版");
		} else {
			changeSchoolVersionText.setText("切换到初中版");
		}
		changeSchoolVersionLayout.setOnClickListener(this);
		myMessageLayout.setOnClickListener(this);
		myDownloadLayout.setOnClickListener(this);
		myCollectLayout.setOnClickListener(this);
		mySetLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		tradeDetailLayout.setOnClickListener(this);
		myFasLayout.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page that onResume started.
		MobclickAgent.onPageEnd("SettingScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SettingScreen");
	}
}
