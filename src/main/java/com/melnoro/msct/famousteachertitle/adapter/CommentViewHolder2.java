/*
 * Caches the views of one comment row so getView can rebind a reused row without repeating
 * findViewById; emptyLayout and commentLayout are toggled so that only one shows.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.CircleImageView;

class CommentViewHolder2{
    final CommentAdapter2 adapter;
    CircleImageView avatar;
    TextView name;
    TextView date;
    TextView content;
    TextView deleteOrReply;
    LinearLayout emptyLayout;
    LinearLayout commentLayout;
    TextView replyName;
    TextView replyContent;
    ImageView divider;
    ImageView failedIcon;

    CommentViewHolder2(CommentAdapter2 commentAdapter2) {

        this.adapter = commentAdapter2;
    }
}
