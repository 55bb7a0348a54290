/*
 * Handles the server reply to a comment post started by CommentAdapter2.addComment. A non-empty
 * JSON array counts as success: the first parsed comment replaces the entry at the stored index
 * and moves to the top, the comment count rises by one and the input box is cleared. An empty
 * body, "[]" or an empty parse counts as failure and shows a toast. Every path dismisses the
 * adapter's progress dialog.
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

class AddCommentCallback2 extends AjaxCallBack {
    /**
     * Index passed to addComment; on success the entry at this index in adapter.comments is
     * removed.
     */
    private final int position;
    final CommentAdapter2 adapter;

    AddCommentCallback2(CommentAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(Object obj) {handleResponse((String) obj);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ProgressDialogHelper.dismiss(adapter.progressDialog);
        ToastUtil.showToast(adapter.context, R.string.net_failure);
    }

    public void handleResponse(String t) {
        DebugLog.log("t-评论返回的内容----->" + t);
        // Both an empty body and an empty JSON array are treated as a failed post before any
        // parsing.
        if (StringUtils.isEmpty(t) || "[]".equals(t)) {
            ToastUtil.showToast(adapter.context, "评论失败");
            ProgressDialogHelper.dismiss(adapter.progressDialog);
        } else {
            List<CommentDetail> detailList = JSON.parseArray(t,
                    CommentDetail.class);
            if (detailList != null && detailList.size() > 0) {
                // Kept on the adapter so the same object can be inserted at the head of the list
                // below.
                adapter.postedComment = detailList.get(0);
            }
            if (detailList != null && detailList.size() > 0) {
                adapter.count++;
                adapter.zhijin.setCommentNum(adapter.count);
                // Removal happens before insertion at 0, so the index still points at the old
                // entry. For example, resending index 3 removes it, and the new copy becomes index
                // 0, which is list row 2.
                adapter.comments.remove(position);
                adapter.comments.add(0, adapter.postedComment);
                adapter.notifyDataSetChanged();
                adapter.inputEdit.setText("");
                adapter.inputEdit.setHint("说些什么吧...");
                ToastUtil.showToast(adapter.context, "评论成功");
                ProgressDialogHelper.dismiss(adapter.progressDialog);
            } else {
                ToastUtil.showToast(adapter.context, "评论失败");
                ProgressDialogHelper.dismiss(adapter.progressDialog);
            }
        }
    }
}
