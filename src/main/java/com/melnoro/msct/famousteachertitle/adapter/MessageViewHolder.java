/*
 * Holds the text view of a message row, kept as the row's tag for reuse.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import com.melnoro.msct.famousteachertitle.view.StartCustomTextView;

public class MessageViewHolder {
	public StartCustomTextView text;
}
