/*
 * Handles the server reply when ZhiJinCollectAdapter asks to remove an entry. A body of "0"
 * removes the entry at the stored index and refreshes the list, and any other reply shows a
 * failure toast. A progress indicator is shown on start and dismissed on every outcome.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

class RemoveCommentCallback extends AjaxCallBack {
    final ZhiJinCollectAdapter adapter;
    private final int position;

    RemoveCommentCallback(ZhiJinCollectAdapter zhijincollectadapter, int i) {
        super();
        adapter = zhijincollectadapter;
        position = i;
    }

    public void handleRemoveResponse(String s) {
        // Dismissed first, so every branch below leaves it closed.
        ProgressDialogHelper.dismissDialog(adapter.progressDialog);
        if (StringUtils.isEmpty(s))
            ToastUtil.showQuickToast(adapter.activity, "\u79FB\u9664\u5931\u8D25");
        else
        if (NumberUtils.toInt(s, -1) == 0)
        {
            adapter.list.remove(position);
            adapter.notifyDataSetChanged();
        } else
        {
            ToastUtil.showQuickToast(adapter.activity, "\u79FB\u9664\u5931\u8D25");
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s)
    {
        super.onFailure(throwable, i, s);
        ToastUtil.showQuickToast(adapter.activity, R.string.net_failure);
        ProgressDialogHelper.dismissDialog(adapter.progressDialog);
    }

    @Override
    public void onStart() {
        ProgressDialogHelper.showProgress(adapter.activity);
    }

    @Override
    public void onSuccess(Object obj) {
        handleRemoveResponse((String)obj);
    }
}
