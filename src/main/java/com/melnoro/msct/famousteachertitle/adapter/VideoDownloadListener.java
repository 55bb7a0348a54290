/*
 * Click handler for a preview's file. It maps the preview's path to a local file in a directory on
 * external storage. If that file is already there, it opens it with an app that can handle it.
 * Otherwise it starts a VideoDownloader that reports to the row's progress bar, or only shows a
 * toast when there is no network. An empty path stops everything with a toast before any directory
 * is touched.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.VideoPreview;
import com.melnoro.msct.famousteachertitle.download.VideoDownloader;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.FileIntentUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/** 视频下载的按钮监听器 */
class VideoDownloadListener implements View.OnClickListener
{

	private File file;

	final CommentAdapter owner;

	private final ProgressBar progressBar;

	private final VideoPreview preview;

	VideoDownloadListener(CommentAdapter owner, final ProgressBar progressBar, VideoPreview preview)
	{
		this.owner = owner;
		this.progressBar = progressBar;
		this.preview = preview;
	}

	@Override
	public void onClick(View v)
	{
		String path = preview.getFilePath();

		if (StringUtils.isEmpty(path))
		{
			ToastUtil.showQuickToast(owner.context, "文件路径错误");

			return;
		}

		// The directory is the external storage root, then JYT, msct and downloadexercise, then a
		// last folder named by the adapter's myMid.
		String dirPath = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append("JYT").append(File.separator).append("msct").append(File.separator).append("downloadexercise").append(File.separator).append(owner.myMid).toString();
		
		DebugLog.log("filePath--->"+dirPath);
		
		File dirfile = new File(dirPath);

		// 创建目录
		if (!dirfile.exists())
		{

			dirfile.mkdirs();
		}

		// The local name is the text after the path's last slash, so a/b/c.mp4 gives c.mp4. A path
		// with no slash is used whole, because lastIndexOf returns -1 and the substring then
		// starts at 0.
		String filePath = dirPath + File.separator
				+ path.substring(path.lastIndexOf("/") + 1, path.length());
		
		DebugLog.log("filePath---file---->"+filePath);
		
		 file = new File(filePath);

		// 如果要下载的文件在本地存在
		if (file.exists())
		{
			file = null;

			// When no intent is built for this file type, the click does nothing further.
			Intent intent = FileIntentUtil.getOpenFileIntent(filePath + "");

			if (intent != null)

			{
				try
				{
					owner.context.startActivity(intent);

				} catch (ActivityNotFoundException e)
				{
					ToastUtil.showQuickToast(owner.context, "请安装打开该文件的相应程序");
				}
			}

		} else
		{
			if (!NetworkUtils.isNetworkAvailable(owner.context))
				ToastUtil.showQuickToast(owner.context, R.string.no_net);
			else
			{
				progressBar.setVisibility(View.VISIBLE);
				// The bar is made visible before the download starts; the downloader is handed the
				// same bar to update.
				new VideoDownloader(preview, owner.context, progressBar).startDownload();
			}
		}
	}
}
