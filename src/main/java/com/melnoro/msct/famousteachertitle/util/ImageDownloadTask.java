/*
 * Downloads one image on a background thread, decodes it sampled to IMAGE_SIZE, and stores it
 * either in BitmapCache under fileName or as a PNG in the loader's image folder. It shares
 * pendingCount with the loader's other tasks. The task that brings the count back to zero asks the
 * loader to render its stored html again, and HtmlImageGetter then finds the image in memory or on
 * disk.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ImageDownloadTask
        extends AsyncTaskBase<String, Void, Void>
{
    final HtmlImageLoader       loader;
    private final String          fileName;

    ImageDownloadTask(HtmlImageLoader htmlImageLoader, String fileNm)
    {
        super();
        loader = htmlImageLoader;
        fileName = fileNm;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // The count is released in onPostExecute. That also runs after an exception in
        // doInBackground, so the count still returns to zero.
        loader.pendingCount++;
    }

    @Override
    protected Void doInBackground(String... args)
    {
        HttpClient httpclient = null;
        InputStream instream = null;
        try
        {
            // args[0] is the full URL that HtmlImageLoader.loadImage built.
            HttpGet httpget = new HttpGet(args[0]);
            // A fresh client is made for each download and is shut down in finally.
            httpclient = new DefaultHttpClient();
            HttpResponse httpresponse = httpclient.execute(httpget);
            HttpEntity httpentity = httpresponse.getEntity();
            instream = httpentity.getContent();
            Bitmap bitmap = BitmapUtil.decodeSampledBitmap(BitmapUtil.readStream(instream), HtmlImageLoader.IMAGE_SIZE);//按 IMAGE_SIZE 采样压缩
            if(loader.cacheMode == 0)
            {
                // The key is the bare file name, matching what HtmlImageGetter looks up.
                BitmapCache.getInstance().put(fileName, new BitmapDrawable(null, bitmap));
            }else{//存入sdcard
                File imageDirFile = new File(loader.imageDir);
                if (!imageDirFile.exists()) {
                    imageDirFile.mkdirs();
                }
                // This is the same name the getter searches for when it scans the folder.
                File file = new File(loader.imageDir+"/"+fileName);
                // An existing file is kept as it is.
                if(!file.exists())
                {
                    BitmapUtil.savePng(bitmap, file);
                }
            }

        } catch (Exception e) {

            // Failures are only printed; onPostExecute still runs, and the rerender simply finds
            // no image under this name.
            e.printStackTrace();
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        try
        {
            Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        loader.pendingCount--;
        // Only a task that brings the count to 0 rerenders. Example: three tasks raise it to 3;
        // the first two to finish leave 2 and 1, and the third reaches 0 and renders.
        if (loader.pendingCount == 0)
        {
            // This uses loader.view and loader.html as they are at this moment, so a setHtml call
            // made after the download started decides what is rendered.
            loader.renderHtml(loader.view, loader.html);//所有图片下载完后重新渲染
        }
    }

}
