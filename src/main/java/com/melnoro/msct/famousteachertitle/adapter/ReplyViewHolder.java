/*
 * Holds one text view for a SubjectGridAdapter row, together with a reference to that adapter.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

public class ReplyViewHolder {
    final SubjectGridAdapter holder;
    TextView text;

    public ReplyViewHolder(SubjectGridAdapter baseAdapter) {
        holder = baseAdapter;
    }
}
