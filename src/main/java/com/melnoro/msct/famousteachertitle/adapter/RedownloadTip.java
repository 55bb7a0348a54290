/*
 * A dialog for a downloaded file that no longer exists, offering to download it again. On confirm
 * with network it shows progress and deletes the stored Rests record for this courseId and umid.
 * It then reloads the owner's list so the entry disappears, and hands the item to DownloadService
 * with action "add_to_download". Without network it only shows a toast.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.Rests;
import com.melnoro.msct.famousteachertitle.download.DownloadService;
import com.melnoro.msct.famousteachertitle.util.BaseDialog;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class RedownloadTip extends BaseDialog {

    final DownloadedAdapter owner;

    private final Rests rests;

    RedownloadTip(DownloadedAdapter adapter, Activity activity, Rests rests) {
        super(activity);
        owner = adapter;
        this.rests = rests;
    }

    @Override
    public void onConfirm() {
        if (!NetworkUtils.isNetworkAvailable(owner.context)) {
            ToastUtil.showQuickToast(owner.context, R.string.no_net);
        } else {
            ProgressDialogHelper.toggleProgress(owner.context);

            // 删除数据库中该项
            owner.db.deleteByWhere(
                    Rests.class,
                    "courseId="
                            + rests.getCourseId()
                            + " and umid="
                            + rests.getUmid());
            // Must run after the delete so the query no longer returns the item and the count
            // label drops by one.
            owner.reload();

            Intent intent = new Intent(owner.context, DownloadService.class);
            intent.setAction("add_to_download");
            intent.putExtra("item", rests);
            owner.context.startService(intent);
        }
    }

    @Override
    public void bindView(TextView tvTip, Button btnPermit, Button btnCancel,
                         LinearLayout llInput, ImageView ivCancel) {
        btnPermit.setText("重新下载");
        tvTip.setText("此文件不存在或已经被删除，是否重新下载此文件？");

    }
}
