/*
 * Opens the resend dialog when a comment whose send failed is long-pressed; getView registers it
 * only on rows that show the error icon.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.view.View;

import com.melnoro.msct.famousteachertitle.util.DebugLog;

class CommentLongClickListener2 implements android.view.View.OnLongClickListener
{
	final CommentListAdapter adapter;
    /**
     * Row position from getView, two more than the comment index.
     */
    private final int position;

    CommentLongClickListener2(CommentListAdapter commentlistadapter, int i)
    {
        super();
        adapter = commentlistadapter;
        position = i;
    }

    @Override
    public boolean onLongClick(View view)
    {
        DebugLog.log("\u957F\u6309\u70B9\u51FB\u4E8B\u4EF6");
        // Subtracts 2 to turn the row position into a comment index. Returning true consumes the
        // long press, so no click is delivered after it.
        CommentListAdapter.access$1900(adapter, adapter.comments.get(position - 2), position - 2);
        return true;
    }
}
