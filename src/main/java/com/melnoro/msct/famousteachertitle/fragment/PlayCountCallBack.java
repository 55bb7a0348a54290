/*
 * Updates the teacher-show fragment's play counter after a play-count request returns. On success,
 * the shared current video's count goes up by one locally and the label is redrawn. A failure is
 * only passed to the base callback, so the shown count stays as it was.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Callback for recording play counts.
 */
class PlayCountCallBack extends AjaxCallBack {
    final TeacherShowFragment fragment;

    PlayCountCallBack(TeacherShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        handlePlayCountResult((String) t);
    }

    /**
     * The new count comes from the locally held value, not from the response. For example, a
     * stored count of 12 becomes 13 and the label shows "13次".
     */
    public void handlePlayCountResult(String result) {
        super.onSuccess(result);
        int updatedCount = fragment.currentVcr.getPlayCount() + 1;
        fragment.currentVcr.setPlayCount(updatedCount);
        fragment.vcrCount.setText(updatedCount + "次");
        fragment.vcrCount.invalidate();
        "0".equals(result);
    }
}
