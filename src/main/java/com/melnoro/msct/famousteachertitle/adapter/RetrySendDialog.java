/*
 * Offers to resend a comment whose send failed. Confirming posts the stored comment's content
 * again through addComment, and AddCommentCallback then replaces the entry at the stored index
 * with the server's copy.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class RetrySendDialog extends BaseDialog
{
	final CommentListAdapter adapter;
    /**
     * Captured at long-press time, so the text resent is this object's content even if the list
     * changes before the user confirms.
     */
    private final CommentDetail detail;
    /**
     * Comment index of the failed entry, passed on so that AddCommentCallback removes it.
     */
    private final int position;

    RetrySendDialog(CommentListAdapter commentlistadapter, Activity activity, int i, CommentDetail commentdetail, int j)
    {
        super(activity, i);
        adapter = commentlistadapter;
        detail = commentdetail;
        position = j;
    }

    @Override
    public void onConfirm()
    {
        adapter.addComment(detail.getContent(), position);
    }

    @Override
    public void bindView(TextView textview, Button button, Button button1, LinearLayout layout, ImageView imageview)
    {
        // Sets the message and the resend label on the confirm button.
        textview.setText("\u60A8\u7684\u8BC4\u8BBA\u5C1A\u672A\u53D1\u9001\u3002\u8F7B\u6309\u201C\u518D\u8BD5\u4E00\u6B21\u201D\u6765\u91CD\u65B0\u53D1\u9001\u6B64\u8BC4\u8BBA");
        button.setText("\u518D\u8BD5\u4E00\u6B21");
    }
}
