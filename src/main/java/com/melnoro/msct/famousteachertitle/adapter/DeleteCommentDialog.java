/*
 * Confirmation dialog for deleting the user's own sent comment; confirming asks the adapter to
 * delete it on the server, and the row is removed only after that request succeeds.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class DeleteCommentDialog extends BaseDialog {
	final VideoCommentAdapter adapter;
	private final int position;

	DeleteCommentDialog(VideoCommentAdapter adapter, Activity context,
			int bt_name, int position) {
		super(context, bt_name);
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onConfirm() {
		// The comment is looked up when the user confirms, so the index must still be valid at
		// that moment.
		adapter.deleteComment(position, adapter.comments.get(position));
	}
	

	@Override
	public void bindView(TextView title, Button btnConfirm, Button btnCancel,
			LinearLayout imageLayout, ImageView imageView) {
		title.setText("确定删除此条评论？");
		btnConfirm.setText("确定");
	}

}
