/*
 * Opens a finished download when its row is tapped in MyDownloadActivity's downloaded list.
 * FileIntentUtil builds an intent from the file's local path. When that intent is null, the
 * adapter's redownload dialog is shown instead.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.bean.Rests;
import com.melnoro.msct.famousteachertitle.util.FileIntentUtil;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class DownloadedItemClickListener implements AdapterView.OnItemClickListener{
    final MyDownloadActivity activity;
	DownloadedItemClickListener(MyDownloadActivity activity) {
    	this.activity=activity;
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2,
			long arg3) {
		Rests rests=MyDownloadActivity.downloadedAdapter.items.get(arg2);//获取被点击的下载项
		Intent intent = FileIntentUtil.getOpenFileIntent(rests.getFileLocalPath()+"");
		if(intent == null){
			//无法生成打开文件的intent,交给适配器处理
			MyDownloadActivity.downloadedAdapter.showRedownloadDialog(rests);
		}else{
			//打开该文件
			try {
				// If no installed app handles the intent, startActivity throws
				// ActivityNotFoundException and the user is asked to install one.
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				ToastUtil.showToast(activity, "请安装打开该文件的相应程序");
			}
		}
	}
}
