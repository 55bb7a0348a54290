/*
 * Holds the count row's text view so CommentAdapter2 can rebind the comment total.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.TextView;

class CountViewHolder {
    final CommentAdapter2 adapter;
    TextView count;

    CountViewHolder(CommentAdapter2 commentAdapter2) {
        this.adapter = commentAdapter2;
    }
}
