/*
 * Keeps the title row's views: a plain title and content that CommentAdapter2 renders from HTML.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.PatchedTextView;

class TitleViewHolder2{
    final CommentAdapter2 adapter;
    TextView title;
    PatchedTextView content;

    TitleViewHolder2(CommentAdapter2 commentAdapter2) {
        adapter = commentAdapter2;
    }
}
