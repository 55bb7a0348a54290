/*
 * Loads a paged list of entries for the logged-in member from an HTTP service and shows it in an
 * XListView, switching between the list, progress container, empty and hint layouts. The
 * constructor wires the item click listener and starts the first page. loadPage sends the request,
 * and PayClassLoadCallback parses one page into cachedEntities; showList then appends that page to
 * entities and rebuilds the adapter. PayClassRefreshListener advances startIndex for further
 * pages, PayClassScrollListener records the scroll position that showList restores, and the sync
 * methods copy changed counts from the application's current video or teacher into matching
 * entries.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.PayClassActivity;
import com.melnoro.msct.famousteachertitle.adapter.PayClassAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.PayClassEntity;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class PayClassListController {

	Intent intent;
	private FinalHttp httpClient;
	/**
	 * Offset of the next page requested; PayClassRefreshListener adds 15 to it before each further
	 * load.
	 */
	int startIndex = 0;
	int pageSize = 15;
	private PayClassAdapter adapter;
	public int firstVisiblePosition,firstVisibleOffset;
	RelativeLayout emptyLayout;
	private RelativeLayout progressLayout;
	private XListView listView;
	private int memberId;
	public boolean loadFinished = false;
	/**
	 * Set by PayClassRefreshListener when a further page is requested and cleared once a page has
	 * been parsed, so a second load-more gesture in between only stops the indicators.
	 */
	boolean loadingMore = false;
	/**
	 * Every entry shown so far, across all pages; the adapter is built over this list.
	 */
	public List<PayClassEntity> entities = new ArrayList<PayClassEntity>();
	/**
	 * Only the entries of the most recently parsed page, cleared at the start of each parse.
	 */
	public List<PayClassEntity> cachedEntities = new ArrayList<PayClassEntity>();
	RelativeLayout hintLayout;
	ImageView loadingImage;
	PayClassActivity activity;
	GloableParams app;

	public PayClassListController(PayClassActivity activity, XListView listView, RelativeLayout progressLayout, RelativeLayout emptyLayout, RelativeLayout hintLayout, ImageView loadingImage) {
		
		this.activity=activity;
		this.hintLayout=hintLayout;
		this.loadingImage=loadingImage;
		
		this.listView = listView;
		this.progressLayout = progressLayout;
		this.emptyLayout = emptyLayout;

		this.listView.setOnItemClickListener(new PayClassItemClickListener(this, activity));
		httpClient = new FinalHttp();

		app = (GloableParams) activity.getApplicationContext();
		this.memberId = app.getUserInfo().getMid();

		loadFirstPage();
	}

	FamousVideo toVideo(PayClassEntity entity) {
		FamousVideo v = new FamousVideo();
		v.setVedio_path(entity.getVedio_path());
		v.setHasCollect(entity.getHasCollect());
		v.setHasFlower(entity.getHasFlower());
		v.setMid(entity.getMid());
		v.setPublish_time(entity.getPublish_time());
		v.setSource(entity.getSource() + "");
		v.setSourcePath(entity.getSourcePath());
		v.setSubject(entity.getSubject());
		v.setTitle(entity.getTitle());
		// Entries converted here are always given type 1, and the numeric source becomes its
		// decimal string.
		v.setType(1);
		v.setVedio_id(entity.getVedio_id());
		v.setPlaycount(entity.getPlaycount());
		
		v.setHasPay(entity.getHasPay());
		v.setStatus(entity.getStatus());
		v.setSubject(entity.getSubject());
		return v;
	}

	void stopRefreshing(XListView listView) {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	final void showList(XListView listView, List<PayClassEntity> entities, RelativeLayout container) {

		listView.setOnScrollListener(new PayClassScrollListener(this, listView));
		// A page shorter than 15 rows is taken as the last one, so pull-to-load-more is turned
		// off: with 9 rows returned it is disabled, and with exactly 15 it stays on.
		if (entities.size() < 15) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}

		this.entities.addAll(entities);
		if (this.entities.size() > 0) {
			// A new adapter is created for each page, which resets the list to the top, so the
			// position saved by PayClassScrollListener is restored next.
			adapter = new PayClassAdapter(activity, this.entities);
			listView.setAdapter(adapter);

			if (listView != null) {
				listView.setSelectionFromTop(firstVisiblePosition, firstVisibleOffset);
			}
			listView.setPullRefreshEnable(false);
			listView.setXListViewListener(new PayClassRefreshListener(this, listView, container));
		} else {
			// Reached only when no page so far held any entry, since entities keeps earlier pages.
			showEmptyView();
		}

	}

	public void loadFirstPage() {
		progressLayout.setVisibility(View.GONE);
		this.emptyLayout.setVisibility(View.GONE);
		this.listView.setVisibility(View.VISIBLE);
		loadPage(startIndex, pageSize, listView, progressLayout);
	}

	public void loadPage(int startIndex, int pageSize, XListView listView, RelativeLayout container) {

		// Without a network the request is not sent; the list is hidden and the passed container
		// is shown instead.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtil.showQuickToast(activity, activity.getString(R.string.no_net));
			listView.setVisibility(View.GONE);
			container.setVisibility(View.VISIBLE);
			hintLayout.setVisibility(View.GONE);
		} else {
			// endNum carries the page size rather than an end index, so the second page asks for
			// startNum 15 and endNum 15.
			String url = "http://api.example/service/grzx/myServices/buyMyWkListPage?mid=" + memberId + "&startNum="
					+ startIndex + "&endNum=" + pageSize + "&currentEdu=" + app.getUserInfo().getCurrentEdu()+"&isOverDue=0";
			DebugLog.log("addMyBuyorSend2Listurl------->" +
					""+url);
			AnimationHelper.startAnimation(activity, loadingImage);
			httpClient.get(url, new PayClassLoadCallback(this, listView, container));
		}
	}

	public void syncCachedAttention() {
		FamousTeacher teacher = app.getTeacher();
		if (cachedEntities != null) {
			int index = 0;
			PayClassEntity entity = null;
			for (int i = 0; i < cachedEntities.size(); i++) {
				// Entries are matched on member id. Only those whose attention count differs from
				// the application's teacher are changed, then removed and reinserted at the same
				// index, which keeps the order.
				if (cachedEntities.get(i).getMid() == teacher.getMid()) {
					if (cachedEntities.get(i).getAttention_num() != teacher.getAttention_num()) {
						entity = cachedEntities.get(i);
						entity.setAttention_num(teacher.getAttention_num());
						index = i;
					}
				}
				if (entity != null) {
					cachedEntities.remove(entity);
					cachedEntities.add(index, entity);
					adapter.notifyDataSetChanged();
					entity = null;
				}
			}
		}
	}

	public void showEmptyView() {
		progressLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		hintLayout.setVisibility(View.GONE);
	}

	public void syncVideoState() {
		if (app == null) {
			app = (GloableParams) activity.getApplication();
		}
		FamousVideo temp = app.getVideo();
		if (temp != null) {
			if (entities != null) {
				int index = 0;
				PayClassEntity entity = null;
				// After the loop only the last changed entry is reinserted. A play count
				// difference takes precedence, so when both differ the collect flag is not copied.
				for (int i = 0; i < entities.size(); i++) {
					if (entities.get(i).getVedio_id() == temp.getVedio_id()) {
						if (entities.get(i).getPlaycount() != temp.getPlaycount()) {
							entity = entities.get(i);
							entity.setPlaycount(temp.getPlaycount());
							index = i;
						} else {
							if (entities.get(i).getHasCollect() != temp.getHasCollect()) {
								entity = entities.get(i);
								entity.setHasCollect(temp.getHasCollect());
								index = i;
							}
						}
					}
				}
				if (entity != null) {
					entities.remove(entity);
					entities.add(index, entity);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	public void syncAttention() {
		if (app == null) {
			app = (GloableParams) activity.getApplication();
		}
		FamousTeacher temp = app.getTeacher();
		if (temp != null) {
			if (entities != null) {
				int index = 0;
				PayClassEntity entity = null;
				for (int i = 0; i < entities.size(); i++) {
					// Unlike syncVideoState, each changed entry is reinserted and the adapter
					// notified inside the loop, so every matching member is refreshed.
					if (entities.get(i).getMid() == temp.getMid()) {
						if (entities.get(i).getAttention_num() != temp.getAttention_num()) {
							entity = entities.get(i);
							entity.setAttention_num(temp.getAttention_num());
							index = i;
						}
					}
					if (entity != null) {
						entities.remove(entity);
						entities.add(index, entity);
						adapter.notifyDataSetChanged();
						entity = null;
					}
				}
			}
		}
	}
}
