/*
 * Caches the header row's views: the tappable title area and the info block with its
 * classification text.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class TitleItemHolder {
    final RestsAdapter adapter;
    RelativeLayout infoTitleLayout;
    TextView classificationView;
    RelativeLayout infoLayout;

    TitleItemHolder(RestsAdapter adapter) {
        this.adapter = adapter;
    }
}
