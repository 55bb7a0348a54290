/*
 * Shows private messages as rows of content and date. getView reuses rows through a
 * MessageViewHolder2 tag. It strips HTML from each message's attention text with TextProcessor and
 * converts the result for display. It then formats getEndTime as a year-month-day date.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.MessageBean;
import com.melnoro.msct.famousteachertitle.util.TextProcessor;
import com.melnoro.msct.famousteachertitle.view.StringTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的私信的适配器
 * 
 */
public class MessageAdapter2 extends BaseAdapter {

	private Context context;
	private List<MessageBean> messages;
	/**
	 * One formatter shared by every row, created once in the constructor and used only from
	 * getView.
	 */
	SimpleDateFormat dateFormat;

	@SuppressLint("SimpleDateFormat")
	public MessageAdapter2(Context context, List<MessageBean> messages) {
		super();
		this.context = context;
		this.messages = messages;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder2 holder;
		if (convertView == null) {
			holder = new MessageViewHolder2(this);
			convertView = View.inflate(context,
					R.layout.mymessage_listview_item, null);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tv_message_time);
			holder.contentText = (StringTextView) convertView
					.findViewById(R.id.tv_message_context);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder2) convertView.getTag();
		}
		String reText = messages.get(position).getAttentionStr();
		String removeHtml = TextProcessor.stripHtml(reText);
		// StringTextView is set through its own SetText method with the converted text.
		holder.contentText.SetText(TextProcessor.toDisplayText(removeHtml));
		// Any exception while reading or formatting the time is swallowed, leaving timeText
		// unchanged.
		try {
			long createTime = messages.get(position).getEndTime();
			// getEndTime is passed to Date(long), which reads it as milliseconds since the epoch.
			holder.timeText.setText(dateFormat.format(new Date(createTime)));
		} catch (Exception e) {

		}
		return convertView;
	}

}
