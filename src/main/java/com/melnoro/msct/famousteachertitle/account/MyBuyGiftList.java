/*
 * Holds the views and paging state of the bought-gifts screen and requests its pages from the
 * server. reload or loadPage starts a request, and BuyGiftCallback turns the reply into a page
 * list. showGifts appends that page to buyGifts, rebuilds the adapter, restores the scroll
 * position kept by BuyGiftScrollListener and attaches BuyGiftLoadListener for the next page.
 * pageStart advances by 15 per pull, and loadingMore stops a second pull while a page is pending.
 * The constructor sends no request; it only wires the item click listener and reads the member id.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.BuyGiftAdapter;
import com.melnoro.msct.famousteachertitle.bean.MyBuyGift;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class MyBuyGiftList {

	private int mid;
	private RelativeLayout loadingLayout;
	/**
	 * Package-visible so that BuyGiftCallback can hide or show them directly.
	 */
	RelativeLayout emptyLayout, progressLayout;
	private XListView listView;
	/**
	 * Scroll position recorded by BuyGiftScrollListener and reapplied by showGifts after each
	 * adapter rebuild.
	 */
	public int firstVisiblePosition, firstVisibleTop;
	private FinalHttp http;
	private GloableParams app;
	private BuyGiftAdapter adapter;
	Intent intent;
	Context context;
	ImageView loadingImage;
	int pageStart = 0, pageSize = 15;
	public boolean loading = false;
	boolean loadingMore = false;
	/**
	 * buyGifts accumulates every page shown and backs both the adapter and item clicks; pageGifts
	 * holds only the most recently parsed page.
	 */
	public List<MyBuyGift> buyGifts = new ArrayList<MyBuyGift>(),
			pageGifts = new ArrayList<MyBuyGift>();

	public MyBuyGiftList(Context context, XListView listView,
			RelativeLayout errorLayout, RelativeLayout emptyLayout,
			RelativeLayout progressLayout, ImageView loadingImage) {
		this.context = context;
		this.progressLayout = progressLayout;
		this.loadingImage = loadingImage;
		this.listView = listView;
		// The error layout passed in is stored as loadingLayout, and reload and showEmpty hide it.
		this.loadingLayout = errorLayout;
		this.emptyLayout = emptyLayout;
		listView.setOnItemClickListener(new BuyGiftItemClickListener(this,
				context));
		http = new FinalHttp();
		app = (GloableParams) context.getApplicationContext();
		mid = app.getUserInfo().getMid();
	}

	final void stopListLoading(XListView listView) {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	final void showGifts(final XListView listView, List<MyBuyGift> buyGifts,
			final RelativeLayout errorLayout) {
		listView.setOnScrollListener(new BuyGiftScrollListener(this, listView));
		// A page shorter than 15 disables pull-up loading; for example, a first page of 9 items
		// leaves no load-more gesture.
		if (buyGifts.size() < 15) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		this.buyGifts.addAll(buyGifts);
		if (this.buyGifts.size() > 0) {
			// Every page rebuilds the adapter over the whole accumulated list. setSelectionFromTop
			// then moves the view back to the position the scroll listener last recorded.
			adapter = new BuyGiftAdapter(context, this.buyGifts);
			listView.setAdapter(adapter);
			if (listView != null) {
				listView.setSelectionFromTop(firstVisiblePosition,
						firstVisibleTop);
			}
			listView.setPullRefreshEnable(false);
			listView.setXListViewListener(new BuyGiftLoadListener(this,
					listView, errorLayout));
		} else {
			// Reached only when the new page and all earlier pages are empty.
			showEmpty();
		}
	}

	public void reload() {
		loadingLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// Requests the current pageStart rather than page 0, so after a failed load-more it
		// repeats the page that was being fetched.
		loadPage(pageStart, pageSize, listView, loadingLayout);
	}

	public void loadPage(int startNum, int endNum, final XListView listView,
			final RelativeLayout errorLayout) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtil.showQuickToast(context, context.getString(R.string.no_net));
			listView.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
		} else {
			// startNum and endNum are sent exactly as given; a load-more call passes pageStart and
			// pageSize, for example startNum=15&endNum=15.
			String url = "http://api.example/service/grzx/myServices/getMyBuyGiftPage?mid=" + mid
					+ "&startNum=" + startNum + "&endNum=" + endNum;
			// BuyGiftCallback stops this animation on both the success and the failure path.
			AnimationHelper.startLoadingAnimation(context, loadingImage);
			http.get(url, new BuyGiftCallback(this, listView, errorLayout));
		}
	}

	public void showEmpty() {
		loadingLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
	}
}
