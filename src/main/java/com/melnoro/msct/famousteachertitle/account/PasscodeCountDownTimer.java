/*
 * Drives the get-code button label while the user waits: each tick shows the remaining whole
 * seconds in the passcode colour, and finishing restores the label, the colour and clickability.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;

class PasscodeCountDownTimer extends CountDownTimer {
    final ActivationFlow controller;
    private final TextView passcode;

    PasscodeCountDownTimer(ActivationFlow controller, long millisInFuture, long countDownInterval, TextView passcode) {
        super(millisInFuture, countDownInterval);
        this.controller = controller;
        this.passcode = passcode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 42500 ms left shows as 42.
        passcode.setText(millisUntilFinished / 1000 + "秒重新获取");
        passcode.setTextColor(controller.activity.getResources().getColor(R.color.passcode));
    }

    @Override
    public void onFinish() {
        passcode.setText("重新获取");
        passcode.setTextColor(controller.activity.getResources().getColor(R.color.tv_stunm));
        passcode.setClickable(true);
    }
}
