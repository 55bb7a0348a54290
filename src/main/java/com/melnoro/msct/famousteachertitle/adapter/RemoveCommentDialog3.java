/*
 * Confirmation dialog for dropping a comment only from the local list, with no server call;
 * confirming passes the stored comments index to removeComment.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class RemoveCommentDialog3 extends BaseDialog {
    final CommentAdapter2 adapter;
    private final int position;

    RemoveCommentDialog3(CommentAdapter2 adapter, Activity context, int reqCode, int position) {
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
        // removeComment ignores an index past the end of the list unless exactly one comment
        // remains.
        adapter.removeComment(position);
    }
}
