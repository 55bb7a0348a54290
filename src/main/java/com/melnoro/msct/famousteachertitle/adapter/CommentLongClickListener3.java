/*
 * Long-press handler set only on comment rows showing the failure icon; it offers to resend that
 * comment.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.DebugLog;

class CommentLongClickListener3 implements View.OnLongClickListener {
    private final int position;
    final CommentAdapter2 adapter;

    CommentLongClickListener3(CommentAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        DebugLog.log("长按点击事件");
        adapter.showResendDialog(adapter.comments.get(position - 2), position - 2);
        // Returning true consumes the press, so no ordinary click follows.
        return true;
    }
}
