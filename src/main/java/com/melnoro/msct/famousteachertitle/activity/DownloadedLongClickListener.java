/*
 * A long press on a row in the downloaded list turns on edit mode if it is off. Checkboxes appear,
 * the pressed row is preselected by id in the adapter's selected map, and the delete button
 * switches to its check image.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.Rests;

class DownloadedLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyDownloadActivity activity;
	DownloadedLongClickListener(MyDownloadActivity activity) {
    	this.activity=activity;
    }

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int arg2,
			long arg3) {
		if(!activity.downloadedShowCheckBox){
			activity.downloadedShowCheckBox = true;//选中框显示
			MyDownloadActivity.downloadedAdapter.setEditMode(true);
			Rests rests=(Rests)MyDownloadActivity.downloadedAdapter.getItem(arg2);
			activity.iv_btn_list.setImageResource(R.drawable.delete_download_check);
			MyDownloadActivity.downloadedAdapter.selected.put(rests.getId(), rests);
			MyDownloadActivity.downloadedAdapter.notifyDataSetChanged();
		}
		// Returning true consumes the long press so no item click follows it. While edit mode is
		// already on, the press does nothing else.
		return true;
	}

	
}
