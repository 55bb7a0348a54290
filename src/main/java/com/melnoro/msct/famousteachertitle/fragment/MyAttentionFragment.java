/*
 * Shows the teachers the current user follows. onCreateView finds the views, reads the user id and
 * education stage, wires listeners and calls loadData, whose reply goes to AttentionCallBack. A
 * pull-up calls loadAttention, whose reply goes to AttentionMoreCallBack and then to addTeachers.
 * Both requests send pageNo "0" and fmids, a comma-separated string of loaded mids that
 * sortTeachers extends each time it runs. The public updateTeacher merges one changed teacher into
 * the list and redraws it, and loadingMore stops load-more requests from overlapping.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.TeacherAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * (我的关注界面)
 * 
 */
public class MyAttentionFragment extends BaseFragment {
	TextView noDataText;
	LinearLayout noNetLayout;
	XListView listView;   // 列表视图
	ImageView noNewsImage;   // 缺省图标
	ImageView loadingAnim;   // 加载动画
	int mid;   // 用户id
	/**
	 * Starts as "0", loadData resets it to "0", and sortTeachers appends to it, e.g. "0,12,7". It is sent with
	 * every list request.
	 */
	private String fmids="0";    //已加载名师ids集合
	TeacherAdapter adapter;   // 名师条目适配器
	/**
	 * sortTeachers returns the same list it is given, so this reference stays the list that the
	 * adapter was built with.
	 */
	List<FamousTeacher> teachers;   // 名师数据集合
	Activity activity;
	GloableParams globalParams;   // 全局类
	private TextView refreshButton;   // 刷新按钮 
	/**
	 * Set to true in loadAttention just before posting, and cleared only by AttentionMoreCallBack.
	 */
	boolean loadingMore;   // 是否正在加载
	/**
	 * Only updateTeacher uses it, and it is reset to false at the end of each call.
	 */
	private boolean found=false;   // 名师集合中是否已存在
	User user;   // 用户对象
	/**
	 * Fixed when the view is created; updateTeacher reads the stage from user again instead of
	 * using this value.
	 */
	private int currentEdu;   //用户当前学段

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_myattention, container, false);
		initViews(view);
		activity = getActivity();
		teachers = new ArrayList<FamousTeacher>();
		// The application object is cast to GloableParams, so the fragment relies on the app
		// running with that Application class.
		globalParams = (GloableParams) activity.getApplication();
		mid = globalParams.getUserInfo().getMid();
		user = globalParams.getUserInfo();
		// A currentEdu of 0 means no stage was chosen, so for example currentEdu 0 with education
		// 2 sends "2".
		currentEdu = user.getCurrentEdu(); //当前选择的学段
		if(currentEdu == 0){    //未选择学段时取用户学段
			currentEdu = user.getEducation();
		}
		initListeners();
		//首次加载数据
		loadData();
		return view;
	}
	
	/**
	 * 加载关注名师数据
	 * @param id	//用户id
	 */
	void loadAttention(int id) {
		// Without a network only a toast is shown, and loadingMore stays false so a later pull can
		// retry.
		if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
			ToastUtil.showQuickToast(activity.getApplicationContext(), R.string.no_net);
		} else {
			loadingMore = true;
			AjaxParams params = new AjaxParams();
			params.put("umid", id + "");
			params.put("currentEdu", currentEdu+"");
			// pageNo is always "0"; between requests only fmids changes.
			params.put("pageNo", "0");
			params.put("pageSize", "15");
			params.put("fmids", fmids);
			finalHttp.post("http://api.example/service/msct/home/phoneMyAttentionList", params, new AttentionMoreCallBack(this));
		}

	}
	
	/**
	 * 查找ID
	 * @param view
	 */
	private void initViews(View view) {
		listView = (XListView)view.findViewById(R.id.lv_myattention);
		listView.setFastScrollEnabled(false);
		noNewsImage = (ImageView) view.findViewById(R.id.iv_nonews);
		noDataText = (TextView) view.findViewById(R.id.tv_nodata);
		noNetLayout = (LinearLayout) view.findViewById(R.id.ll_noNet);
		refreshButton = (TextView) view.findViewById(R.id.refresh);
		// A tap on the refresh text is routed to onClick, which hides every view and calls
		// loadData again.
		refreshButton.setOnClickListener(this);
		loadingAnim = (ImageView) view.findViewById(R.id.iv_loading_anim);
	}
	
	/**
	 * 初始化监听事件
	 */
	private void initListeners() {
		// The footer stays hidden until the first reply decides from its size whether pull-up
		// loading remains enabled.
		listView.setFooterVisibility(View.GONE);
		listView.hideFooter();
		listView.setPullLoadEnable(true); //上拉加载
		listView.setPullRefreshEnable(false);//关闭下拉刷新
		listView.setXListViewListener(new AttentionPullListener(this));
		listView.setOnItemClickListener(new AttentionItemClickListener(this));
		
	}
	
	/**
	 * 添加关注的名师
	 */
	final void addTeachers(List<FamousTeacher> list) {
		// An empty page changes nothing, and the adapter is not told about it.
		if (list.size() != 0) {
			for (int i = 0; i < list.size(); i++) {
				FamousTeacher f = list.get(i);
				//保留已关注或类型不为3的老师
				if (f.getHasAttention() == 1
						|| f.getMtype() != 3) {
					// A teacher is dropped only when mtype is 3 and hasAttention is not 1; for
					// example mtype 3 with hasAttention 0 is skipped, and mtype 6 with
					// hasAttention 0 is kept.
					teachers.add(f);
				}
			}
			//对数据集合排序
			teachers = sortTeachers(teachers);
			// This relies on adapter having been created by AttentionCallBack or updateTeacher
			// before any load-more reply arrives.
			adapter.setTeachers(teachers);
		}
	}
	
	/**
	 * 加载数据
	 */
	private void loadData() {
		// Without a network the no-network layout is shown and no request is sent.
		if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
			listView.setVisibility(View.GONE);
			noNewsImage.setVisibility(View.GONE);
			noDataText.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.VISIBLE);
			ToastUtil.showQuickToast(activity.getApplicationContext(), R.string.no_net);
		} else {
			AnimationHelper.startLoadingAnimation(activity.getApplicationContext(), loadingAnim);
			// fmids is reset so that a reload starts from no loaded teachers; sortTeachers then
			// rebuilds the string from the new first page.
			fmids = "0";
			AjaxParams params = new AjaxParams();
			params.put("umid", mid + "");
			params.put("currentEdu", currentEdu+"");
			params.put("pageNo", "0");
			params.put("pageSize", "15");
			params.put("fmids", fmids);
			finalHttp.post("http://api.example/service/msct/home/phoneMyAttentionList", params, new AttentionCallBack(this));
		}
	}
	
	/**
	 * (点击事件响应)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh: {
			// Every content view is hidden before reloading, so only the loading animation shows
			// until the reply arrives.
			listView.setVisibility(View.GONE);
			noNewsImage.setVisibility(View.GONE);
			noDataText.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.GONE);
			loadData();
		}
			break;
		default:
			break;
		}

	}
	
	/**
	 * 名师排序，并去掉重复名师
	 *  1.送花的老师在前，按送花时间降序排列
	 *  2.未送花的老师：flower_time都为"0"时按关注时间降序排列，
	 *    flower_time不为"0"的在前，并按flower_time降序排列
	 */
	public List<FamousTeacher> sortTeachers(List<FamousTeacher> teachers){
		//冒泡排序
		FamousTeacher teacher1;
		FamousTeacher teacher2;
	    // An in-place bubble sort that swaps neighbours when the right one ranks higher. hasFlower
	    // 1 ranks above 0. When both are 1, the larger flower_time wins. When both are 0, a
	    // flower_time other than "0" beats "0", two such values compare numerically, and two "0"s
	    // compare attention_time. For example [A(hasFlower 0, attention 5), B(hasFlower 1, flower
	    // 100)] becomes [B, A]. Times are read with Long.parseLong, which throws
	    // NumberFormatException on non-numeric text.
	    for(int i=0;i<teachers.size()-1;i++)    
	    {    
	        for(int j=1;j<teachers.size()-i;j++)    
	        {    
	        	teacher1 = teachers.get(j-1);    
	        	teacher2 = teachers.get(j);    
	        			        	
	            //由大到小比较      1.按送花时间排序
	            if(teacher1.getHasFlower() == 1 && teacher2.getHasFlower() == 1){	 
        		   if(Long.parseLong(teacher1.getFlower_time()) < Long.parseLong(teacher2.getFlower_time())){
	            			teachers.set(j-1, teacher2);
	            			teachers.set(j, teacher1);
	            	}         		           		        		        		        	
	            }
	            //2.送花>不送花  
	            else if( teacher1.getHasFlower() ==1 && teacher2.getHasFlower() == 0){
	            	
	            }
	            else if ( teacher1.getHasFlower() == 0 && teacher2.getHasFlower() == 0){
	            	
	            	  if("0".equals(teacher1.getFlower_time()) && "0".equals(teacher2.getFlower_time())){
	            		  
	            		  if(Long.parseLong(teacher1.getAttention_time()) < Long.parseLong(teacher2.getAttention_time())){
		            			teachers.set(j-1, teacher2);
		            			teachers.set(j, teacher1);
		            	  }
	            		 
	            	  }
	            	  else if("0".equals(teacher1.getFlower_time()) && !"0".equals(teacher2.getFlower_time())){
	            		  //1.没有送花时间在下，,送花时间在上    	            		  
	            			  teachers.set(j-1, teacher2);
		            		  teachers.set(j, teacher1);
	            	  }
	            	  else if(!"0".equals(teacher1.getFlower_time()) && !"0".equals(teacher2.getFlower_time())){
	            		  //2.送花时间大，在上 
	            			if(Long.parseLong(teacher1.getFlower_time()) < Long.parseLong(teacher2.getFlower_time())){
		            			  teachers.set(j-1, teacher2);
		            			  teachers.set(j, teacher1);
	            			  }
	            	  }
	            	}
	            //1不送花< 送花
	            else if( teacher1.getHasFlower() == 0 && teacher2.getHasFlower() == 1){
	            		teachers.set(j-1, teacher2);
	            		teachers.set(j, teacher1);
	            }
	        }    
	    }   
	    //去掉同一名师多余数据
	    List<Integer> mids = new ArrayList<Integer>();
	    Iterator<FamousTeacher> iterator = teachers.iterator();
	    while (iterator.hasNext()) {
	    	FamousTeacher t = iterator.next();
	    	int mid = t.getMid();
	    	if(mids.contains(mid)){
	    		iterator.remove();
	    	}else {
	    		mids.add(mid);
	    		fmids=fmids+","+mid;
			}
		}
		// This is the same list that was passed in, now reordered and with duplicates removed.
		return teachers;
	}


	/**
	 * 刷新关注老师列表状态
	 */
	public void updateTeacher(FamousTeacher t){
		// The stage is read from user again here, so a stage change made after onCreateView is
		// taken into account.
		int userCurrentEdu = user.getCurrentEdu();
		if(userCurrentEdu == 0){    //未选择学段时取用户学段
			userCurrentEdu = user.getEducation();
		}
		
		//adapter为空时先初始化并显示列表
		if(adapter == null){
			// This lets an update show a list even when the first load returned no data and no
			// adapter exists yet.
			adapter = new TeacherAdapter(teachers, activity.getApplicationContext());
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			noNewsImage.setVisibility(View.GONE);
			noDataText.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.GONE);
		}
		
		//查找集合中的名师并刷新
		for (int i=0;i<teachers.size();i++) {
			// Teachers are matched by mid. A teacher who is still followed and in the current
			// stage replaces the old entry, and any other teacher is removed. If the new
			// flower_time is "0" and the old one is not empty, the old one is copied over, so an
			// old value "1690" survives an update that carries "0".
			if(teachers.get(i).getMid() == t.getMid()){
				if(t.getHasAttention() == 1 && userCurrentEdu == t.getEducation()){                    //修改状态
					if(!TextUtils.isEmpty(teachers.get(i).getFlower_time()) && "0".equals(t.getFlower_time())){
						t.setFlower_time(teachers.get(i).getFlower_time()); 
					}
					teachers.set(i, t);
				}else{                //删除
					// The loop breaks straight after the removal, so the shifted indexes are never
					// read.
					teachers.remove(i);
				}
				found = true;
				break;
			}
		}
		
		//如果该名师在列表中不存在，则需要添加
		if(!found){
			// A teacher not yet in the list is added only when followed and in the current stage;
			// otherwise nothing changes except the re-sort.
			if(t.getHasAttention() == 1 && userCurrentEdu == t.getEducation()){
					teachers.add(t);
			}
		}
		found = false;
		//重新排序加载列表
		teachers = sortTeachers(teachers);
		
		//如果列表为空，显示无数据界面
		if(teachers.size() == 0){	
			// If the last teacher was removed, the list gives way to the no-data views.
			listView.setVisibility(View.GONE);
			noNewsImage.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.VISIBLE);
			noNetLayout.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.VISIBLE);
			noNewsImage.setVisibility(View.GONE);
			noDataText.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.GONE);
		}
		adapter.setTeachers(teachers);
	
	}
	

}
