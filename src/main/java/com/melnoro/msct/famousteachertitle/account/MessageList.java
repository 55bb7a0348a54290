/*
 * Shows the signed-in member's stored messages from the local afinal database, newest endTime
 * first, ten rows at a time. The constructor reads the first page and then either shows the empty
 * layout or binds MessageAdapter2 and attaches MessageLoadListener. That listener appends later
 * pages to the same messages list, using pageOffset and loadingMore. clearAllMessages deletes the
 * member's rows and switches to the empty layout.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.adapter.MessageAdapter2;
import com.melnoro.msct.famousteachertitle.bean.MessageBean;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class MessageList {
	/**
	 * Both page queries use a literal row count of 10, so pageSize only sets how far pageOffset
	 * moves on each pull.
	 */
	int pageSize = 10, pageOffset = 0;
	boolean loadingMore = false, noMoreShown = false;
	Context context;
	XListView listView;
	TextView emptyText;
	private RelativeLayout emptyLayout;
	private GloableParams app;
	private int mid;
	MessageAdapter2 adapter;
	FinalDb db;
	String whereClause;
	List<MessageBean> messages;

	public MessageList(Context context, XListView listView,
			RelativeLayout emptyLayout, TextView emptyText) {
		this.context = context;
		this.listView = listView;
		this.emptyText = emptyText;
		this.emptyLayout = emptyLayout;
		app = (GloableParams) context.getApplicationContext();
		mid = app.getUserInfo().getMid();
		db = DbHelper.getDatabase(context);
		// Built once from the member id, for example "mid=42", and shared by the page queries and
		// the delete.
		whereClause = "mid=" + mid;
		messages = db.findAllByWhere(MessageBean.class, whereClause,
				"endTime desc limit " + pageOffset + ",10");
		// With no rows, the list view's visibility is left as it was and no load listener is
		// attached, so paging never starts.
		if (messages.size() == 0) {
			this.emptyLayout.setVisibility(View.VISIBLE);
			this.emptyText.setVisibility(View.GONE);
		} else {
			this.listView.setVisibility(View.VISIBLE);
			adapter = new MessageAdapter2(this.context, messages);
			this.listView.setAdapter(adapter);
			this.listView.setPullRefreshEnable(false);
			listView.setPullLoadEnable(true);
			// A first page shorter than 10 rows leaves nothing further to load, so the footer is
			// hidden at once.
			if(messages.size() < 10) {
				listView.setFooterVisibility(View.GONE);
				listView.hideFooter();
			}
			setLoadListener();
		}
	}

	final void finishLoadMore() {
		listView.stopLoadMore();
	}

	void setLoadListener() {
		listView.setXListViewListener(new MessageLoadListener(this));
	}

	public void clearAllMessages() {
		// Only the database rows are removed; the in-memory messages list and adapter keep their
		// items while the list view is hidden.
		db.deleteByWhere(MessageBean.class, whereClause);
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.GONE);
	}
}
