/*
 * Confirmation dialog for an own comment marked as unsent; confirming removes it from the
 * adapter's local list and count without any server request.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class RemoveCommentDialog extends BaseDialog {
	final VideoCommentAdapter adapter;
	private final int position;

	RemoveCommentDialog(VideoCommentAdapter adapter, Activity context,
			int bt_name, int position) {
		super(context, bt_name);
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		// removeComment ignores an index at or past the end unless exactly one comment is left.
		adapter.removeComment(position);
	}

	@Override
	public void bindView(TextView title, Button btnConfirm, Button btnCancel,
			LinearLayout imageLayout, ImageView imageView) {
		title.setText("确定删除此条评论？");
		btnConfirm.setText("确定");
	}

}
