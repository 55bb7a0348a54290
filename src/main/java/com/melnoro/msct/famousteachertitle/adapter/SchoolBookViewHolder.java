/*
 * Groups the title, body, date and time views for one row with the GoodQuesAdapter passed to its
 * constructor.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.PatchedTextView;

class SchoolBookViewHolder {
    TextView titleView;
    PatchedTextView bodyView;
    TextView dateView;
    TextView timeView;
    final GoodQuesAdapter owner;

    SchoolBookViewHolder(GoodQuesAdapter adapter) {
        owner = adapter;
    }
}
