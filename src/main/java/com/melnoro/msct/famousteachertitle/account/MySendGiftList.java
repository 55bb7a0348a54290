/*
 * Holds the views and paging state of the sent-gifts screen and fetches its pages from the server.
 * loadPage sends the request, and SendGiftCallback parses the reply and calls showGifts. showGifts
 * appends the page to sendGifts, rebuilds SentGiftAdapter, restores the scroll position kept by
 * SendGiftScrollListener and attaches SendGiftLoadListener, which advances pageStart by 15 per
 * pull. refresh empties everything and reloads from the start. reload retries the current page.
 * The constructor itself sends no request.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.SentGiftAdapter;
import com.melnoro.msct.famousteachertitle.bean.MySendGift;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class MySendGiftList {

	private int mid;
	private RelativeLayout loadingLayout;
	RelativeLayout emptyLayout, progressLayout;
	private XListView listView;
	public int firstVisiblePosition, firstVisibleTop;
	private FinalHttp http;
	private GloableParams app;
	private SentGiftAdapter adapter;
	Context context;
	Intent intent;
	ImageView loadingImage;
	/**
	 * pageStart is the startNum of the most recent request; pageSize is sent as endNum and is 15
	 * for every request built here.
	 */
	int pageStart = 0, pageSize = 15;
	public boolean loading = false;
	boolean loadingMore = false;
	/**
	 * sendGifts is the accumulated list behind the adapter and item clicks; pageGifts is the
	 * latest page from SendGiftCallback.
	 */
	public List<MySendGift> sendGifts = new ArrayList<MySendGift>(),
			pageGifts = new ArrayList<MySendGift>();

	public MySendGiftList(Context context, XListView listView,
			RelativeLayout errorLayout, RelativeLayout emptyLayout,
			RelativeLayout progressLayout, ImageView loadingImage) {
		this.progressLayout = progressLayout;
		this.loadingImage = loadingImage;
		this.context = context;
		this.listView = listView;
		// The error layout argument is stored as loadingLayout, and reload, showLoading and
		// showEmpty all hide it.
		this.loadingLayout = errorLayout;
		this.emptyLayout = emptyLayout;
		listView.setOnItemClickListener(new SendGiftItemClickListener(this,
				context));
		http = new FinalHttp();
		app = (GloableParams) context.getApplicationContext();
		mid = app.getUserInfo().getMid();
	}

	final void stopListLoading(XListView listView) {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	final void showGifts(final XListView listView,
			List<MySendGift> sendGifts,
			final RelativeLayout errorLayout) {
		listView.setOnScrollListener(new SendGiftScrollListener(this, listView));
		// A page with fewer than 15 items turns off pull-up loading, because a short page is taken
		// as the last one.
		if (sendGifts.size() < 15) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		this.sendGifts.addAll(sendGifts);
		if (this.sendGifts.size() > 0) {
			// Rebuilds the adapter over the whole accumulated list, then restores the last scroll
			// position recorded by SendGiftScrollListener.
			adapter = new SentGiftAdapter(context, this.sendGifts);
			listView.setAdapter(adapter);
			if (listView != null) {
				listView.setSelectionFromTop(firstVisiblePosition,
						firstVisibleTop);
			}
			listView.setPullRefreshEnable(false);
			listView.setXListViewListener(new SendGiftLoadListener(this,
					listView, errorLayout));
		} else {
			// Reached only when the accumulated list is still empty after this page was added.
			showEmpty();
		}
	}

	private void showLoading() {
		loadingLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// Always asks for the first page, startNum=0&endNum=15, whatever pageStart currently
		// holds.
		loadPage(0, 15, listView, loadingLayout);
	}

	public void reload() {
		loadingLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// Uses the current pageStart, so after a failed load-more it retries that same page.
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
			// Built from the member id read in the constructor and the two numbers passed in; with
			// startNum 30 it ends in startNum=30&endNum=15.
			String url = "http://api.example/service/grzx/myServices/getMySendGiftPage?mid=" + mid
					+ "&startNum=" + startNum + "&endNum=" + endNum;
			DebugLog.log("==- eede  url"+ url);
			AnimationHelper.startLoadingAnimation(context, loadingImage);
			http.get(url, new SendGiftCallback(this, listView, errorLayout));
		}
	}

	public void showEmpty() {
		loadingLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
	}

	/**
	 * Clears both lists and notifies the current adapter before showLoading starts the first-page
	 * request. Because of this order, the list is emptied on screen before the new data arrives.
	 */
	public void refresh() {
		pageStart = 0;
		if (listView != null) {
			listView.hideFooter();
		}
		if (sendGifts != null) {
			sendGifts.clear();
		}

		if (pageGifts != null) {
			pageGifts.clear();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// pageStart is 0 again at this point, so showLoading's fixed first-page request matches
		// the paging state.
		showLoading();
	}
}
