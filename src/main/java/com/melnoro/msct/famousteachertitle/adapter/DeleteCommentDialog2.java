/*
 * Confirmation dialog for deleting the user's own sent comment on the server; confirming hands the
 * work to CommentListAdapter.deleteComment.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class DeleteCommentDialog2 extends BaseDialog
{
	final CommentListAdapter adapter;
    /**
     * Index into adapter.comments, already converted from the row position by
     * CommentClickListener2.
     */
    private final int position;

    DeleteCommentDialog2(CommentListAdapter commentlistadapter,  Activity activity, int i, int j)
    {
        super(activity, i);
        adapter = commentlistadapter;
        position = j;
    }

    @Override
    public void onConfirm()
    {
        // The comment is read from the list at confirm time, so the one deleted is whatever sits
        // at this index when the user confirms.
        adapter.deleteComment(position, adapter.comments.get(position), adapter.zhijin);
    }

    @Override
    public void bindView(TextView textview, Button button, Button button1, LinearLayout layout, ImageView imageview)
    {
        // Sets only the message and the confirm button text; the other views are left as
        // BaseDialog sets them.
        textview.setText("\u786e\u5B9A\u5220\u9664\u6B64\u6761\u8BC4\u8BBA\uFF1F");
        button.setText("\u786E\u5B9A");
    }
}
