/*
 * Enters edit mode for the downloading list the same way the downloaded list does. On a long press
 * outside edit mode it shows checkboxes, preselects the pressed row in checkedRests by id and
 * swaps the delete button image.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.Rests;

class DownloadingLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyDownloadActivity activity;
	DownloadingLongClickListener(MyDownloadActivity activity) {
    	this.activity=activity;
    }

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0,
			View arg1,final int arg2, long arg3) {
		if(!activity.isDownloadShowCheckBox){
			activity.isDownloadShowCheckBox = true;//选中框显示
			MyDownloadActivity.isDownloadingAdapter.setEditMode(true);
			Rests rests=(Rests)MyDownloadActivity.isDownloadingAdapter.getItem(arg2);
			activity.iv_btn_list.setImageResource(R.drawable.delete_download_check);
			MyDownloadActivity.isDownloadingAdapter.checkedRests.put(rests.getId(), rests);
			MyDownloadActivity.isDownloadingAdapter.notifyDataSetChanged();
		}
		// Returning false leaves the long press unconsumed, so the list may also deliver a normal
		// item click afterwards.
		return false;
	}
}
