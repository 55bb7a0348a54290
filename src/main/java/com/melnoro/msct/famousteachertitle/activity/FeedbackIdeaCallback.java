/*
 * Drives the feedback screen through one HTTP request. onStart opens a progress dialog and stores
 * it on the activity, and onSuccess and onFailure later dismiss that same dialog, so onStart has
 * to run before either of them. Success swaps the send layout for the success layout, while
 * failure shows a network-error toast and leaves the form in place.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class FeedbackIdeaCallback extends AjaxCallBack {
    final FeedbackIdeaActivity activity;

    FeedbackIdeaCallback(FeedbackIdeaActivity feedbackIdeaActivity) {
        this.activity = feedbackIdeaActivity;
    }

    /**
     * The reply text is never read, so any successful response counts as sent.
     */
    public void showSucceed(String str) {
        this.activity.sl_send.setVisibility(View.GONE);
        this.activity.ll_succeed.setVisibility(View.VISIBLE);
        this.activity.tv_ok.setVisibility(View.GONE);
        this.activity.mProgressDialog.dismiss();
    }

    @Override
    public void onFailure(Throwable throwable, int i, String str) {
        super.onFailure(throwable, i, str);
        ToastUtil.showQuickToast(this.activity.getApplicationContext(), R.string.net_failure);
        this.activity.mProgressDialog.dismiss();
    }

    @Override
    public void onStart() {
        this.activity.mProgressDialog = ProgressDialogHelper.showProgress(this.activity);
    }

    @Override
    public void onSuccess(Object obj) {
        showSucceed((String) obj);
    }
}
