/*
 * Caches a grid cell's cover, badge and title views along with the VcrAdapter passed in.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VcrViewHolder {

    final VcrAdapter owner;
    ImageView coverView;
    ImageView badgeView;
    TextView titleView;

    VcrViewHolder(VcrAdapter adapter) {
        owner = adapter;
    }
}
