/*
 * Receives the result of a server comment delete. onStart opens a progress dialog and stores it on
 * the adapter, and both success and failure dismiss it. On success the comment at the stored index
 * is removed locally through removeComment; failure only shows a network error toast.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class DeleteCommentCallback2 extends AjaxCallBack {
    private final int position;
    final CommentAdapter2 adapter;

    DeleteCommentCallback2(CommentAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onStart() {adapter.progressDialog = ProgressDialogHelper.show((Activity) adapter.context);
    }

    @Override
    public void onSuccess(Object obj) {handleDeleteResponse((String) obj);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ProgressDialogHelper.dismiss(adapter.progressDialog);
        ToastUtil.showToast(adapter.context, R.string.net_failure);
    }

    public void handleDeleteResponse(String t) {
        // The response body is not inspected; any successful reply counts as a deletion.
        ProgressDialogHelper.dismiss(adapter.progressDialog);
        adapter.removeComment(position);
        ToastUtil.showToast(adapter.context, "删除成功");
    }
}
