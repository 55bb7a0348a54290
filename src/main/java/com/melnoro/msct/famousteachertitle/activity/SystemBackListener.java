/*
 * Click handler that finishes SystemActivity when the view it is attached to is clicked.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

class SystemBackListener implements View.OnClickListener {
	
	private final SystemActivity activity;

	SystemBackListener(SystemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
