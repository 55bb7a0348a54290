/*
 * Shows a teacher's micro-lecture videos. Creating the view reads the teacher and user from the
 * application object and, when online, requests the textbook list. SchoolBookCallback picks a book
 * and calls loadFirstVideos, and VideoListCallback binds that whole unpaged list. selectBook
 * either reloads a book's list or, for request code 1002, requests 10-row pages of a special
 * through loadVideos, which VideoListLoadListener advances. Every layout switch posts a delayed
 * message so RefreshHandler stops the list animations.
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
import com.melnoro.msct.famousteachertitle.adapter.VideoListAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.SchoolBook;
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

/**微课视频列表fragment*/
@SuppressLint("HandlerLeak")
public class VideoFragment extends BaseFragment{
	
	/**
	 * Assigned in onCreateView before any lookup that goes through the activity.
	 */
	Activity activity;
	/**展示内容列表*/
	XListView listView;
	
	private RelativeLayout noNetLayout;
	private RelativeLayout noDataLayout;
	private TextView retryButton;

	String title;
	ImageView loadingView;
	
	boolean loadingMore = false;
	/**
	 * Set by a pull refresh and cleared by RefreshHandler after a layout switch.
	 */
	boolean refreshing  = false;
	boolean noMoreData  = false;
	/**
	 * Zero-based page index for loadVideos, which asks for 10 rows per page.
	 */
	int pageNo = 0;
	/**
	 * 0 until selectBook supplies a special; while it is 0, retry restarts from the book list
	 * instead of loading videos.
	 */
	int specialId = 0;
	List<FamousVideo> videos;

	List<SchoolBook> books;
	/**
	 * Chosen by SchoolBookCallback from the book list, or set by selectBook.
	 */
	SchoolBook selectedBook;
	
	VideoListAdapter videoAdapter;

	private FamousTeacher teacher;
	private GloableParams params;
	private FinalHttp http5;
	private int umid;
	/**
	 * Copied from selectBook into both video list URLs; it stays 0 until selectBook is called.
	 */
	private int source;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_new_video, container, false);
			activity = getActivity();

			listView = (XListView) view.findViewById(R.id.xlistview_content);
			noNetLayout = (RelativeLayout) view.findViewById(R.id.ll_nonet);
			noDataLayout = (RelativeLayout)view.findViewById(R.id.rl_no_data);
			retryButton = (TextView) view.findViewById(R.id.tv_again);
			// The spinner belongs to the activity's layout, so it is looked up there.
			loadingView = (ImageView)activity.findViewById(R.id.iv_loading);
			getBottomLayout();
		return view;
	}

	/**
	 * Reads the teacher and user, creates empty lists, and starts the book request only when the
	 * network is up; offline, both pull gestures are disabled instead.
	 */
	private void getBottomLayout(){
		params = ((GloableParams) activity.getApplicationContext());
		teacher = params.getTeacher();
		umid = params.getUserInfo().getMid();
		this.http5 = FinalHttpHolder.getHttp();
		books = new ArrayList<SchoolBook>();
		videos = new ArrayList<FamousVideo>();
		listView.setFooterVisibility(View.GONE);
		listView.hideFooter();
		
		/** 点击“重试”按钮，重新加载网络 */
		retryButton.setOnClickListener(this);
		
		// A null teacher is logged here; loadBooks then shows the no-data layout instead of loading.
		if (teacher == null) {
			try {
				throw new NullPointerException("the famousTeacher is null");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtil.showQuickToast(activity, R.string.no_net);
			this.showNoNet();
			listView.setPullRefreshEnable(false);
			listView.setPullLoadEnable(false);
		} else {
			loadBooks();
			setupListView();
		}	
	}
	
	private void setupListView(){
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new VideoListLoadListener(this));
	}
	
	
	/**
	 * Receives message 1 from the show methods and from an offline refresh, one second later, to
	 * stop the list animations.
	 */
	public Handler handler = new RefreshHandler(this);
	
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (Exception e) {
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
	
	
	private void loadBooks(){
		// Without a teacher there is no fmid to send, so the no-data layout is shown instead of
		// requesting books.
		if (teacher == null) {
			AnimationHelper.stopLoading(loadingView);
			this.showNoData();
			return;
		}
		AnimationHelper.startLoading(activity, loadingView);
		String url = "http://api.example/service/msct/video/getFamousSchoolbookList" + "?fmid="+teacher.getMid();
		DebugLog.log("获取教材信息url_______>" + url);
		http5.get(url, new SchoolBookCallback(this));
	}
	
	final void loadVideos(){
		if(!NetworkUtils.isNetworkAvailable(activity)){
			this.listView.setPullLoadEnable(false);
			this.showNoNet();
			ToastUtil.showQuickToast(activity, R.string.no_net);
			AnimationHelper.stopLoading(loadingView);
		}else{
			String url = null;
			// When the signed-in user is the teacher, the teacher endpoint is used; both URLs
			// carry the same parameters, including pageSize 10.
			if(teacher.getMid() == umid){
				url = "http://api.example/service/msct/video/getVideoListBySpecialId" + "?specialId="+specialId+"&fmid="+teacher.getMid()+"&umid="+umid+"&source="+source+"&pageNo="+pageNo+"&pageSize="+10;
			}else{
				//学生身份
				url = "http://api.example/service/msct/video/getVideoListBySpecialIdForStudent" + "?specialId="+specialId+"&fmid="+teacher.getMid()+"&umid="+umid+"&source="+source+"&pageNo="+pageNo+"&pageSize="+10;
			}
			DebugLog.log("url 微课更新数据----------->" + url);
			// FamousVideoCallBack handles the paged response.
			this.http5.get(url, new FamousVideoCallBack(this));
		}
	}
	

	/**暂无网络*/
	final void showNoNet(){
		noNetLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
		// Each layout switch queues message 1, so the pull animations stop one second later.
		handler.sendEmptyMessageDelayed(1,  1000);
	}
	
	/**暂无内容*/
	final void showNoData(){
		noNetLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);
		handler.sendEmptyMessageDelayed(1,  1000);
	}
	
	/**展示列表*/
	final void showList(){
		listView.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
		handler.sendEmptyMessageDelayed(1,  1000);
	}
	
	/**停止刷新和加载更多*/
	final void stopLoading(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**收藏状态变化时替换列表中对应的视频*/
	public void updateVideo(FamousVideo video){
		// Finds a video with the same id whose collect state differs, and the last such match
		// wins. Example: ids [5,7,9] with a changed video 7 give position 1, so the replacement
		// goes back in at index 1. An unchanged or absent video leaves the list untouched.
		if(videos!=null){
			int position = 0;
			FamousVideo current = null;
			for(int i=0; i<this.videos.size(); i++){
				if(videos.get(i).getVedio_id()==video.getVedio_id()){
					if(videos.get(i).getHasCollect()!=video.getHasCollect()){
						current = videos.get(i);
						position = i;
					}
				}
			}
			if(current!=null){
				this.videos.remove(current);
				videos.add(position, video);
				this.videoAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**获取所选教材的视频列表*/
	public void loadFirstVideos(SchoolBook schoolBook){
		// Requests the book's list by book id, without paging; VideoListCallback then turns
		// load-more off.
		String url = "http://api.example/service/msct/video/getNVListForA" + "?umid="+umid+"&fmid="+teacher.getMid()+"&bookId="+schoolBook.getSchoolbook_id();
		DebugLog.log("初始化时首次进入的视频url_______>" + url);
		http5.get(url,new VideoListCallback(this,schoolBook));
	}
	
	/**获取到更新操作需要的数据*/
	public void selectBook(SchoolBook book,String title2,int scid,int source2,int requestCode){
		// Both paths start from an empty videos list with paging cleared. requestCode 1002 loads
		// page 0 of special scid, and any other code reloads the book's first list.
		this.source = source2;
		selectedBook = book;
		this.title = title2;
		specialId = scid;
		pageNo = 0;
		noMoreData = false;
		videos = new ArrayList<FamousVideo>();
		AnimationHelper.startLoading(activity, loadingView);
		if(requestCode == 1002){
			 loadVideos();
		}else{
			loadFirstVideos(book);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_again:
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				ToastUtil.showQuickToast(activity, R.string.no_net);
			} else {
				AnimationHelper.startLoading(activity, loadingView);
				// Without a special, loading restarts from the book list; otherwise the current
				// special's videos are reloaded.
				if(specialId==0){
					this.loadBooks();
				}else{
					loadVideos();	
				}
				setupListView();
			}
			break;
		default:
			break;
		}
	}
	
}
