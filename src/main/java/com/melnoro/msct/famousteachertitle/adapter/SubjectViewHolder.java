/*
 * Holds a subject cell's coloured header view and its label text view.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

public class SubjectViewHolder {
	public TextView header;
	public TextView subject;
}
