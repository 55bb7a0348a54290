/*
 * Shows one teacher's course materials as a paged list grouped by special. Creating the view reads
 * the teacher and user from the application object and, when online, requests the special list.
 * SpecialListCallback picks the first special and calls loadCourses, and its CourseListCallback
 * fills rests and binds the adapter. CourseListLoadListener then raises pageNo for further pages,
 * while retry and selectSpecial reset paging and the list. onCreate must set activity before
 * onCreateView uses it.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.RestsAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.Rests;
import com.melnoro.msct.famousteachertitle.bean.RestsSpecial;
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

public class CourseListFragment extends BaseFragment{

    private FamousTeacher teacher;
	private GloableParams params;
	/**展示内容列表*/
	XListView listView;
	/**
	 * Set in onCreate, which the fragment lifecycle runs before onCreateView, so it is ready when
	 * views are looked up.
	 */
	Activity activity;

	/**
	 * The loading spinner lives in the activity's layout, not the fragment's, so it is found
	 * through activity.
	 */
	ImageView loadingView;
	
	private RelativeLayout noNetLayout;
	private RelativeLayout noDataLayout;
	private TextView retryButton;
	
	/**
	 * Rows bound to adapter. CourseListCallback appends to this list, and retry and selectSpecial
	 * replace it with a new one.
	 */
	List<Rests> rests;
	int umid;

	/**
	 * True while a load-more request is running; it tells CourseListCallback to append and notify
	 * instead of rebuilding the adapter.
	 */
	boolean loadingMore = false;
	/**
	 * Set when a load-more page comes back empty. It blocks further load-more until onResume or
	 * selectSpecial clears it.
	 */
	boolean noMoreData = false;

	/**
	 * 0 means no special is known yet: loadCourses then shows the no-data layout, and retry
	 * fetches the special list again.
	 */
	int specialId = 0;
	/**
	 * Zero-based page index sent to the server; each page holds 10 rows.
	 */
	int pageNo = 0;
	
	RestsAdapter adapter;

	private FinalHttp http4;
	
	List<RestsSpecial> specials;
	RestsSpecial special;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=null;
			view = inflater.inflate(R.layout.fragment_new_rests, container, false);
			listView = (XListView) view.findViewById(R.id.xlistview_content);
			noNetLayout = (RelativeLayout) view.findViewById(R.id.ll_nonet);
			retryButton = (TextView) view.findViewById(R.id.tv_again);
			noDataLayout = (RelativeLayout)view.findViewById(R.id.rl_no_data);
			loadingView = (ImageView)activity.findViewById(R.id.iv_loading);
			
			retryButton.setOnClickListener(this);
			this.http4 = FinalHttpHolder.getHttp();
			this.rests = new ArrayList<Rests>();
			this.specials = new ArrayList<RestsSpecial>();

			// Teacher and user come from the application object, and getUserInfo() must not return
			// null here.
			params = ((GloableParams) activity.getApplicationContext());
			teacher = params.getTeacher();
			umid = params.getUserInfo().getMid();
				
			loadData();
		return view;
	}

    /**
     * Fetches the teacher's special list, and SpecialListCallback then calls loadCourses. Without
     * a teacher there is nothing to query, so the no-data layout is shown instead.
     */
    private void getBottomLayout(){
		if (teacher == null) {
			AnimationHelper.stopLoading(loadingView);
			this.showNoData();
			return;
		}
		AnimationHelper.startLoading(activity, loadingView);
		// Uri.encode escapes characters in the subject that are not allowed in a query string.
		String url = "http://api.example/service/msct/courseMobile/getSpecialList" + "?fmid=" + teacher.getMid()+"&subject="+Uri.encode(teacher.getSubject());
		this.http4.get(url, new SpecialListCallback(this));
    }
    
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
	
	private void loadData(){
		listView.setFooterVisibility(View.GONE);
		listView.hideFooter();
		// When offline it shows the no-network layout and does not install the load listener; only
		// a later retry does that.
		if(!NetworkUtils.isNetworkAvailable(activity)){
			ToastUtil.showQuickToast(activity, R.string.no_net);
			showNoNet();
		}else{
			pageNo = 0;
			getBottomLayout();
			setupListView();
		}
	}
	
	private void setupListView(){
		// Pull-to-refresh is turned off, and the listener's onRefresh is empty in any case.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new CourseListLoadListener(this));
	}
	
	final void loadCourses(){
		if(specialId == 0){
			AnimationHelper.stopLoading(loadingView);
			this.showNoData();
			this.stopLoading();
		}else{
			// pageSize 10 must match the per-page arithmetic in CourseListCallback.
			String url = "http://api.example/service/msct/courseMobile/getCourseList" + "?fmid="+teacher.getMid() + "&umid="+umid + "&specialId="+specialId+"&pageNo="+pageNo + "&pageSize=" + 10;
			DebugLog.log("资料的url------------------>" + url);
			this.http4.get(url,new CourseListCallback(this));
		}
	}
	

	/**暂无网络*/
	final void showNoNet(){
		noNetLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
	}
	
	/**暂无内容*/
	final void showNoData(){
		noNetLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);
	}
	
	/**展示列表*/
	final void showList(){
		listView.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
	}
	
	/**停止刷新和加载更多*/
	final void stopLoading(){
		// Ends both XListView animations; every response path of the callbacks calls this.
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_again:
				if (!NetworkUtils.isNetworkAvailable(activity)) {
					ToastUtil.showQuickToast(activity, R.string.no_net);
				} else {
					AnimationHelper.startLoading(activity, loadingView);
					// Retry resets paging and replaces rests, and the adapter is rebuilt over the
					// new list when the first-page response arrives.
					pageNo = 0;
					rests = new ArrayList<Rests>();
					// Without a special, loading starts over from the special list; otherwise page
					// 0 of the current special is reloaded.
					if (specialId == 0) {
						getBottomLayout();
					} else {
						loadCourses();
					}
					setupListView();
				}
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
		// Clearing noMoreData lets load-more try again each time the fragment is resumed.
		noMoreData = false;
		// Reports page start to Umeng analytics under the name MainScreen, paired with the page
		// end in onPause.
		MobclickAgent.onPageStart("MainScreen"); 
		showBottomBar();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen"); 
	}
	
	/**选择专题后重新加载列表内容*/
	public void selectSpecial(RestsSpecial rSpecial,int id){
		// Switching special resets to page 0 and a new empty rests list and takes the special's
		// own id before the first page is fetched.
		pageNo = 0;
		noMoreData = false;
		this.special = rSpecial;
		this.specialId = rSpecial.getId();
		this.rests = new ArrayList<Rests>();
		this.loadCourses();
		this.setupListView();
	}
}
