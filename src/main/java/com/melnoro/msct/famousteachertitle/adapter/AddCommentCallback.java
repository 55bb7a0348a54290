/*
 * Handles the server reply to a comment post started by CommentListAdapter.addComment. A non-empty
 * JSON array counts as success, and its first element replaces the list entry at the stored index
 * and moves to the top of the list. Every outcome, including network failure, dismisses the
 * adapter's loadingDialog, which addComment sets before sending.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class AddCommentCallback extends AjaxCallBack {
	final CommentListAdapter adapter;
    /**
     * Index into adapter.comments, not a list row; RetrySendDialog passes on the comment index it
     * was given.
     */
    private final int position;

    AddCommentCallback(CommentListAdapter commentlistadapter, int i)
    {
        super();
        adapter = commentlistadapter;
        position = i;
    }

    public void handleAddResponse(String s)
    {
        DebugLog.log((new StringBuilder("t-评论返回的内容----->")).append(s).toString());
        // An empty body and an empty JSON array both count as a failed post, so only the toast and
        // the dialog dismissal run.
        if(StringUtils.isEmpty(s) || "[]".equals(s))
        {
            ToastUtil.showQuickToast(adapter.context, "\u8BC4\u8BBA\u5931\u8D25");
            ProgressDialogHelper.dismissDialog(adapter.loadingDialog);
        } else
        {
            // Only the first parsed element is used, even if the server returns more than one.
            List list = JSON.parseArray(s, CommentDetail.class);
            if(list != null && list.size() > 0)
                adapter.selectedComment = (CommentDetail)list.get(0);
            if(list != null && list.size() > 0)
            {
                // The removal must come before the insert at index 0, or the entry to drop would
                // have shifted down one place. For example, [A, B, C] with position 1 becomes [A,
                // C] and then [N, A, C].
                adapter.comments.remove(position);
                adapter.comments.add(0, adapter.selectedComment);
                // The count is raised here and copied into zhijin, so both hold the same value.
                adapter.commentNum = 1 + adapter.commentNum;
                adapter.zhijin.setCommentNum(adapter.commentNum);
                adapter.notifyDataSetChanged();
                adapter.commentInput.setText("");
                adapter.commentInput.setHint("\u8BF4\u4E9B\u4EC0\u4E48\u5427...");
                ToastUtil.showQuickToast(adapter.context, "\u8BC4\u8BBA\u6210\u529F");
                ProgressDialogHelper.dismissDialog(adapter.loadingDialog);
            } else
            {
                ToastUtil.showQuickToast(adapter.context, "\u8BC4\u8BBA\u5931\u8D25");
                ProgressDialogHelper.dismissDialog(adapter.loadingDialog);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s)
    {
        super.onFailure(throwable, i, s);
        ProgressDialogHelper.dismissDialog(adapter.loadingDialog);
        ToastUtil.showQuickToast(adapter.context, R.string.net_failure);
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleAddResponse((String)obj);
    }
}
