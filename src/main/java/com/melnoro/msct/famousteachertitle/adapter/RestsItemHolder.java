/*
 * Caches the child views of one resource row, or of the no-data placeholder, so RestsAdapter can
 * rebind a recycled row without looking them up again.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RestsItemHolder {
    final RestsAdapter adapter;
    ImageView iconView;
    TextView titleView;
    TextView dateView;
    TextView downloadCountView;
    LinearLayout downloadButton;
    RelativeLayout contentLayout;
    RelativeLayout noDataLayout;

    public RestsItemHolder(RestsAdapter adapter) {
        this.adapter = adapter;
    }
}
