/*
 * Polls in the background until MyFragment's avatar view is on screen, then posts message 2 to the
 * fragment's handler so the personal-center data refreshes on the handler thread.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.app.Activity;
import android.os.Message;

import com.melnoro.msct.famousteachertitle.util.WeakTargetAsyncTask;

class WaitForLoadTask extends WeakTargetAsyncTask<String, String, String, Activity> {
	final MyFragment fragment;
	WaitForLoadTask(MyFragment fragment,Activity activity){
		super(activity);
		this.fragment = fragment;
	}

	@Override
	protected String doInBackgroundOnTarget(Activity target, String... params) {
		while(!fragment.loading){
			try {
				//头像控件显示后通知界面刷新
				if(fragment.avatarView!=null && fragment.avatarView.isShown()){
					Message msg = fragment.handler.obtainMessage();
					msg.what = 2;
					fragment.handler.sendMessage(msg);
					// Setting loading ends the loop after the current 500 ms sleep, so each task
					// sends the message once.
					fragment.loading = true;
				}
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
