/*
 * Downloads one image in the background, decodes it at ImageTextLoader.sampleSize, and stores it
 * in BitmapCache when the owner's cacheMode is 0, otherwise as a PNG in the owner's imageDir. The
 * constructor raises the owner's pendingCount and onPostExecute lowers it; the task that brings it
 * to zero re-renders the owner's text, whose image getter then finds the stored images.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

//只是负责从网上下载图片并且处理cache的情况，通过pendingCount保证只有一次applyHtml
//因为applyHtml是在UI线程进行，一定程度上会影响用户体验，所以尽可能减少这种开销
class ImageDownloadTask2 extends AsyncTaskBase<String, Void, Void> {

	final ImageTextLoader owner;
	private final String fileName;

	ImageDownloadTask2(ImageTextLoader owner, String fileName) {
		this.owner = owner;
		this.fileName = fileName;
		owner.pendingCount++;
	}

	@Override
	protected Void doInBackground(String... params) {
		HttpClient client = new DefaultHttpClient();
		try {
			HttpGet get = new HttpGet(params[0]);
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			InputStream in = entity.getContent();
			Bitmap bitmap = BitmapUtil.decodeSampledBitmap(BitmapUtil.readStream(in), ImageTextLoader.sampleSize);
			//内存缓存
			if(owner.cacheMode == 0) {
				BitmapCache.getInstance().put(fileName, new BitmapDrawable(null, bitmap));
			} else {
				//写入图片到文件
				File file = new File(owner.imageDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				//文件缓存
				File f = new File(owner.imageDir + "/" + fileName);
				// An existing file is kept, and a failed decode leaves nothing written.
				if (!f.exists() && bitmap != null) {
					BitmapUtil.savePng(bitmap, f);
				}
			}
		
		} catch (Exception e) {
			// Errors are only logged; onPostExecute still runs and decrements, so a failed
			// download does not hold the count above zero.
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		owner.pendingCount--;
		if (owner.pendingCount == 0) {
			// 所有图片加载完毕之后，再刷新
			owner.applyHtml(owner.textView, owner.text);
		}
	}

}
