/*
 * Prompt for a collected ZhiJin post whose resource no longer exists: it suggests removal and, on
 * confirm, passes the stored post and index to ZhiJinCollectAdapter.removeCollect.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class ZhiJinMissingPrompt extends BaseDialog {
	ZhiJinMissingPrompt(ZhiJinCollectAdapter owner, Activity activity, FamousZhiJin jin, int position) {
		super(activity);
		this.owner = owner;
		this.jin = jin;
		this.position = position;
	}

	final ZhiJinCollectAdapter owner;
	private final FamousZhiJin jin;
	private final int position;

	@Override
	public void onConfirm() {
		owner.removeCollect(jin, position);
	}

	/**
	 * Only the message and the confirm label are set; the cancel button and the other views keep
	 * BaseDialog's setup.
	 */
	@Override
	public void bindView(TextView message, Button bt_confirm, Button bt_cancel, LinearLayout ll_update, ImageView iv_packup) {
		message.setText("资源不存在，建议移除！");
		bt_confirm.setText("确定");
	}
}
