/*
 * Caches the title row's heading and HTML content views; getView stores the holder as the row's
 * tag and fills both from zhijin.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.PatchedTextView;

class TitleHolder {
	final CommentListAdapter adapter;
    TextView titleText;
    PatchedTextView contentText;

    TitleHolder(CommentListAdapter commentlistadapter)
    {
    	adapter = commentlistadapter;
    }

}
