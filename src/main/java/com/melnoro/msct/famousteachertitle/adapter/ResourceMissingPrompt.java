/*
 * Prompt for a collected video whose resource no longer exists: its message suggests removal, and
 * confirming passes the stored video, index and views to VideoCollectAdapter.removeCollect, which
 * sends the removal request.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;
import com.melnoro.msct.famousteachertitle.view.XListView;

class ResourceMissingPrompt extends BaseDialog {
	ResourceMissingPrompt(VideoCollectAdapter owner, Activity activity, FamousVideo video, int position, XListView listView,
			ImageView nullView) {
		super(activity);
		this.owner = owner;
		this.video = video;
		this.position = position;
		this.listView = listView;
		this.nullView = nullView;
	}

	final VideoCollectAdapter owner;
	private final FamousVideo video;
	private final int position;
	private final XListView listView;
	private final ImageView nullView;

	@Override
	public void onConfirm() {
		owner.removeCollect(video, position, listView, nullView);
	}

	/**
	 * Sets only the message and the confirm label; the cancel button, update area and pack-up icon
	 * keep whatever BaseDialog gives them.
	 */
	@Override
	public void bindView(TextView message, Button bt_confirm, Button bt_cancel, LinearLayout ll_update, ImageView iv_packup) {
		message.setText("资源不存在，建议移除！");
		bt_confirm.setText("确定");
	}
}
