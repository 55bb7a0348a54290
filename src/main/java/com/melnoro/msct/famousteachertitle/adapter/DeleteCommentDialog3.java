/*
 * Confirmation dialog for deleting one of the user's own comments on the server; confirming passes
 * the stored comments index to deleteComment.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class DeleteCommentDialog3 extends BaseDialog {
    final CommentAdapter2 adapter;
    private final int position;

    DeleteCommentDialog3(CommentAdapter2 adapter, Activity context, int reqCode, int position) {
        super(context, reqCode);
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void bindView(TextView title, Button okButton, Button cancelButton,
                     LinearLayout buttonTab, ImageView icon) {
        title.setText("确定删除此条评论？");
        okButton.setText("确定");
    }

    @Override
    public void onConfirm() {
        // The comment is read from the list at confirm time, so the index must still point at the
        // same entry when the user confirms.
        adapter.deleteComment(position,adapter.comments.get(position), adapter.zhijin);
    }
}
