/*
 * Counts down the resend delay on a VerificationHelper label. Each tick shows the whole seconds
 * left in the passcode colour; finishing restores the resend text, the tv_stunm colour and
 * clickability.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;

class ResendTimer extends CountDownTimer {
	final VerificationHelper outer;
	private final TextView label;
	ResendTimer(VerificationHelper abs,long millisInFuture, long countDownInterval, TextView label) {
		super(millisInFuture, countDownInterval);
		this.outer = abs;
		this.label=label;
	}
	@Override
	public void onFinish() {
		label.setText(
				"重新获取");
		label.setTextColor(outer.activity
				.getResources().getColor(R.color.tv_stunm));
		label.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division floors the value; for example, 30,999 ms left shows 30.
		long time = millisUntilFinished / 1000;
		label.setText(time
				+ "秒重新获取");
		label.setTextColor(outer.activity
				.getResources().getColor(R.color.passcode));
		

	}
}
