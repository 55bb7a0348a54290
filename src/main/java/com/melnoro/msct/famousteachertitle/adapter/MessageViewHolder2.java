package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.StringTextView;

/**
 * Caches the content and time views of one MessageAdapter2 row, set when the row is inflated.
 */
class MessageViewHolder2 {
	StringTextView contentText;
	TextView timeText;
	final MessageAdapter2 adapter;
	MessageViewHolder2(MessageAdapter2 adapter) {
		super();
		this.adapter = adapter;
	}
}
