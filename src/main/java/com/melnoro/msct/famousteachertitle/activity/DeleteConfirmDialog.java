/*
 * Confirmation dialog that deletes the download records selected in MyDownloadActivity. The caller
 * passes the selection map, read as id keys with Rests values, and the adapter the selection came
 * from. bindView shows how many entries will be deleted. onConfirm removes each record's database
 * rows and its local file, then leaves edit mode on that adapter, reloads it and resets the
 * activity's delete button image.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.DownloadedAdapter;
import com.melnoro.msct.famousteachertitle.adapter.DownloadingAdapter;
import com.melnoro.msct.famousteachertitle.bean.Rests;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

class DeleteConfirmDialog extends BaseDialog {
    final MyDownloadActivity activity;
		/**
		 * Raw Map that is later read as Map<Integer, Rests>; its size is the count shown in the
		 * prompt.
		 */
		private final Map entries;
		private final BaseAdapter adapter;
		
		DeleteConfirmDialog(MyDownloadActivity activity, Activity context, int theme ,Map entries,BaseAdapter adapter) {
			super(context, theme);
			this.activity=activity;
			this.entries = entries;
			this.adapter = adapter;
		}
		
		@Override
		public void onConfirm() {
			
				if(activity.db == null){
					activity.db = DbHelper.getDatabase(activity);
				}
				
				Set<Entry<Integer, Rests>> set = entries.entrySet();
				for (Iterator<Entry<Integer, Rests>> it = set.iterator(); it.hasNext();) {
				 Map.Entry<Integer, Rests> entry = (Map.Entry<Integer, Rests>) it.next();
				 //从数据库删除这条下载记录
				 Rests rests=entry.getValue();
				 // Rows are matched on both courseId and umid, so every row sharing that pair is
				 // removed, not only this entry.
				 activity.db.deleteByWhere(Rests.class,"courseId="+rests.getCourseId()+" and umid="+rests.getUmid());
				 // 删除本地存放的文件
				 String fileLocalPath = rests.getFileLocalPath();
				 // Appending "" turns a null path into the string "null", so File is never built
				 // from null.
				 File file = new File(fileLocalPath+"");
				 if(file.exists()) {
					 file.delete();
				 }
				}
				
				// Each adapter keeps its own selection map and the activity its own checkbox flag,
				// so the matching pair is cleared before edit mode is left and the list is
				// reloaded.
				if(adapter instanceof DownloadingAdapter){
					DownloadingAdapter tadapter = (DownloadingAdapter)adapter;
					tadapter.checkedRests.clear();
					activity.isDownloadShowCheckBox = false;//选框不显示
					tadapter.setEditMode(false);//编辑模式都没有了,也不能选中多少个
					tadapter.reload();
				}else if(adapter instanceof DownloadedAdapter){
					DownloadedAdapter tadapter = (DownloadedAdapter)adapter;
					tadapter.selected.clear();
					activity.downloadedShowCheckBox = false;
					tadapter.setEditMode(false);
					tadapter.reload();
				}
			//恢复删除的小按钮为初始删除状态
			activity.iv_btn_list.setImageResource(R.drawable.delete_download);
		}

		@Override
		public void bindView(TextView tv_prompt, Button button_confirm,Button button_cancel,LinearLayout ll_button,ImageView iv_head) {
			tv_prompt.setText("删除选中的" + entries.size() +"个文件？");
		}}
