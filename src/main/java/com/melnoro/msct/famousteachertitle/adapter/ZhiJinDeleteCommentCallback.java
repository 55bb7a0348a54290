/*
 * A callback for deleting one comment from a ZhiJin list. onStart shows a loading dialog and
 * stores it on the adapter, and both success and failure dismiss it. On success the comment at
 * position is removed through the adapter, and the ZhiJin's comment count is set from
 * adapter.commentNum.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class ZhiJinDeleteCommentCallback extends AjaxCallBack {
	final CommentListAdapter adapter;
    private final int position;
    private final FamousZhiJin zhijin;

    ZhiJinDeleteCommentCallback(CommentListAdapter commentlistadapter, int i, FamousZhiJin famouszhijin)
    {
        super();
        adapter = commentlistadapter;
        position = i;
        zhijin = famouszhijin;
    }

    /**
     * The body is never examined, so any successful reply counts as a deletion.
     */
    public void handleDeleteResponse(String s)
    {
        ProgressDialogHelper.dismissDialog(adapter.loadingDialog);
        adapter.removeComment(position);
        // This copies adapter.commentNum as it stands after removeComment has run, so the two
        // calls must stay in this order.
        zhijin.setCommentNum(adapter.commentNum);
        ToastUtil.showQuickToast(adapter.context, "\u5220\u9664\u6210\u529F");
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s)
    {
        super.onFailure(throwable, i, s);
        ProgressDialogHelper.dismissDialog(adapter.loadingDialog);
        ToastUtil.showQuickToast(adapter.context, R.string.net_failure);
    }

    @Override
    public void onStart()
    {
        // The dialog is stored on the adapter so that the later callbacks dismiss this same
        // dialog. adapter.context must be an Activity, or the cast throws ClassCastException.
        adapter.loadingDialog = ProgressDialogHelper.showLoadingDialog((Activity) adapter.context);
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleDeleteResponse((String)obj);
    }
}
