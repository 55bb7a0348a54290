/*
 * Handles a tap on a course's download button by building the course's local path under external
 * storage. If a file is already there and the local database still records it, the user is asked
 * before it is overwritten. Otherwise an unrecorded leftover is deleted and the download starts at
 * once. The chosen path is kept in targetFile, which OverwriteConfirm deletes and clears on
 * confirm.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.Rests;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.io.File;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.apache.commons.lang3.StringUtils;

class DownloadClickListener implements View.OnClickListener {
    final RestsAdapter adapter;
    File targetFile;
    private final Rests rests;

    DownloadClickListener(RestsAdapter adapter, final Rests rests) {
        this.adapter = adapter;
        this.rests = rests;
    }

    @Override
    public void onClick(View v) {
        // 名师处于备课状态下的点击处理
        if (adapter.app.getTeacher().getMid() != adapter.app.getUserInfo().getMid() && adapter.app.getTeacher().getMtype() == 6) {
            adapter.showPreparingNotice();
            return;
        }
        // 正常处理
        TextView downloadCountView = (TextView) v.findViewById(R.id.tv_load_sum);
        // 检查下载链接的内容是否合理
        String coursePath = rests.getCoursePath();
        if (StringUtils.isEmpty(coursePath)) {
            ToastUtil.showQuickToast(adapter.activity, "下载路径错误");
            return;
        }
        // 创建下载目录
        String downloadPath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append("JYT").append(File.separator).append("msct").append(File.separator).append("download").append(File.separator)
                .append(rests.getUmid()).toString();
        File downloadDir = new File(downloadPath);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        // 检查目标文件是否存在，并弹出需要覆盖的提示框
        downloadPath += (File.separator + coursePath.substring(coursePath.lastIndexOf("/") + 1, coursePath.length()));
        String courseType = coursePath.substring(coursePath.lastIndexOf(".") + 1, coursePath.length());
        // For a jyt course the extension is cut from the local name, so the example above is saved
        // as "lesson"; a coursePath with no '.' yields the whole path as its type.
        if ("jyt".equals(courseType)) {
            downloadPath = downloadPath.substring(0, downloadPath.lastIndexOf("."));
        }
        targetFile = new File(downloadPath);
        if (targetFile.exists()) {
            FinalDb db = DbHelper.getDatabase(adapter.activity);
            List<Rests> courses = db.findAllByWhere(Rests.class, "courseId=" + rests.getCourseId() + " and umid=" + rests.getUmid());
            // A record with the same courseId and umid marks a known download, so the dialog takes
            // over counting and starting, hence the return.
            if (courses != null && courses.size() > 0) {
                new OverwriteConfirm(this, adapter.activity, db, rests, downloadCountView);
                return;
            } else {
                targetFile.delete();
            }
        }
        // The counter is raised on the bean and on the row's text before the service has done
        // anything.
        int downTimes = rests.getDownTimes() + 1;
        rests.setDownTimes(downTimes);
        downloadCountView.setText(downTimes + "");
        adapter.startDownload(rests);
    }

}
