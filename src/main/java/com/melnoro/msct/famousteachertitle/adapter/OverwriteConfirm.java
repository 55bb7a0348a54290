/*
 * Dialog raised by DownloadClickListener when a recorded download already exists on disk.
 * Confirming removes the old file and its database rows, then counts and starts a fresh download
 * the same way the listener does directly.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.bean.Rests;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;

import net.tsz.afinal.FinalDb;

class OverwriteConfirm extends BaseDialog {
    final DownloadClickListener parent;
    private final FinalDb db;
    private final Rests rests;
    private final TextView countView;

    OverwriteConfirm(DownloadClickListener parent, Activity activity, FinalDb db, Rests rests, TextView downloadCountView) {
        super(activity);
        this.parent = parent;
        this.db = db;
        this.rests = rests;
        this.countView = downloadCountView;
    }

    @Override
    public void onConfirm() {
        // The file is deleted before targetFile is nulled, since that field is the only link to it
        // here.
        parent.targetFile.delete();
        parent.targetFile = null;
        // Removes every row with this courseId and umid, so no record of the replaced file
        // remains.
        db.deleteByWhere(Rests.class, "courseId=" + rests.getCourseId() + " and umid=" + rests.getUmid());
        final int downTimes = rests.getDownTimes() + 1;
        rests.setDownTimes(downTimes);
        countView.setText(downTimes + "");
        parent.adapter.startDownload(rests);
    }

    @Override
    public void bindView(TextView messageView, Button confirmView, Button cancelView, LinearLayout buttonsLayout, ImageView alphaLayerView) {
        messageView.setText("此任务已存在，重新下载会覆盖旧文件，确定下载吗？");
    }
}
