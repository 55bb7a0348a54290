/*
 * Reacts to the button chosen in the update dialog. With a forced update, status 5 calls
 * shouAlertDialog(2, true), and any other status shows a toast and finishes the activity. Without
 * a forced update, every status continues startup through start().
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.umeng.update.UmengDialogButtonListener;

class SplashUpdateDialogListener implements UmengDialogButtonListener {
	
	private final SplashActivity activity;

	SplashUpdateDialogListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(int status) {
		switch (status) {
		case 5:
			if(activity.isForceUpdate){
				activity.shouAlertDialog(2,true);
			}else{
				activity.start();
			}
			break;
		default:
			if(activity.isForceUpdate){
				ToastUtil.showToast(activity.getApplicationContext(), "非常抱歉，您需要更新应用才能继续使用");
				activity.finish();
			}else{
				activity.start();
			}
			break;
		}
	}

}
