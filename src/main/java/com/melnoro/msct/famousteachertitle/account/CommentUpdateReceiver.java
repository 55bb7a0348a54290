/*
 * Reacts to the "update_comment_video" broadcast for a CommentList. Offline, it clears the loading
 * animation, list indicators and footer and shows a toast. Online, it resets the paging state and
 * reloads the first page.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.ArrayList;

class CommentUpdateReceiver extends BroadcastReceiver {

	final CommentList commentList;

	CommentUpdateReceiver(CommentList commentList) {
		this.commentList = commentList;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The filter registered in CommentList only matches this action, so this check repeats
		// that guard.
		if (intent.getAction().equals("update_comment_video")) {
			if (!NetworkUtils
					.isNetworkAvailable(context)) {
				// Offline, the comments already shown stay in place; only the loading visuals and
				// footer are cleared.
				commentList.hideLoading();
				ToastUtil.showQuickToast(context,
						R.string.no_net);
				commentList.stopListLoading();
				commentList.listView
						.setFooterVisibility(View.GONE);
				commentList.listView.hideFooter();
			} else {
				// Resetting pageNo makes the reload fetch the first page into a new list.
				commentList.pageNo = 0;
				commentList.comments = new ArrayList<CommentDetail>();
				// commentsLoading is cleared together with the page index and the list, so the
				// reload starts from a fully reset state.
				commentList.commentsLoading = false;
				commentList.loadComments();
			}
		}
	}
}
