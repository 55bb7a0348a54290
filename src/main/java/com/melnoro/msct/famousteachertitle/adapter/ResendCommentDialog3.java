/*
 * Offers to resend a comment that shows the failure icon; confirming posts its content again
 * through addComment with the stored comments index.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class ResendCommentDialog3 extends BaseDialog {
    final CommentAdapter2 adapter;
    /**
     * Captured when the dialog is built, so the content sent is the one from the long-pressed row.
     */
    private final CommentDetail detail;
    private final int position;

    ResendCommentDialog3(CommentAdapter2 adapter, Activity context, int reqCode, CommentDetail
            detail, int position) {
        super(context, reqCode);
        this.adapter = adapter;
        this.detail = detail;
        this.position = position;
    }
    @Override
    public void bindView(TextView title, Button okButton, Button cancelButton,
                     LinearLayout buttonTab, ImageView icon) {
        title.setText("您的评论尚未发送。轻按“再试一次”来重新发送此评论");
        okButton.setText("再试一次");
    }

    @Override
    public void onConfirm() {
        // On success AddCommentCallback2 removes the entry at this index and puts the server's
        // copy at the top.
        adapter.addComment(detail.getContent(), position);
    }
}
