/*
 * Handles the reply to a request that removes a collected video. It shows a progress dialog when
 * the request starts. On success it drops the row from the adapter's shared videos list and swaps
 * the list for the empty-view image once no videos remain. A network failure, or any reply other
 * than "0", leaves the list alone and shows a toast.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.view.View;
import android.widget.ImageView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

class RemoveCollectCallback extends AjaxCallBack<Object> {
	RemoveCollectCallback(VideoCollectAdapter owner, int position, XListView listView, ImageView nullView) {
		this.owner = owner;
		this.position = position;
		this.listView = listView;
		this.nullView = nullView;
	}

	final VideoCollectAdapter owner;
	/**
	 * Index into owner.videos, captured when the request was sent and used as is on success, so
	 * the list must not shift while the request is pending.
	 */
	private final int position;
	private final XListView listView;
	private final ImageView nullView;

	public void handleRemoveResult(String t) {
		ProgressDialogHelper.dismiss(owner.progressDialog);
		// Only a reply of "0" removes the row. Any other reply, empty or not, shows the failure
		// toast.
		if (StringUtils.isEmpty(t)) {
			ToastUtil.showQuickToast(owner.activity, "移除失败");
		} else if (NumberUtils.toInt(t, -1) == 0) {
			owner.videos.remove(position);
			if (owner.videos.size() == 0) {
				listView.setVisibility(View.GONE);
				nullView.setVisibility(View.VISIBLE);
			}
			owner.notifyDataSetChanged();
		} else {
			ToastUtil.showQuickToast(owner.activity, "移除失败");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.showQuickToast(owner.activity, R.string.net_failure);
		ProgressDialogHelper.dismiss(owner.progressDialog);
	}

	@Override
	public void onStart() {
		ProgressDialogHelper.show(owner.activity);
	}

	@Override
	public void onSuccess(Object t) {
		handleRemoveResult((String) t);
	}
}
