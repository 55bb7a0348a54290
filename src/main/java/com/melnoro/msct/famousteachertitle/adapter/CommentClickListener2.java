/*
 * Reacts to a tap on a comment's action text by choosing among a reply prompt, a busy notice,
 * local removal and server deletion, depending on who wrote the comment and on the current
 * teacher. When offline it only shows a toast, and it does nothing when the list is empty.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class CommentClickListener2 implements android.view.View.OnClickListener
{
	final CommentListAdapter adapter;
    /**
     * Row position as passed in by getView, two more than the comment index.
     */
    private final int position;

    CommentClickListener2(CommentListAdapter commentlistadapter, int i)
    {
        super();
        adapter = commentlistadapter;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        if(!NetworkUtils.isNetworkAvailable(adapter.context)) {
        	ToastUtil.showQuickToast(adapter.context, R.string.no_net);
        } else {
            if(adapter.comments != null && adapter.comments.size() > 0)
            {
                // Converts the row to a comment index, clamped to 0 so that a header row cannot
                // give a negative index.
                int i = position - 2;
                if(position - 2 < 0)
                    i = 0;
                // For another user's comment, a reply is offered unless the teacher has mtype 6
                // and is not the current user, in which case only the busy dialog appears.
                if(adapter.comments.get(i).getUmid() != adapter.myUserId)
                {
                    if(adapter.teacher.getMtype() == 6 &&   adapter.teacher.getMid() != adapter.myUserId)
                    	adapter.showBusyDialog();
                    else
                    	adapter.setReplyHint(i);
                } else
                // a comment that failed to send is only removed locally
                if(adapter.comments.get(i).getIsSuccess() == 1)
                	adapter.showRemoveDialog(i);
                else
                	adapter.showDeleteDialog(i);
            }
        }
    }
}
