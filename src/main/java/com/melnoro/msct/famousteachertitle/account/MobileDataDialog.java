/*
 * Confirmation dialog that PlayerController shows before playing over mobile data. Accepting
 * clears the shield and cover overlays, restarts playback and records consent on the controller.
 * Declining leaves everything as it is.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.baidulibrary.util.DialogUtil;

class MobileDataDialog extends DialogUtil {

	final PlayerController owner;

	MobileDataDialog(PlayerController owner, Activity content) {
		super(content);
		this.owner = owner;
	}

	@Override
	public void clickYes() {
		owner.touchShield.setVisibility(View.GONE);
		owner.coverLayout.setVisibility(View.GONE);
		owner.playerView.reStart();
		// Records consent on the shared controller; PlayClickListener sets the same flag when no
		// mobile link is up.
		owner.mobileDataAccepted = true;
	}

	@Override
	public void clickNo() {

	}

	@Override
	public void setText(TextView text_content, Button btn_yes, Button btn_no,
			LinearLayout linearLayout, ImageView iv_line) {
		// Warns that watching over 2G/3G/4G may cost data fees; the yes button continues watching
		// and the no button cancels.
		text_content.setText("正在使用2G/3G/4G网络，继续观看可能会产生流量费用。");
		text_content.setTextColor(Color.DKGRAY);
		btn_yes.setText("继续观看");
		btn_yes.setTextColor(Color.rgb(0, 0x7a, 0xff));
		btn_no.setText("取消观看");
		btn_no.setTextColor(Color.DKGRAY);
	}
}
