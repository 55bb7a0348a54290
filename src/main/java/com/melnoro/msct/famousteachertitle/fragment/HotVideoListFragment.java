/*
 * Shows a pull-to-refresh list of hot videos for the current user and education level.
 * onCreateView builds the views and state, then loadData issues an HTTP GET whose response goes to
 * VideoCallBack, while pull gestures go to VideoPullListener. HotVideoMessageHandler turns message
 * 1 into loadData and message 2 into ending the list's refresh and load-more state. The page
 * counter decides whether earlier ids are sent: page 0 clears the stored SaveFmids rows, and later
 * pages send them.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.VideoListAdapter3;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.SaveFmids;
import com.melnoro.msct.famousteachertitle.database.dao.VideoDao;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

public class HotVideoListFragment extends BaseFragment {
	Activity activity;
	ArrayList<FamousVideo> videos;
	VideoListAdapter3 adapter;
	FinalDb db;
	/**
	 * One HTTP client is reused for every request, and its timeout and retry count are set again
	 * before each GET.
	 */
	private FinalHttp http10;
	int mid;
	/**
	 * Education level sent as currentEdu.
	 */
	private int edu;
	/**
	 * Replaced on each call to buildFmidsParam, so ids never pile up across requests.
	 */
	private StringBuffer fmidsBuffer;
	private VideoDao saveFmidsDao;

	XListView listView;
	RelativeLayout loadingLayout;
	LinearLayout noNetLayout;
	ImageView loadingAnim;
	private TextView refreshButton;

	/**
	 * Zero-based page counter, where 0 means a fresh first load.
	 */
	int page = 0;
	private GloableParams appParams;

	/**
	 * Package-private flags shared with the helper objects this fragment creates;
	 * HotVideoMessageHandler clears loadingMore.
	 */
	boolean refreshing = false;
	boolean loadingMore = false;
	boolean dataLoaded = false;

	@SuppressLint("HandlerLeak")
    Handler handler = new HotVideoMessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hot_list_video,
				container, false);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading_anim);
		loadingAnim = (ImageView) view.findViewById(R.id.iv_loading_anim);
		noNetLayout = (LinearLayout) view.findViewById(R.id.ll_noNet);
		refreshButton = (TextView) view.findViewById(R.id.refresh);
		listView = (XListView) view.findViewById(R.id.lv_hot_video_list);
		// The fragment itself handles the retry button through onClick.
		refreshButton.setOnClickListener(this);
		initData();
		return view;
	}

	private void initData()
	{
		fmidsBuffer = new StringBuffer();
		saveFmidsDao = new VideoDao(activity);
		videos = new ArrayList<FamousVideo>();
		appParams = (GloableParams) activity.getApplicationContext();
		http10 = new FinalHttp();
		db = DbHelper.getDatabase(activity.getApplicationContext());
		this.mid = appParams.getUserInfo().getMid();
		this.edu = appParams.getUserInfo().getCurrentEdu();
		// When the current education is 0, the user's stored education is used instead.
		if (edu == 0)
		{
			edu = appParams.getUserInfo().getEducation();
		}
		// The loading overlay is shown before the network check, and the offline branch hides it
		// again in favour of the no-network layout.
		loadingLayout.setVisibility(View.VISIBLE);
		AnimationHelper.startLoadingAnimation(activity.getApplicationContext(), loadingAnim);
		// 设置监听
		initListView();
		if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
			noNetLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			loadingAnim.clearAnimation();
		} else {
			loadData();
		}
	}

	private void initListView() {
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		// 设置XListView的监听接口
		listView.setXListViewListener(new VideoPullListener(this));
	}

	final void loadData() {
		String fmids="";
		if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
			noNetLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			loadingAnim.clearAnimation();
		} else {
			// Only follow-up pages send fmids. A fresh load deletes every SaveFmids row, so the
			// next sequence starts empty.
			if (page != 0) {
				fmids=buildFmidsParam();
			} else {
				db.deleteAll(SaveFmids.class);
			}
			String url = "http://service.example/service/msct/phoneHotVideo/getHotVideo?umid=" + mid
					+ "&currentEdu=" + edu+"&fmids="+fmids;
			DebugLog.log("url--->"+url);
			// 3 * 1000 gives a 3000 ms timeout, and one retry is allowed.
			http10.configTimeout(3*1000);
			//设置重试次数
			http10.configRequestExecutionRetryCount(1);
			http10.get(url, new VideoCallBack(this));
		}
	}

	/**
	 * Joins this user's stored fmids strings in query order with no separator; a null or empty
	 * query result gives "".
	 */
	private String buildFmidsParam(){
		fmidsBuffer=new StringBuffer();
		List<SaveFmids> sTempfmids= saveFmidsDao.queryFmids(mid);
		if (sTempfmids!=null&&sTempfmids.size()>0){
			for(SaveFmids fmids:sTempfmids){
				fmidsBuffer.append(fmids.getFmids());
			}
		}
		return fmidsBuffer.toString();
	}
	
	final void scheduleStopLoading() {
		// Message 2 reaches HotVideoMessageHandler after 1000 ms, which clears loadingMore and
		// stops the list's refresh and load-more indicators.
		handler.sendEmptyMessageDelayed(2, 1000);
	}

	final void stopListLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Finds the list entry that matches the application's current video by both id and play count,
	 * and puts that object in its place at the same index. For example, with [A, B, C] and a match
	 * on B, B is removed and the new object is inserted at index 1. The loop keeps the last match,
	 * and no match leaves the list unchanged.
	 */
	public void getBottomLayout() {
		if (activity == null) {
			activity = getActivity();
		}
		if (appParams == null) {
			appParams = (GloableParams) activity.getApplicationContext();
		}
		FamousVideo video = appParams.getVideo();
		if (video == null || videos == null) { return; }
		FamousVideo v = null;
		int w = 0;
		for (int i = 0; i < videos.size(); i++) {
			if ((videos.get(i).getVedio_id() == video.getVedio_id())
					&& videos.get(i).getPlaycount() == video.getPlaycount()) {
				v = videos.get(i);
				w = i;
			}
		}
		if (v != null) {
			videos.remove(v);
			videos.add(w, video);
			adapter.notifyDataSetChanged();
		}
	}

    /**
     * Resets paging and data, deletes this user's SaveFmids rows and shows the loading overlay,
     * then posts message 1 so that loadData runs 200 ms later. Fields that are still null are
     * first filled from the host activity.
     */
    public void refreshData() {
		page = 0;
		videos = new ArrayList<FamousVideo>();
		adapter = null;
		refreshing = false;
		if (activity == null) {
			activity = getActivity();
		}
		if(db == null){
			db = DbHelper.getDatabase(activity);
		}
		if (appParams == null) {
			appParams = (GloableParams) activity.getApplicationContext();
		}
		if (loadingAnim == null) {
			loadingAnim = (ImageView) activity.findViewById(R.id.iv_loading_anim);
		}
		db.deleteByWhere(SaveFmids.class, "umid="
				+ appParams.getUserInfo().getMid());
		listView.setFooterVisibility(XListView.VISIBLE);
		listView.showFooter();
		listView.setVisibility(View.GONE);
		noNetLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		AnimationHelper.startLoadingAnimation(activity.getApplicationContext(), loadingAnim);
		// 通过消息延迟发起网络请求
		if(handler == null){
			try {
				throw new NullPointerException("HotVideoListFragment handler is null");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			handler.sendEmptyMessageDelayed(1, 200);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
    	MobclickAgent.onPageStart("MainScreen");
		showBottomBar();
	}

	@Override
	public void onPause() {
		super.onPause();
    	MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Clears the support Fragment's private mChildFragmentManager field by reflection
			// after detach. Any exception, such as the field not existing, is ignored.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			// When offline, a tap only shows a toast and leaves the screen as it is.
			if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
				ToastUtil.showQuickToast(activity, R.string.no_net);
				return;
			}
			loadingLayout.setVisibility(View.VISIBLE);
			AnimationHelper.startLoadingAnimation(activity.getApplicationContext(), loadingAnim);
			// Performs the same reset as a fresh load, then calls loadData at once instead of
			// going through the handler.
			page = 0;
			adapter = null;
			refreshing = false;
			db.deleteAll(SaveFmids.class);
			videos = new ArrayList<FamousVideo>();
			loadData();
			break;
		}
	}

}
