/*
 * Caches the count row's text view, which getView fills with 0 or commentNum.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

class VideoCountHolder {
	final CommentListAdapter adapter;
    TextView countText;

    VideoCountHolder(CommentListAdapter commentlistadapter)
    {
        adapter = commentlistadapter;
    }
}
