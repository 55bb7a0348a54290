/*
 * An adapter that shows each message's attention string in a StartCustomTextView. HtmlImageLoader
 * first converts the string to half-width and then strips its brackets. It ignores the convertView
 * it is passed and keeps its own map of row views keyed by position.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.MessageBean;
import com.melnoro.msct.famousteachertitle.util.HtmlImageLoader;
import com.melnoro.msct.famousteachertitle.view.StartCustomTextView;

import java.util.List;
import java.util.WeakHashMap;

public class MessageAdapter extends BaseAdapter {

	private List<MessageBean> messages;
	private Context context;

	/**
	 * Keyed by position, so a row built for one position is reused only for that same position.
	 * The map's weak keys let entries be dropped once nothing else holds the key object.
	 */
	WeakHashMap<Integer, View> viewCache;

	public MessageAdapter(List<MessageBean> messages, Context context ) {
		this.messages = messages;
		this.context = context;
		viewCache = new WeakHashMap<Integer, View>();

	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		MessageViewHolder holder;
		View view = viewCache.get(position);
		if (view == null) {
			view = View.inflate(context, R.layout.comment_list_item_message,
					null);
			holder = new MessageViewHolder();
			holder.text = (StartCustomTextView) view
					.findViewById(R.id.message_text);
			view.setTag(holder);
		} else {
			holder = (MessageViewHolder) view.getTag();

		}

		// String.valueOf turns a null attention string into the text "null".
		String tString = HtmlImageLoader.toHalfWidth(String.valueOf(messages.get(position).getAttentionStr()));

		holder.text.SetText(HtmlImageLoader.stripBrackets(tString));

		// 存入缓存
		viewCache.put(position, view);
		return view;
	}
}
