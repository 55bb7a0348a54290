/*
 * Dialog button listener for AboutUsActivity that does nothing for any status: its switch holds
 * only a default branch that returns.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.umeng.update.UmengDialogButtonListener;

class AboutUsDialogListener implements UmengDialogButtonListener {
	final AboutUsActivity activity;

	AboutUsDialogListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int status) {
		switch (status) {
		default:
			return;
		}
	}
}
