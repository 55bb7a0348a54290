/*
 * Handles a tap on a comment row's delete-or-reply label by turning the list row into a comments
 * index. For another user's comment it opens a reply hint. For the user's own comment it opens
 * either the local-remove dialog or the server-delete dialog.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class CommentClickListener3 implements View.OnClickListener {
    final CommentAdapter2 adapter;
    private final int position;

    CommentClickListener3(CommentAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
            ToastUtil.showToast(adapter.context, R.string.no_net);
            return;
        }
        // There is nothing to act on when the list is null or empty.
        if (adapter.comments == null || adapter.comments.size() <= 0) {
            return;
        }
        // The list row is converted to a comments index and clamped at 0, so the index is never
        // negative.
        int childPosition = position - 2;
        if (childPosition < 0) {
            childPosition = 0;
        }
        if (adapter.comments.get(childPosition).getUmid() != adapter.userId) {
            adapter. showReplyHint(childPosition);
        } else {
            // For own comments, one that failed to send is only removed locally; otherwise the
            // server delete dialog opens.
            if (adapter.comments.get(childPosition).getIsSuccess() == 1) {
                adapter. showRemoveConfirm(childPosition);
            } else {
                adapter.showDeleteDialog(childPosition);
            }
        }
    }
}
