/*
 * Shows the signed-in user's collected videos in a paged pull-to-refresh list. onCreateView binds
 * the views, creates the video list and reads the user id; getBottomLayout then sends the first
 * request or shows the no-network view. MyCollectVideoCallBack parses each reply into videos and
 * the adapter. MyCollectVideoListener changes pageNo, loadingMore and refreshing, and
 * MyCollectVideoHandler clears the refresh state when the delayed stop message arrives. The list,
 * no-data and no-network views are switched as three exclusive states.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.VideoCollectAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * @description：微课收藏界面
 */
@SuppressLint("HandlerLeak")
public class MyCollectVideoFragment extends BaseFragment {

	// 通用参数
	private GloableParams params;
	private FinalHttp http2;
	/**
	 * User id sent as umid; it is read once in onCreateView.
	 */
	private int mid;

	Activity activity;
	XListView listView;
	VideoCollectAdapter adapter;

	/**
	 * Rows behind the adapter: the callback appends to this list, and a refresh swaps in a new
	 * one.
	 */
	List<FamousVideo> videos ;

	ImageView noCollectImage;
	private ImageView loadingImage;

	/**
	 * noMoreData is set when load-more gets an empty page, and it blocks further page requests
	 * until a refresh resets it.
	 */
	boolean loadingMore = false, noMoreData = false;
	/**
	 * Set by a pull-refresh sent while online and cleared by the handler; the callback shows the
	 * update toast only while it is set.
	 */
	public boolean refreshing = false;


	private RelativeLayout noNetLayout;
	private TextView againButton,noDataText;
	/**
	 * Zero-based page sent in the URL: 0 at first load and after a refresh, one more for each
	 * load-more.
	 */
	int pageNo = 0;// 页码数
	/**
	 * 计算多次点击刷新的时间差
	 */
	long[] refreshTimes = new long[2];


	/**
	 * Runs once from onCreateView. It hides the load-more footer until a response decides it. The
	 * refresh listener is installed only when the first request can be sent; when offline, the
	 * retry button installs it.
	 */
	private void getBottomLayout() {
		listView.setFooterVisibility(View.GONE);
		listView.hideFooter();

		if (!NetworkUtils.isNetworkAvailable(activity)) {
			listView.setPullLoadEnable(false);
			ToastUtil.show(activity, activity.getResources().getString(R.string.no_net));
			showNoNet();
			scheduleStopRefresh();
		} else {
			requestData();
			initListener();
		}
	}

	private void initListener() {
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new MyCollectVideoListener(this));
	}

	/**
	 * Starts the loading animation and sends a GET for pageNo with 10 items;
	 * MyCollectVideoCallBack handles the reply.
	 */
	final synchronized void requestData() {
		AnimationHelper.startLoading(activity, loadingImage);
		String url = "http://api.example/service/msct/videoPhone/getMyVideoList?umid=" + mid + "&pageNo=" + pageNo + "&pageSize=10";
		DebugLog.log("我的收藏微课的的url---------->" + url);
		http2.get(url, new MyCollectVideoCallBack(this));

	}
	final void scheduleStopRefresh() {
		// Posts message 1 one second later. Each call posts its own message, and each one does the
		// same stop work.
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		AnimationHelper.stopLoading(loadingImage);
	}

	final void showNoNet() {
		noNetLayout.setVisibility(View.VISIBLE);
		noCollectImage.setVisibility(View.GONE);
		noDataText.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}
	final void showNoData() {
		noCollectImage.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.GONE);
		noDataText.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	final void showList() {
		listView.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.GONE);
		noCollectImage.setVisibility(View.GONE);
		noDataText.setVisibility(View.GONE);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment.
	 */
	public Handler handler = new MyCollectVideoHandler(this);

	/**
	 * 从新回收微课之后，更新收藏微课列表
	 * @param video
	 */
	public void updateCollect(FamousVideo video){
		// Matches rows by video id. A match whose stored hasCollect is 0 is removed; any other
		// match is replaced by the given video at index 0. With duplicate ids, the last match of
		// each kind wins. adapter must already be set whenever a match exists.
		FamousVideo removeVideo = null;
		FamousVideo addVideo = null;

		if(videos!=null){
			for(int i=0;i<videos.size();i++){
				if(videos.get(i).getVedio_id() == video.getVedio_id()){
					if(videos.get(i).getHasCollect()==0){
						removeVideo = videos.get(i);
					}else {
						addVideo = videos.get(i);
					}
				}
			}
			if(removeVideo!=null){
				videos.remove(removeVideo);
				adapter.notifyDataSetChanged();
			}
			if(addVideo!=null){
				videos.remove(addVideo);
				videos.add(0,video);
				adapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_again:
				// Retry from the no-network view: re-enables load-more, installs the refresh
				// listener and resends the current pageNo; the reply switches the views back.
				if (!NetworkUtils.isNetworkAvailable(activity)) {
					ToastUtil.show(activity, R.string.no_net);
				} else {
					listView.setPullLoadEnable(true);
					initListener();
					requestData();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The views, videos and mid must all be set before getBottomLayout, which may send the
		// first request.
		View view = inflater.inflate(R.layout.fragment_video_mycollect, container, false);

		activity = this.getActivity();
		params = (GloableParams) activity.getApplicationContext();

		listView = (XListView) view.findViewById(R.id.xlistview_content);
		noCollectImage = (ImageView) view.findViewById(R.id.iv_mycollection_no);
		noDataText = (TextView) view.findViewById(R.id.tv_nodata);

		noNetLayout = (RelativeLayout) view.findViewById(R.id.ll_nonet);
		againButton = (TextView) view.findViewById(R.id.tv_again);
		// The loading image belongs to the host activity's layout, not to this fragment's view.
		loadingImage = (ImageView) activity.findViewById(R.id.iv_loading);

		againButton.setOnClickListener(this);

		videos = new ArrayList<FamousVideo>();

		http2 = FinalHttpHolder.getHttp();
		mid = params.getUserInfo().getMid();
		getBottomLayout();

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
		showBottomBar();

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
	public void onDetach() {
		super.onDetach();
		// 这些代码是所有需要getChildFragmentManager()的Fragment都要添加的。
		// 主要是在没有Activity的时候，将其FragmentManager强制置为null
		try {
			// Clears the support Fragment's private child manager field by reflection; any failure
			// is ignored.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (Exception e) {
		}
	}

}
