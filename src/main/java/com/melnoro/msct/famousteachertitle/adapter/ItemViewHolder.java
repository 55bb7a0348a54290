/*
 * Holds the title and icon views of one row for its owning ChapterChildAdapter.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    final ChapterChildAdapter owner;
    TextView titleView;
    ImageView iconView;

    ItemViewHolder(ChapterChildAdapter owner) {
        this.owner = owner;
    }
}
