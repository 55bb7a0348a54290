/*
 * Handles the pull-to-refresh and load-more gestures for a QuestionListController, reading and
 * writing its flags, paging offset and question list directly. A refresh is skipped while
 * owner.refreshing is set, and the flag stays set until the owner's handler receives message 1.
 * Load-more pages straight from the local database and appends each row to owner.questions,
 * without any network request.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.bean.GoodQues;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.List;

class ListPullListener implements XListView.IXListViewListener {

	final QuestionListController owner;

	ListPullListener(QuestionListController owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		if (!owner.refreshing) {
			owner.refreshing = true;
			// hideLoading already posts message 1, which clears refreshing; the delayed message
			// repeats that after 2000 ms.
			if (!NetworkUtils.isNetworkAvailable(owner.context)) {
				owner.hideLoading();
				Toast.makeText(owner.context, "无网络，请检查您的网络连接", Toast.LENGTH_SHORT)
						.show();
				owner.handler.sendEmptyMessageDelayed(1, 2000);
			} else {
				owner.requestQuestions();
			}
		}
	}

	@Override
	public void onLoadMore() {
		if (!owner.loadingMore) {
			// The offset moves forward before the query, e.g. from 0 to 10 for page two, and steps
			// back when the page comes back empty.
			owner.pageOffset += owner.pageSize;
			owner.loadingMore = true;
			// The query has the same shape as the controller's first page (grouped by quesId,
			// oldest createTime first), so consecutive offsets continue one another.
			List<GoodQues> pageQuestions = owner.db.findAllByWhere(
					GoodQues.class,
					"mid" + "=" + owner.memberId + " and " + "paperId" + "="
							+ owner.paperId + " group by quesId ",
					" createTime ASC " + " " + " limit " + owner.pageSize
							+ " offset " + owner.pageOffset);
			if (pageQuestions != null && pageQuestions.size() > 0) {
				for (GoodQues q : pageQuestions) {
					owner.questions.add(q);
				}
				owner.adapter.notifyDataSetChanged();
				owner.loadingMore = false;
				owner.hideLoading();
				owner.stopLoading();
			} else {
				// The "no more questions" toast is shown at most once per controller, because
				// nothing in these classes sets noMoreShown back to false.
				if (!owner.noMoreShown) {
					Toast.makeText(owner.context, "已没有更多试题", Toast.LENGTH_SHORT)
							.show();
					owner.noMoreShown = true;
				}
				owner.pageOffset -= owner.pageSize;
				owner.loadingMore = false;
				owner.stopLoading();
				owner.listView.hideFooter();
			}
		}
	}
}
