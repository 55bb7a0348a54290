/*
 * Caches the views of one comment row, so getView can rebind a recycled row through its tag
 * without looking the views up again.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.view.CircleImageView;

class CommentItemHolder {
	final CommentListAdapter adapter;
    TextView contentText;
    TextView dateText;
    TextView deleteOrReplyText;
    TextView nameText;
    CircleImageView avatar;
    /**
     * Shown in place of commentLayout when the list has no comments.
     */
    LinearLayout noCommentLayout;
    ImageView wrongIcon;
    
    LinearLayout commentLayout;
    TextView replyNameText;
    TextView replyContentText;
    ImageView linesImage;

    CommentItemHolder(CommentListAdapter commentlistadapter)
    {
        adapter = commentlistadapter;
    }
}
