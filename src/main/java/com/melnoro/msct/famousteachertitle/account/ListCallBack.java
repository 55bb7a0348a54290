/*
 * Processes one page of the paid-video list that VideoListPresenter requests, writing into the
 * presenter's shared fields such as payClassList, adapter, loadingMore, refreshing and firstLoad.
 * Each reply hides the loading animation and sets the footer and pull-to-load state from the
 * reported total and a page size of ten. It then appends parsed entries to payClassList and either
 * notifies the existing adapter, when loading more, or builds a new one. An empty page ends
 * load-more mode or shows the empty view. Parse errors and network failures show the empty or
 * error view and turn off pull-to-load.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.VideoListAdapter2;
import com.melnoro.msct.famousteachertitle.bean.PayClassEntity;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;
import android.view.View;

class ListCallBack extends AjaxCallBack {
	ListCallBack(VideoListPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	public void handleResponse(String s) {
		super.onSuccess(s);
		presenter.loadingLayout.setVisibility(View.GONE);
		AnimationHelper.stopAnimation(presenter.loadingImage);
		// An empty reply still sets a fresh adapter over whatever payClassList already holds, with
		// pull-to-load turned off.
		if (StringUtils.isEmpty(s) || "{}".equals(s)) {
			presenter.listView.setPullLoadEnable(false);
			presenter.adapter = new VideoListAdapter2(presenter.context, presenter.payClassList, presenter.listView, true);
			presenter.listView.setAdapter(presenter.adapter);
		} else {
			try {
				JSONObject jsonobject = new JSONObject(s);
				int i = jsonobject.getInt("sum");
				// A total of ten or fewer fits in one page, so loading more is turned off.
				// Otherwise the footer hides when at most one page remains after pageNo pages; for
				// example, a sum of 25 at pageNo 2 leaves 5.
				if (i <= 10) {
					presenter.listView.setPullLoadEnable(false);
					presenter.listView.setFooterVisibility(8);
					presenter.listView.hideFooter();
				} else if (i - presenter.pageNo * 10 <= 10) {
					presenter.listView.setFooterVisibility(8);
					presenter.listView.hideFooter();
				}
				String s1 = jsonobject.getString("resultList");
				// Only a non-empty JSON array counts as a page of entries.
				if (!StringUtils.isEmpty(s1) && s1.startsWith("[")
						&& !"[]".equals(s1)) {
					presenter.showListView();
					presenter.listView.setPullLoadEnable(true);
					List list = JSON.parseArray(s1, com.melnoro.msct.famousteachertitle.bean.PayClassEntity.class);
					// A full page of ten suggests more may follow, so the footer is shown. A
					// shorter page hides it, whatever the total check above decided.
					if (list == null || list.size() >= 10) {
						presenter.listView.setFooterVisibility(0);
						presenter.listView.showFooter();
					} else {
						presenter.listView.setFooterVisibility(8);
						presenter.listView.hideFooter();
					}
					// Entries are appended and never replace earlier pages, so payClassList builds
					// up across load-more calls.
					if (list != null) {
						PayClassEntity payclassentity;
						for (Iterator iterator = list.iterator(); iterator
								.hasNext(); presenter.payClassList
								.add(payclassentity))
							payclassentity = (PayClassEntity) iterator.next();

					}
					// When loading more, the existing adapter already holds payClassList, so
					// notifying it is enough. Any other load creates a new adapter.
					if (presenter.loadingMore) {
						presenter.loadingMore = false;
						presenter.adapter.notifyDataSetChanged();
						presenter.stopRefreshing();
					} else {
						if (presenter.refreshing) {
							ToastUtil.showQuickToast(presenter.context.getApplicationContext(),
											"更新成功");
							presenter.stopRefreshing();
						}
						presenter.adapter = new VideoListAdapter2(presenter.context, presenter.payClassList, presenter.listView, true);
						presenter.listView.setAdapter(presenter.adapter);
					}
				} else if (presenter.loadingMore) {
					presenter.listView.setFooterVisibility(8);
					presenter.listView.hideFooter();
					ToastUtil.showQuickToast(presenter.context
							.getApplicationContext(), "已加载全部");
					presenter.firstLoad = true;
					presenter.loadingMore = false;
					presenter.stopRefreshing();
				} else {
					presenter.showEmptyView();
				}
			} catch (Exception exception) {
				// Reached on a missing "sum" or "resultList" key or on malformed JSON.
				presenter.showEmptyView();
				presenter.listView.setPullLoadEnable(false);
				exception.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Throwable throwable, int i, String s) {
		super.onFailure(throwable, i, s);
		presenter.listView.setPullLoadEnable(false);
		ToastUtil.showQuickToast(presenter.context.getApplicationContext(),
				R.string.net_failure);
		presenter.loadingLayout.setVisibility(View.GONE);
		AnimationHelper.stopAnimation(presenter.loadingImage);
		presenter.showErrorView();
	}

	@Override
	public void onSuccess(Object obj) {
		handleResponse((String) obj);
	}

	final VideoListPresenter presenter;
}
