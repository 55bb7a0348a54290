/*
 * Loads the logged-in user's attention list from the service one page at a time and shows it in an
 * XListView. loadFirstPage checks connectivity and requests the first 15 entries.
 * AttentionPageCallBack parses the reply into newItems and calls bindList, which appends the
 * entries to the shared list and rebuilds the adapter. bindList also restores the scroll offset
 * that AttentionScrollListener records. AttentionLoadMoreListener moves startNum forward by 15 and
 * calls loadAttentionPage again, and loadingMore stops two page requests from overlapping.
 * showEmpty swaps the list for a placeholder when nothing usable arrives.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.FansAdapter;
import com.melnoro.msct.famousteachertitle.bean.MyFas;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class AttentionListLoader {

	// the list of entities
	public List<MyFas> fasList = new ArrayList<MyFas>();
	// the new entities
	public List<MyFas> newItems = new ArrayList<MyFas>();
	// the http object
	private FinalHttp http;
	// the saved scroll position of the list
	public int scrollPosition;
	/**
	 * Pixel offset of the first visible row, paired with scrollPosition so a rebuilt adapter can
	 * return to the same spot.
	 */
	public int scrollTop;
	// the startNum and page size
	int startNum = 0, pageSize = 15;
	Context context;
	private FansAdapter adapter;
	// the flag of loading more
	boolean loadingMore = false;
	private RelativeLayout emptyLayout;
	private GloableParams app;
	private int mid;

	public AttentionListLoader(Context context, RelativeLayout layout,
			RelativeLayout emptyLayout) {
		this.context = context;
		this.emptyLayout = emptyLayout;
		this.http = new FinalHttp();
		app = (GloableParams) context.getApplicationContext();
		// The user id is read once here, so getUserInfo must be non-null when the loader is built,
		// and later requests keep this id.
		mid = app.getUserInfo().getMid();
	}

	final void stopListRefresh(final XListView listView) {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * A page shorter than 15 entries is taken as the last one: 12 results turn pull-to-load off,
	 * while exactly 15 leave it on for another request.
	 */
	final void bindList(final XListView listView, final List<MyFas> list,
			List<MyFas> result, RelativeLayout layout,
			RelativeLayout emptyLayout) {
		listView.setOnScrollListener(new AttentionScrollListener(this, listView));
		if (result.size() < 15) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		list.addAll(result);
		if (list.size() > 0) {
			// A fresh FansAdapter is built over the whole accumulated list each time, which resets
			// the list to the top; hence the setSelectionFromTop that follows.
			adapter = new FansAdapter(list, context);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			layout.setVisibility(View.GONE);
			//scroll to the viewpoint right before
			if (listView != null) {
				listView.setSelectionFromTop(scrollPosition, scrollTop);
			}
			//close the refresh
			listView.setPullRefreshEnable(false);
			// 加载更多
			listView.setXListViewListener(new AttentionLoadMoreListener(this, listView, list, layout,
					emptyLayout));
		} else {
			// Reached when the accumulated list is still empty after appending, for example when
			// the first page returns an empty array.
			showEmpty(listView, emptyLayout);
		}
	}

	/**
	 * load the page data and fill in the list
	 */
	public void loadAttentionPage(final int startnum, int endnum,
			final XListView listView, final List<MyFas> list,
			final RelativeLayout layout, final RelativeLayout emptyLayout) {
		// For the second page this sends startNum=15&endNum=15, because endNum receives pageSize
		// rather than an end index.
		String url = "http://service.example/service/grzx/myServices/getMyAttentionPage" + "?mid=" + mid + "&startNum="
				+ startnum + "&endNum=" + endnum;
		http.get(url, new AttentionPageCallBack(this,
				listView, list, layout, emptyLayout));
	}

	/**
	 *  load the first page data and fill in the list
	 *
	 */
	public void loadFirstPage(final XListView listView,
                              final RelativeLayout layout) {
		// The click listener is installed before the connectivity check, so it is attached even
		// when no request is made.
		listView.setOnItemClickListener(new AttentionItemClickListener(this));
		// Offline, the field emptyLayout is shown and the caller's layout is hidden, and no
		// request is sent.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtil.showToast(context, context.getString(R.string.no_net));
			layout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			return;
		}
		// The field emptyLayout goes into the layout slot and the caller's layout into the
		// emptyLayout slot, so the callback and bindList use them in those swapped roles.
		loadAttentionPage(startNum, pageSize, listView, fasList, emptyLayout,
				layout);
	}

	/**
	 * Always hides the field emptyLayout and shows the layout argument, so the caller decides
	 * which view appears as the empty state.
	 */
	public void showEmpty(final XListView listView,
                          final RelativeLayout layout) {
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		layout.setVisibility(View.VISIBLE);
	}
}
