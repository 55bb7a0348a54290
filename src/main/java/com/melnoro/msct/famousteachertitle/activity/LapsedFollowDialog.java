package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Asks before commenting on a 指津 of a teacher whose follow has lapsed (refunding, cancelled or
 * expired). The answer goes to dialogCallBack with the button that was pressed.
 */
public abstract class LapsedFollowDialog implements DialogInterface.OnClickListener {
	private final AlertDialog dialog;

	public LapsedFollowDialog(Activity owner, Activity context) {
		dialog = new AlertDialog.Builder(context)
				.setMessage("您对该名师的关注已失效，确定继续评论吗？")
				.setPositiveButton("确定", this)
				.setNegativeButton("取消", this)
				.create();
		if (!owner.isFinishing()) {
			dialog.show();
		}
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialogCallBack(dialog.getButton(which), which == DialogInterface.BUTTON_POSITIVE);
	}

	public abstract void dialogCallBack(View v, boolean isOk);
}
