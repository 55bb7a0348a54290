/*
 * Holds the views of one row for ZhiJinCollectAdapter, so they need not be looked up again when
 * the row is rebound.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.PatchedTextView;

class CommentTextHolder {
    final ZhiJinCollectAdapter adapter;
    PatchedTextView contentText;
    TextView countText;
    TextView subtitleText;
    TextView timeText;
    TextView titleText;
    CommentTextHolder(ZhiJinCollectAdapter zhijincollectadapter) {
        adapter = zhijincollectadapter;
    }
}
