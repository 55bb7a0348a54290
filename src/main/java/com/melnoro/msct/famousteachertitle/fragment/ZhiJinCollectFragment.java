/*
 * Shows the user's collected entries in a paged pull-to-refresh list. onCreateView binds the
 * views, hides the publish layout, creates items and reads the user id; getBottomLayout then sends
 * the first request or shows the no-network view. Each request asks for page pageNo with pageSize
 * items. ZhiJinCollectCallBack fills items and the adapter. ZhiJinCollectListener changes pageNo,
 * loadingMore and refreshing, and ZhiJinCollectHandler clears the refresh state on message 1.
 * updateCollect applies a changed entry to the list in place.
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
import com.melnoro.msct.famousteachertitle.adapter.ZhiJinCollectAdapter;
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
 * @description：指津收藏界面
 */
@SuppressLint("HandlerLeak")
public class ZhiJinCollectFragment extends BaseFragment {

	// 通用参数
	private GloableParams params;
	private FinalHttp http3;
	private int mid;

	Activity activity;
	public RelativeLayout noNetLayout;
	XListView listView;
	ZhiJinCollectAdapter adapter;

	/**
	 * Rows behind the adapter: the callback appends to this list, and a refresh swaps in a new
	 * one.
	 */
	List<FamousZhiJin> items ;

	private ImageView  loadingImage,noCollectImage;
	private TextView noDataText;
	private RelativeLayout publishLayout;
	private TextView againButton;
	boolean loadingMore = false, noMoreData = false;
	public boolean refreshing = false;

	/**
	 * Sent in the URL; the callback's footer checks use 10 directly, so they assume this value.
	 */
	private int pageSize = 10;// 每页条数
	/**
	 * Zero-based page: 0 at first load and after a refresh, one more for each load-more.
	 */
	int pageNo = 0;// 页码数
	/**
	 * 计算多次点击刷新的时间差
	 */
	long[] refreshTimes = new long[2];

	/**
	 * Runs once from onCreateView and hides the footer until a reply decides it. Online, it sends
	 * the first request and installs the refresh listener. Offline, it shows the no-network view
	 * and leaves the listener to the retry button.
	 */
	private void getBottomLayout() {
		listView.setFooterVisibility(View.GONE);
		listView.hideFooter();
		if(!NetworkUtils.isNetworkAvailable(activity)){
			ToastUtil.show(activity, activity.getResources().getString(R.string.no_net));
			listView.setPullLoadEnable(false);
			showNoNet();
			stopRefreshing();
		}else{
			requestData();
			initListener();
		}

	}

	private void initListener() {
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new ZhiJinCollectListener(this));
	}

	/**
	 * Starts the loading animation and sends a GET for pageNo with pageSize items;
	 * ZhiJinCollectCallBack handles the reply.
	 */
	final void requestData() {
		AnimationHelper.startLoading(activity, loadingImage);
		String url =  "http://api.example/service/msct/solvingp/responseMySolvingList?umid="+mid+"&pageNo="+pageNo+"&pageSize="+pageSize;
		DebugLog.log("我的收藏中指津列表---------------------->"+url);
		http3.get(url, new ZhiJinCollectCallBack(this));

	}
	final void scheduleStopRefresh() {
		// Posts message 1 with no delay, so the stop runs on the handler's next turn rather than a
		// second later.
		handler.sendEmptyMessage(1);
	}
	final void stopRefreshing(){
		listView.stopRefresh();
		listView.stopLoadMore();
		AnimationHelper.stopLoading(loadingImage);
	}

	final void showNoNet(){
		listView.setVisibility(View.GONE);
		noNetLayout.setVisibility(View.VISIBLE);
		noCollectImage.setVisibility(View.GONE);
		noDataText.setVisibility(View.GONE);
	}
	final void showNoData(){
		listView.setVisibility(View.GONE);
		noCollectImage.setVisibility(View.VISIBLE);
		noDataText.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.GONE);
	}
	final void showList(){
		listView.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.GONE);
		noCollectImage.setVisibility(View.GONE);
		noDataText.setVisibility(View.GONE);
	}
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment.
	 */
	public Handler handler = new ZhiJinCollectHandler(this);

	/**
	 * 从新回收角赞或者评论之后，更新收藏列表
	 * @param zhiJin
	 * @param isZhan（true:角赞 false:评论）
	 *
	 */
	public void updateCollect(FamousZhiJin zhiJin,boolean isZhan,int commentNum){
		// Zan branch: matches by id and compares collect state. A stored match whose isCollect
		// differs from the given entry's is removed; a match with the same state is replaced by
		// the given entry at index 0. With duplicate ids, the last match of each kind wins, and
		// adapter must be set once a match exists.
		if(isZhan){
			FamousZhiJin removeZhiJin = null;
			FamousZhiJin addZhiJin = null;

			if(items!=null){
				for(int i=0;i<items.size();i++){
					if(items.get(i).getDisabuseId() == zhiJin.getDisabuseId()){
						if(items.get(i).getIsCollect()!=zhiJin.getIsCollect()){
							removeZhiJin = items.get(i);
						}else {
							addZhiJin = items.get(i);
						}
					}
				}
				if(removeZhiJin!=null){
					items.remove(removeZhiJin);
					adapter.notifyDataSetChanged();
				}
				if(addZhiJin!=null){
					items.remove(addZhiJin);
					items.add(0,zhiJin);
					adapter.notifyDataSetChanged();
				}
			}
		}else {
			// Runs only when the given entry's comment count differs from commentNum. A stored row
			// with the same id but a different count is replaced at its own index, so order is
			// kept: a match at index 3 is removed and the entry is inserted back at 3. items is
			// used here without a null check, so it must be set.
			if(zhiJin.getCommentNum()!=commentNum){
				FamousZhiJin removeZhiJin = null;
				int position = 0;

				for(int i=0;i<items.size();i++){
					if((items.get(i).getDisabuseId() == zhiJin.getDisabuseId())&&(items.get(i).getCommentNum()!=zhiJin.getCommentNum())){
						removeZhiJin = items.get(i);
						position = i;
					}
				}
				if(removeZhiJin!=null){
					items.remove(removeZhiJin);
					items.add(position,zhiJin);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.tv_again:
				// Retry from the no-network view: resends the current page and installs the
				// refresh listener. Load-more is left to the reply, which sets it from sum when
				// data arrives.
				if (!NetworkUtils.isNetworkAvailable(activity)) {
					ToastUtil.show(activity, R.string.no_net);
				} else {
					requestData();
					initListener();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.new_fragment_zhijin_collect, container, false);

		activity = this.getActivity();
		listView = (XListView) view.findViewById(R.id.xlistview_content);
		noCollectImage = (ImageView) view.findViewById(R.id.iv_mycollection_no);
		noDataText = (TextView) view.findViewById(R.id.tv_nodata);
		publishLayout = (RelativeLayout) view.findViewById(R.id.ll_publish);
		noNetLayout = (RelativeLayout) view.findViewById(R.id.ll_nonet);
		againButton = (TextView) view.findViewById(R.id.tv_again);
		// The loading image belongs to the host activity's layout, not to this fragment's view.
		loadingImage = (ImageView) activity.findViewById(R.id.iv_loading);

		publishLayout.setVisibility(View.GONE);
		againButton.setOnClickListener(this);
		params = (GloableParams) activity.getApplicationContext();
		items = new ArrayList<FamousZhiJin>();
		http3 = FinalHttpHolder.getHttp();
		// getUserInfo must return a user here; the id stays fixed for the fragment's life.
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
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (Exception e) {
		}
	}


}
