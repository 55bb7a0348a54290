/*
 * Handles the result of a Umeng update check started from the about-us screen. It first calls
 * shouAlertDialog(1, false) on the activity, then acts on the status. Status 0 opens Umeng's
 * update dialog. Status 1 clears the activity's new-version flag and badge and shows a centred
 * custom toast. Status 3 shows a network-failure toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AboutUsUpdateListener implements UmengUpdateListener {
	final AboutUsActivity aboutUsActivity;

	AboutUsUpdateListener(AboutUsActivity aboutUsActivity) {
		this.aboutUsActivity = aboutUsActivity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		aboutUsActivity.shouAlertDialog(1, false);
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(aboutUsActivity, updateInfo);
			break;
		// Status 1 means no update. Resetting params.hasNewVersion and hiding iv_newversion keeps
		// the screen in step with the check. Any status not listed here, such as 2, does nothing
		// beyond the first call.
		case 1: // has no update
			// 手动检查更新「无」
			aboutUsActivity.params.hasNewVersion = false;
			aboutUsActivity.iv_newversion.setVisibility(View.INVISIBLE);
			LayoutInflater inflater = aboutUsActivity.getLayoutInflater();
			// The toast uses an inflated layout, so it is built by hand with setView instead of a
			// text toast.
			View toastView = inflater.inflate(R.layout.toast_down_success, null);
			Toast toast = new Toast(aboutUsActivity);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setView(toastView);
			toast.show();
			break;
		case 3: // time out
			ToastUtil.showQuickToast(aboutUsActivity,
					aboutUsActivity.getString(R.string.net_failure));
			break;
		}
	}

}
