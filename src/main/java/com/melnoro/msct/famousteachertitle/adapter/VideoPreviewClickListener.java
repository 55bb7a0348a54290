/*
 * Handles the download button of one preview file. After the teacher checks for mode 0, it maps
 * the preview's remote path to a per-user folder on external storage. An existing local copy is
 * opened in an external viewer. Otherwise the file is downloaded through VideoDownloader, which
 * receives the row's progress bar.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.VideoPreview;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.FileIntentUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.download.VideoDownloader;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

class VideoPreviewClickListener implements View.OnClickListener {
	private File file;
	final VideoCommentAdapter adapter;
	private final ProgressBar progressBar;
	private final VideoPreview preview;

	VideoPreviewClickListener(VideoCommentAdapter adapter,
			ProgressBar progressBar, VideoPreview preview) {
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.preview = preview;
	}

	public void onClick(View v) {
		// Mode 0 needs a teacher; when the teacher is another user of type 6, the lecture notice
		// is shown instead.
		if (adapter.mode == 0 && adapter.teacher == null)
			return;
		if (adapter.mode == 0 && adapter.teacher.getMtype() == 6
				&& adapter.teacher.getMid() != adapter.myMid) {
			adapter.showLectureDialog();
			return;
		}

		String filePath = preview.getFilePath();
		if (StringUtils.isEmpty(filePath)) {
			ToastUtil.showQuickToast(adapter.context,
					"文件路径错误");
			return;
		} else {
			// The local folder is JYT/msct/downloadexercise/<user id> under external storage,
			// created if missing.
			filePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "JYT"
					+ File.separator
					+ "msct"
					+ File.separator + "downloadexercise" + File.separator
					+ adapter.myMid;
			DebugLog.log("filePath--->" + filePath);
			File dir = new File(filePath);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			// The local name is the remote path's last segment with a trailing .jyt removed.
			// Example: a remote path ending in notes.pdf.jyt is looked up as <folder>/notes.pdf.
			filePath = filePath
					+ File.separator
					+ this.preview.getFilePath().substring(
							this.preview.getFilePath().lastIndexOf("/") + 1,
							this.preview.getFilePath().length());
			String tailJyt = filePath.substring(
					filePath.lastIndexOf(".") + 1, filePath.length());
			if ("jyt".equals(tailJyt)) {
				filePath = filePath.substring(0, filePath.lastIndexOf("."));
			}
			DebugLog.log("filePath---file---->" + filePath);
			file = new File(filePath);
			if (file.exists()) {
				file = null;
				Intent intent = FileIntentUtil.getOpenFileIntent(""
						+ filePath);
				if (intent != null) {
					try {
						adapter.context.startActivity(intent);
					} catch (ActivityNotFoundException ex) {
						ToastUtil.showQuickToast(
								adapter.context, "请安装打开该文件的相应程序");
					}
				}
			} else {
				if (!NetworkUtils.isConnected(adapter.context)) {
					ToastUtil.showQuickToast(adapter.context,
							R.string.no_net);
				} else {
					// The progress bar is made visible here and handed to VideoDownloader with the
					// preview.
					progressBar.setVisibility(View.VISIBLE);
					VideoDownloader vd = new VideoDownloader(preview,
							adapter.context, progressBar);
					vd.startDownload();
				}
			}
		}
	}
}
