/*
 * Drives a paged list of the current member's purchased lessons. loadData requests a page by
 * member id with startNum and endNum, and BuyClassListCallBack parses the reply and calls
 * setupList. setupList appends the page to buyClasses, rebuilds the adapter and restores the
 * scroll position that ListScrollListener2 saved in firstVisibleItem and firstItemTop.
 * ListLoadMoreListener advances startNum and calls loadData again, guarded by loadingMore.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.BuyClassAdapter;
import com.melnoro.msct.famousteachertitle.bean.BuyClassEntity;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class BuyClassListManager {

	/** 起始标识 */
	int startNum = 0 ;
	
	/** 页面一次加载的个数 */
	int pageSize = 15 ;
	
	private FinalHttp http;

	/** 请求结束标识 */
	public boolean finished = false;
	
	/** 是否正在加载更多 */
	boolean loadingMore = false;

	/** 总结果 */
	public List<BuyClassEntity> buyClasses = new ArrayList<BuyClassEntity>();
	
	private BuyClassAdapter adapter;

	Intent detailIntent ;
	
	/** 单页结果 */
	public List<BuyClassEntity> pageResults = new ArrayList<BuyClassEntity>();
	
	/** 上下文 */
	Context context;
	
	/** 进度布局 */
	RelativeLayout progressLayout;
	
	/** 加载图片 */
	ImageView loadingImage ;

	/** 列表 view */
	private XListView listView;

	/** 用来显示加载失败提示 */
	private RelativeLayout tipLayout;

	/** 显示空数据提示 */
	RelativeLayout emptyLayout;

	/** 当前 item */
	public int firstVisibleItem;

	/** 第一行 item 的 top 位置 */
	public int firstItemTop;

	/** 保存全局变量 */
	GloableParams appParams;

	private int memberId;

	/**
	 * 
	 * @param context 上下文
	 * @param listView 列表 view 
	 * @param tipLayout 提示布局
	 * @param emptyLayout 空布局
	 * @param progressLayout 进度布局
	 * @param loadingImage 加载图片
	 */
	public BuyClassListManager(Context context, XListView listView,
			RelativeLayout tipLayout, RelativeLayout emptyLayout,RelativeLayout progressLayout,ImageView loadingImage) {
		this.context = context;
		this.progressLayout = progressLayout ;
		this.loadingImage = loadingImage ;
		this.listView = listView;
		this.tipLayout = tipLayout;
		this.emptyLayout = emptyLayout;
		
		listView.setOnItemClickListener(new BuyClassItemClickListener(this,context));
		
		http = new FinalHttp();
		
		appParams = (GloableParams) context.getApplicationContext();
		// The member id is read once here, so every request this manager sends uses it; the user
		// info must already be set, or getMid fails.
		memberId = appParams.getUserInfo().getMid();
	}


	/**
	 * 加载数据，设置适配器
	 * @param startNum 起始标识
	 * @param endNum 结束标识
	 * @param listView 显示列表
	 * @param tipLayout 显示加载提示按钮
	 */
	public void loadData(int startNum,int endNum,XListView listView,
			RelativeLayout tipLayout) {
		// With no connection no request is sent: the list and progress views are hidden and the
		// tip layout is shown.
		if (!NetworkUtils.isConnected(context)) {
			ToastUtil.showQuickToast(context, context.getString(R.string.no_net));
			listView.setVisibility(View.GONE);
			tipLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
		} else {			
			String url = "http://app.example/service/grzx/myServices/buyMyWkPage?mid="
					+ memberId+"&startNum="+startNum+ "&endNum="+endNum;
			DebugLog.log("url-buyVideo-->" + url);
			AnimationHelper.animateImage(context, loadingImage);
			
			// tipLayout becomes the callback's layout, which is shown on network failure and
			// passed on to setupList.
			http.get(url,new BuyClassListCallBack(this,listView,tipLayout));
		}
	}

	/**
	 * 获取当前显示列表的总数据,判断是否要加载更多
	 * @param listView 
	 * @param datas 
	 * @param emptyLayout 
	 */
	final void setupList(XListView listView,
			List<BuyClassEntity> datas,RelativeLayout emptyLayout) {
		listView.setOnScrollListener(new ListScrollListener2(this,listView));
		// A short page, say 9 rows, turns off pull-to-load-more, while exactly 15 rows keeps it
		// on.
		if (datas.size() < 15 ) {
			listView.setPullLoadEnable(false);
		}else{			
			listView.setPullLoadEnable(true);
		}

		buyClasses.addAll(datas);
		if( buyClasses.size() > 0 ){
			// A new adapter is set for every page, which resets the list to the top, so
			// setSelectionFromTop returns to the saved row and pixel offset.
			adapter = new BuyClassAdapter(context, buyClasses);
			listView.setAdapter(adapter);
			if (listView != null) {
				listView.setSelectionFromTop(firstVisibleItem, firstItemTop);
			}
			listView.setPullRefreshEnable(false);
			// The load-more listener is attached again after each page, but only while the list is
			// not empty.
			listView.setXListViewListener(new ListLoadMoreListener(this,listView,emptyLayout));
		} else{
			showEmpty();
		}
	}


	/**
	 * 停止加载
	 * @param listView
	 */
	final void stopLoading(XListView listView) {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	/**
	 * 显示列表提示
	 */
	public void showListView() {
		tipLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		
		// Loads from the current startNum, which is not reset to 0.
		loadData(startNum,pageSize,listView,tipLayout);
	}
	
	/**
	 * 显示提示数据为空
	 */
	public void showEmpty(){

		tipLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
	}
}
