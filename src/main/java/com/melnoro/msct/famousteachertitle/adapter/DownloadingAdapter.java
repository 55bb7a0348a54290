/*
 * Shows one user's downloads in progress, read from the local FinalDb as Rests rows with
 * localStatus=1 and this umid, ordered by timeForDown. The constructor and reload run the same
 * query and then update the count label. They show the list when it has rows and the empty image
 * when it has none, and touch the tip image only while MyDownloadActivity.currIndex is 0. getView
 * picks a type icon, restores each checkbox from checkedRests, and computes progress from the file
 * size on disk. It then attaches a DownloadItemObserver to the shared DownloadTask for the row's
 * course, creating and registering that task in DownloadManager.getInstance().tasks if none
 * exists. The checkbox and status-icon listeners receive this adapter and the row's holder.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.MyDownloadActivity;
import com.melnoro.msct.famousteachertitle.bean.Rests;
import com.melnoro.msct.famousteachertitle.download.DownloadItemObserver;
import com.melnoro.msct.famousteachertitle.download.DownloadManager;
import com.melnoro.msct.famousteachertitle.download.DownloadTask;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

/**
 * 正在下载adapter
 */
public class DownloadingAdapter extends BaseAdapter {
    public List<Rests> rests;

	private Activity activity;
	private ListView listView;
	private ImageView emptyView;
	ImageView tipView;
	private int userId;
	private TextView countView;
	private FinalDb db;
	/**
	 * Checked rows are keyed by Rests id, not by position. getView reads this map to restore each
	 * checkbox, so the choice survives view recycling and reloads.
	 */
	public Map<Integer, Rests> checkedRests;
	public Map<Integer, DownloadViewHolder> holders;
	
    /**
     * While true, every row shows its checkbox in place of the status icon. setEditMode redraws
     * all rows when the flag changes.
     */
    private boolean editMode = false;

    /**
     * The suppression covers the two Integer-keyed HashMaps created at the end of the constructor.
     */
    @SuppressLint("UseSparseArrays")
	public DownloadingAdapter(Activity activity, ListView listView,
			ImageView emptyView, ImageView tipView, int umid,
			TextView countView) {
		this.activity = activity;
		this.listView = listView;
		this.emptyView = emptyView;
		this.tipView = tipView;
		this.userId = umid;
		this.countView = countView;
		this.db = DbHelper.getDatabase(activity);
		// localStatus==1为正在下载的
		rests = db.findAllByWhere(Rests.class, "localStatus=1 and umid=" + userId, "timeForDown");
		countView.setText("正在下载（" + rests.size() + "）");
		if (rests.size() == 0) {
			// On any index other than 0, the tip image's visibility is left as it was.
			if (MyDownloadActivity.currIndex == 0) {
				tipView.setVisibility(View.GONE);
			}
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			if (MyDownloadActivity.currIndex == 0) {
				tipView.setVisibility(View.VISIBLE);
			}
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
		checkedRests = new HashMap<Integer, Rests>();
		holders = new HashMap<Integer, DownloadViewHolder>();
	}

    /**
     * Delegates to reload with no extra work.
     */
    public void refresh() {
        reload();
    }

    public void reload() {
		// The list is replaced before notifyDataSetChanged, so the ListView rebinds against the
		// new rows. The label and visibility then follow the same rules as the constructor.
		rests = db.findAllByWhere(Rests.class, "localStatus=1 and umid=" + userId, "timeForDown");
		notifyDataSetChanged();
    	countView.setText("正在下载（" + rests.size() + "）");
		if (rests.size() == 0) {
			if (MyDownloadActivity.currIndex == 0) {
				tipView.setVisibility(View.GONE);
			}
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			if (MyDownloadActivity.currIndex == 0) {
				tipView.setVisibility(View.VISIBLE);
			}
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rests.size();
    }

    @Override
    public Object getItem(int position) {
        return rests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //创建或复用item convertView
    	DownloadViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.viewpager_isdownloading_item, null);
            holder = new DownloadViewHolder();
            holder.outer = this;
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_file_type);
            holder.title = (TextView) convertView.findViewById(R.id.tv_file_name);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.pb_progress);
            holder.speed = (TextView) convertView.findViewById(R.id.tv_progress);
            holder.actionText = (TextView) convertView.findViewById(R.id.tv_tip);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.isdownloading_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (DownloadViewHolder) convertView.getTag();
        }
        Rests rest = rests.get(position);
        int id = rest.getCourseId();
        // The holder keeps the bound Rests, so the listeners and the observer created below can
        // reach the row's current item.
        holder.rests = rest;
        //设置当前的下载条目状态（暂停还是开始）
        
        String ext = rest.getCourseType()+"";
        // 类型中含po或pp的按ppt显示
        if (ext.contains("po") || ext.contains("pp")) {
        	// The first matching substring wins, so a type containing both "pp" and "pdf" shows
        	// the ppt icon. With no match, the thumbnail is cleared.
        	holder.thumbnail.setBackgroundResource(R.drawable.ppt);
        }else if(ext.contains("pdf")){
        	holder.thumbnail.setBackgroundResource(R.drawable.pdf);
        }else if(ext.contains("ht")){
        	holder.thumbnail.setBackgroundResource(R.drawable.shijuanab);
        }else if(ext.contains("do")){
        	holder.thumbnail.setBackgroundResource(R.drawable.word);
        }
        else if(ext.contains("xl")){
        	holder.thumbnail.setBackgroundResource(R.drawable.book);
        }
        else if(ext.contains("txt")){
        	holder.thumbnail.setBackgroundResource(R.drawable.txt);
        }
        else {
        	holder.thumbnail.setBackgroundResource(0);
        }
        // The checkbox state comes from checkedRests by Rests id, not from the recycled view.
        if (checkedRests.containsKey(rest.getId())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind, so a reused checkbox reports changes for this
        // row's holder.
        holder.checkBox.setOnCheckedChangeListener(new DownloadCheckListener(this,holder));
        
        // Appending "" turns a null path into the text "null", so the File is never built from
        // null. Such a row shows zero progress unless a file with that name exists.
        File file = new File(rest.getFileLocalPath()+"");
        long fileLength = rest.getFileLength();
        if (file != null && file.exists()) {
            // The zero checks keep progress * 100 / fileLength from dividing by zero, and a file
            // that exists but is empty shows just "0MB".
            if (fileLength != 0 && file.length() != 0 ) {
            	long progress = file.length();
            	// Sizes use 1000000 bytes per MB. For example, 2500000 of 10000000 bytes gives 25
            	// and "2.50MB/10.00MB".
            	holder.progress.setProgress(Math.round(progress * 100 / fileLength));
            	holder.speed.setText(progress / 1000000 + "." +  String.format("%02d", progress / 10000 % 100)
						+ "MB/" + fileLength / 1000000 + "." + String.format("%02d", fileLength / 10000 % 100) + "MB");
            }else {
            	holder.progress.setProgress(0);
            	holder.speed.setText("0MB");
            }
        } else {
        	holder.progress.setProgress(0);
        	// With no file yet on disk, the total is still shown. For example, a fileLength of
        	// 10000000 gives "0MB/10.00MB".
        	holder.speed.setText("0MB" + "/" + fileLength/1000000 + "." + String.format("%02d", fileLength / 10000%100) + "MB");
        }
        holder.actionText.setText("暂停");
        holder.title.setText(rest.getTitle()+"");
        String status = holder.actionText.getText().toString();
        if ("暂停".equals(status) || "重试".equals(status)) {
            holder.statusIcon.setImageResource(R.drawable.download_zanting);
        } else {
            holder.statusIcon.setImageResource(R.drawable.download_xiazai);
        }
        //将下载条目观察者保存起来
        DownloadTask task = DownloadManager.getInstance().tasks.get(id + "");
        DownloadItemObserver downloadItemObserver = new DownloadItemObserver(holder);
        if (task != null) {
        	task.addObserver(downloadItemObserver);
        } else {
            // With no task for this course yet, one is built from the row's Rests and stored under
            // the same key, so later binds find it.
            task = new DownloadTask(rest,activity);
            DownloadManager.getInstance().tasks.put(id + "", task);
            task.addObserver(downloadItemObserver);
        }
        // The click listener gets both the task and the observer from this bind.
        holder.statusIcon.setOnClickListener(new PauseRetryClickListener (this,holder, task,downloadItemObserver));
        return convertView;
    }
}
