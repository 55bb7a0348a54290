/*
 * Handles the search results response for SearchController.loadVideos. parseTeachers reads the
 * total count and the resultList array and appends the rows to the controller's payClasses. It
 * then notifies the existing adapter when loading more, or builds a new VideoListAdapter2 for a
 * fresh search. Empty, malformed or failed responses switch the screen to its error or loading
 * state instead.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;

import com.alibaba.fastjson.JSON;
import org.apache.commons.lang3.StringUtils;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.VideoListAdapter2;
import com.melnoro.msct.famousteachertitle.bean.PayClassEntity;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class TeacherListCallback extends AjaxCallBack {
	final SearchController owner;

	TeacherListCallback(SearchController searchController) {
		this.owner = searchController;
	}

	@Override
	public void onSuccess(final Object t) {
		parseTeachers((String) t);

	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// On failure, the search button is re-enabled after 500 ms, load-more is turned off and
		// the loading view is shown, which also schedules stopping the spinners.
		owner.handler.sendEmptyMessageDelayed(2, 500);
		owner.listView.setPullLoadEnable(false);
		ToastUtil.showQuickToast(owner.context.getApplicationContext(), R.string.net_failure);
		owner.showLoading();
	}

	public void parseTeachers(String result) {
		super.onSuccess(result);
		if (StringUtils.isEmpty(result) || "{}".equals(result)) {
			owner.listView.setPullLoadEnable(false);
			owner.errorHint.setVisibility(View.VISIBLE);
			owner.emptyHint.setVisibility(View.GONE);
			owner.emptyLayout.setVisibility(View.VISIBLE);
			owner.handler.sendEmptyMessageDelayed(2, 500);
			return;
		}

		JSONObject jo = null;
		try {
			jo = new JSONObject(result);
			int sum = jo.getInt("sum");
			// Estimates remaining pages at 10 rows each. With sum 25, pageNo 1 leaves 15 and keeps
			// load-more, while pageNo 2 leaves 5 and disables it. The batch-size check below sets
			// the flag again.
			if (sum <= 10) {
				owner.listView.setPullLoadEnable(false);
			} else {
				if ((sum - owner.pageNo * 10) <= 10) {
					owner.listView.setPullLoadEnable(false);
				}
			}

			result = jo.getString("resultList");

			// An empty array ends paging when loading more; on a fresh search it shows the error
			// state.
			if (StringUtils.isEmpty(result) || !result.startsWith("[")
					|| "[]".equals(result)) {
				if (owner.loadingMore) {
					owner.listView.setPullLoadEnable(false);

					ToastUtil.showQuickToast(owner.context.getApplicationContext(),
							"已加载全部");
					owner.noMore = true;
					owner.loadingMore = false;
					owner.stopListRefresh();
				} else {
					owner.showError();
				}
			} else {
				owner.showList();
				owner.listView.setPullLoadEnable(true);
				List<PayClassEntity> classes = null;

				classes = JSON.parseArray(result, PayClassEntity.class);
				// A batch of fewer than 10 rows is taken as the last page.
				if (classes != null && classes.size() < 10) {
					owner.listView.setPullLoadEnable(false);
				} else {
					owner.listView.setPullLoadEnable(true);
				}

				if (classes != null) {
					for (PayClassEntity at : classes) {
						owner.payClasses.add(at);
					}
				}
				// The append path returns early without posting message 2. A fresh search builds
				// an adapter over the whole payClasses list.
				if (owner.loadingMore) {
					owner.loadingMore = false;
					owner.classAdapter.notifyDataSetChanged();
					owner.stopListRefresh();
					return;

				} else {
					if (owner.refreshing) {
						ToastUtil.showQuickToast(owner.context.getApplicationContext(),
								"更新成功");
						owner.stopListRefresh();
					}
					owner.classAdapter = new VideoListAdapter2(
							owner.context, owner.payClasses, owner.listView, true);
					owner.listView.setAdapter(owner.classAdapter);

				}
			}
		} catch (Exception e) {
			owner.showError();
			owner.listView.setPullLoadEnable(false);
			e.printStackTrace();
		}
		owner.handler.sendEmptyMessageDelayed(2, 500);
	}

}
