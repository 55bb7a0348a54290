/*
 * Counts down the resend delay on BindPhoneHelper's code button, showing the seconds left on each
 * tick. When it finishes, it restores the resend text, a grey colour and clickability.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.CountDownTimer;
import android.widget.TextView;

class CodeCountDownTimer extends CountDownTimer{
	final BindPhoneHelper owner;
	CodeCountDownTimer(BindPhoneHelper owner,long millisInFuture,long countDownInterval){
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}
	 @Override 
     public void onFinish() {     
			owner.codeButton.setText("重新发送");
			owner.codeButton.setTextColor(0xFF5E5E5E);
			owner.codeButton.setClickable(true);
     } 
	 
	@Override     
    public void onTick(long millisUntilFinished) {    
			 // Integer division floors the value; for example, 59,400 ms left shows 59.
			 long time = millisUntilFinished/1000;
			TextView view = owner.codeButton;
			view.setText((time--)+"秒重新获取");
    } 
}
