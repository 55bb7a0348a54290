/*
 * A CountDownTimer that drives PhoneBindHelper's countdownText. Each tick shows the whole seconds
 * remaining, and onFinish restores a fixed label, colour and clickability so a new code can be
 * requested.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {
    final PhoneBindHelper parent;

    ResendCountDownTimer(PhoneBindHelper phoneBindHelper, long l, long l1) {
        super(l, l1);
        parent = phoneBindHelper;
    }

    @Override
    public void onFinish() {
        parent.countdownText.setText("\u91CD\u65B0\u53D1\u9001");
        parent.countdownText.setTextColor(0xff5e5e5e);
        parent.countdownText.setClickable(true);
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so 59400 ms left shows 59.
        long seconds = l / 1000L;
        parent.countdownText.setText((new StringBuilder(String.valueOf(seconds))).append("\u79D2\u91CD\u65B0\u83B7\u53D6").toString());
    }
}
