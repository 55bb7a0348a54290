/*
 * Loads the next ten stored messages when the list is pulled up, appends them to
 * MessageList.messages and notifies its adapter. When no rows are left it shows a one-time toast
 * and hides the footer.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.bean.MessageBean;
import com.melnoro.msct.famousteachertitle.view.XListView.IXListViewListener;

import java.util.List;

class MessageLoadListener implements IXListViewListener {

	final MessageList messageList;

	MessageLoadListener(MessageList messageList) {
		this.messageList = messageList;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// The database query runs synchronously inside this call, so loadingMore is set and
		// cleared before the method returns.
		if (!messageList.loadingMore) {
			// The offset moves before the query, so the first pull reads "limit 10,10", and steps
			// back when the page comes back empty.
			messageList.pageOffset += messageList.pageSize;
			messageList.loadingMore = true;
			List<MessageBean> newMessages = messageList.db.findAllByWhere(
					MessageBean.class, messageList.whereClause,
					"endTime desc limit " + messageList.pageOffset + "," + 10);
			// With 23 stored rows, the first pull reads rows 10–19 and the second reads rows
			// 20–22. A third pull finds none and restores the offset to 20, so the next pull asks
			// for offset 30 again.
			if (newMessages != null && newMessages.size() > 0) {
				messageList.messages.addAll(newMessages);
				messageList.adapter
						.notifyDataSetChanged();
				messageList.loadingMore = false;
				messageList.finishLoadMore();
			} else {
				// noMoreShown limits the toast to the first empty pull for this MessageList.
				if (!messageList.noMoreShown) {
					Toast.makeText(messageList.context, "已没有更多消息",
							Toast.LENGTH_SHORT).show();
					messageList.noMoreShown = true;
				}
				messageList.pageOffset -= messageList.pageSize;
				messageList.loadingMore = false;
				messageList.finishLoadMore();
				messageList.listView.hideFooter();
			}
		}
	}

}
