/*
 * A tab fragment that lists FamousZhiJin entries for the teacher held in the application-wide
 * GloableParams, 10 per page. onCreateView binds the views, reads the user and teacher from those
 * params and decides whether the publish area shows; getBottomLayout then starts the first load or
 * shows the no-network view. loadList issues a GET through the shared FinalHttp client with a
 * ZhiJinCallBack, which fills zhiJins and swaps layouts. Paging runs through ZhiJinRefreshListener
 * using pageNo, loadingMore and noMoreData, and ZhiJinHandler resets refreshing. Other screens
 * push changes back through addItem and onItemUpdated, which replace single entries matched by
 * disabuseId.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.melnoro.msct.famousteachertitle.adapter.ZhiJinAdapter;
import com.melnoro.msct.famousteachertitle.activity.PublishZhiJinActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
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
 * The annotation silences the lint warning for the handler field, a Handler subclass that keeps a
 * reference to this fragment.
 */
@SuppressLint("HandlerLeak")
public class ZhiJinFragment extends BaseFragment {

	XListView listView;
	private RelativeLayout noNetLayout; // 没有网络的布局
	Activity activity;
	ZhiJinAdapter zhiJinAdapter;
	List<FamousZhiJin> zhiJins;
	private FinalHttp httpClient;
	private RelativeLayout noDataLayout; // 没有数据的布局
	private TextView againButton; // 重新加载按钮
	private RelativeLayout publishLayout; // 发布布局
	private GloableParams appParams;
	private int userMid;// 用户ID
	private int teacherId;// 老师ID
	private int userType;// 用户类型
	private FamousTeacher teacher;// 老师实体对象
	private RelativeLayout publishZhiJinLayout; // 指津发布
	/**
	 * Set by ZhiJinRefreshListener before requesting the next page and cleared by ZhiJinCallBack
	 * when the page arrives or turns out empty.
	 */
	boolean loadingMore = false;
	public boolean refreshing = false;
	/**
	 * Set when a load-more page comes back empty; while it is true onLoadMore requests nothing,
	 * and onRefresh resets it.
	 */
	boolean noMoreData = false;
	/**
	 * Zero-based page index sent with each request; onLoadMore increments it before loading,
	 * onRefresh sets it back to 0, and the callback compares sum - pageNo * 10 with 10 to find the
	 * last page.
	 */
	int pageNo = 0;
	ImageView loadingImage;// 加载图标
	
	/** 设置点击监听，有网络时加载列表 */
	private void getBottomLayout() {
		publishZhiJinLayout.setOnClickListener(this);
		againButton.setOnClickListener(this);
		listView.setFooterVisibility(View.GONE);
		listView.hideFooter();
		// The refresh listener is installed in both cases, so load-more also works after a retry.
		if(!NetworkUtils.isNetworkAvailable(activity)){
			ToastUtil.showQuickToast(activity, activity.getResources().getString(R.string.no_net));
			showNoNet();
			listView.setPullLoadEnable(false);
			stopRefreshing();
			initListView();
		}else{
			loadList();
			initListView();
		}
	}
	
	/**
	 * Scans every entry and keeps the last one with the same disabuseId but a different comment
	 * count, then puts newZhiJin at that same index; with no match the list is left unchanged.
	 */
	private void updateComment(FamousZhiJin newZhiJin){
		FamousZhiJin item = null;
		int index = 0;
		for(int i = 0; i < zhiJins.size(); i++){
			if(zhiJins.get(i).getDisabuseId() == newZhiJin.getDisabuseId() && zhiJins.get(i).getCommentNum() != newZhiJin.getCommentNum()){
				item = zhiJins.get(i);
				index = i;
			}
		}
		if(item != null){
			zhiJins.remove(item);
			zhiJins.add(index, newZhiJin);
			zhiJinAdapter.notifyDataSetChanged();
		}
	}
	
	private void initListView(){
		// Pull-down refresh is turned off here; the listener is still installed for load-more.
		listView.setPullRefreshEnable(false);
		
		listView.setXListViewListener(new ZhiJinRefreshListener(this));
	}
	
	/**
	 * Works like updateComment, but matches on a differing isCollect value instead of the comment
	 * count.
	 */
	private void updateCollect(FamousZhiJin newZhiJin){
		FamousZhiJin item = null;
		int index = 0;
		for(int i = 0; i < zhiJins.size(); i++){
			if(zhiJins.get(i).getDisabuseId() == newZhiJin.getDisabuseId() && zhiJins.get(i).getIsCollect() != newZhiJin.getIsCollect()){
				item = zhiJins.get(i);
				index = i;
			}
		}
		if(item != null){
			zhiJins.remove(item);
			zhiJins.add(index, newZhiJin);
			zhiJinAdapter.notifyDataSetChanged();
		}
	}
	
	final void loadList(){
		// Without a teacher no request is sent and the no-data layout shows.
		if (teacher == null) {
			showNoData();
			return;
		}
		AnimationHelper.showLoading(activity, loadingImage);
		// The page size of 10 here must match the 10 used in ZhiJinCallBack's last-page
		// arithmetic.
		String url = "http://service.example/service/msct/solvingp/responseSolvingList?umid=" + userMid + "&fmid=" + teacher.getMid() + "&pageNo=" + pageNo + "&pageSize=10";
		DebugLog.log("指津URLS=====>" + url);
		httpClient.get(url, new ZhiJinCallBack(this));
	}
	
	public Handler handler = new ZhiJinHandler(this);
	
	final void postRefreshDone(){
		// Message 1 is handled by ZhiJinHandler, which clears refreshing and stops the spinners.
		handler.sendEmptyMessage(1);
	}
	
	final void stopRefreshing(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	final void showNoNet() {
		noNetLayout.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}
	
	/**
	 * Unlike showNoNet, this leaves the list view's own visibility unchanged.
	 */
	final void showNoData() {
		noDataLayout.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.GONE);
	}
	
	final void showList() {
		listView.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
	}

	/**
	 * A new entry goes to the top of the list. When zhiJins is null or empty, a new list and
	 * adapter are built and the list replaces the no-data layout.
	 */
	public void addItem(FamousZhiJin zhijin) {
		if(zhiJins != null && zhiJins.size() > 0){
			zhiJins.add(0, zhijin);
			zhiJinAdapter.notifyDataSetChanged();
		}else{
			zhiJins = new ArrayList<FamousZhiJin>();
			listView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			zhiJins.add(0, zhijin);
			zhiJinAdapter = new ZhiJinAdapter(activity,zhiJins,listView);
			listView.setAdapter(zhiJinAdapter);
		}
	}

	/**
	 * A like or collect change goes to updateCollect. Otherwise updateComment runs only when the
	 * entry's comment count differs from commentNum. Nothing happens before zhiJins exists.
	 */
	public void onItemUpdated(FamousZhiJin zhijin, boolean isZan, int commentNum) {
		if(zhiJins != null){
			if(isZan){
				updateCollect(zhijin);
			}else{
				if(zhijin.getCommentNum() != commentNum){
					updateComment(zhijin);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_again: // 重新加载按钮
			if(!NetworkUtils.isNetworkAvailable(activity)){
				ToastUtil.showQuickToast(activity, R.string.no_net);
			}else{
				loadList();
			}
			break;
		case R.id.ll_publish_zhijin:
			Intent intent = new Intent(activity, PublishZhiJinActivity.class);
			// Request code 1300; because the activity starts it, the result is delivered to the
			// activity's onActivityResult.
			activity.startActivityForResult(intent, 1300);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.new_fragment_zhijin, container, false);
		listView = (XListView) root.findViewById(R.id.xlistview_content);
		noDataLayout = (RelativeLayout) root.findViewById(R.id.rl_no_data);
		publishLayout = (RelativeLayout) root.findViewById(R.id.ll_publish);
		publishZhiJinLayout = (RelativeLayout) root.findViewById(R.id.ll_publish_zhijin);
		noNetLayout = (RelativeLayout) root.findViewById(R.id.ll_nonet);
		againButton = (TextView) root.findViewById(R.id.tv_again);
		// The loading image is looked up in the host activity's layout, not in this fragment's
		// root view.
		loadingImage = (ImageView) activity.findViewById(R.id.iv_loading);
		appParams = (GloableParams) activity.getApplicationContext();
		// The teacher is read once per view creation; when it is null the publish area hides and
		// loadList shows no data.
		teacher = appParams.getTeacher();
		zhiJins = new ArrayList<FamousZhiJin>();
		httpClient = FinalHttpHolder.getHttp();
		userMid = appParams.getUserInfo().getMid();
		teacherId = appParams.getUserInfo().getTeacherId();
		userType = appParams.getUserInfo().getType();
		// The publish area shows for user types 3 and 6 when the current teacher is the user, and
		// for type 5 when the user's teacherId matches the teacher. Without a teacher it is hidden.
		if (teacher == null) {
			publishLayout.setVisibility(View.GONE);
		} else if (userType == 3 && appParams.getTeacher().getMid() == userMid) {
			publishLayout.setVisibility(View.VISIBLE);
		} else if (userType == 5 && teacherId == appParams.getTeacher().getMid()) {
			publishLayout.setVisibility(View.VISIBLE);
		} else if (userType == 6 && appParams.getTeacher().getMid() == userMid) {
			publishLayout.setVisibility(View.VISIBLE);
		} else {
			publishLayout.setVisibility(View.GONE);
		}
		getBottomLayout();
		return root;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Clears the support Fragment's private mChildFragmentManager by reflection; any
			// failure, such as the field being absent, is silently ignored.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page started in onResume under the same "MainScreen" name, so the two
		// calls pair up.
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

}
