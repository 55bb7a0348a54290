/*
 * Supplies drawables for img tags while Html.fromHtml parses text for an HtmlImageLoader. Every
 * lookup is keyed by the last path segment of the source. The memory cache is checked first, then
 * the loader's image folder in disk mode, and otherwise the work passes to loader.loadImage. That
 * call may start a download and return null until a later render.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.File;

class HtmlImageGetter
        implements Html.ImageGetter
{

    final HtmlImageLoader loader;

    HtmlImageGetter(HtmlImageLoader htmlimageloader)
    {
        loader = htmlimageloader;
    }

    @Override
    public Drawable getDrawable(String source)
    {
        Drawable drawable = null;

        if (source == null) {
            return drawable;
        }else{
            // Example: "/upload/a/b.png" splits to a last element "b.png", which is used both as
            // the cache key and as the disk file name.
            String[] split = source.split("/");
            String fileName = split[split.length-1];
            //先查内存缓存
            BitmapDrawable bitmapDrawable = null;
            bitmapDrawable = BitmapCache.getInstance().get(fileName);
            if (bitmapDrawable != null) {
                // Drawables from the cache are scaled on each hit so that their bounds are set
                // before Html places them.
                drawable =  loader.scaleDrawable(bitmapDrawable);//缩放Drawable
                return drawable;
            }
            //不存本地时直接加载
            if(loader.cacheMode == 0)
            {
                return loader.loadImage(source);
            }else
            {
                File imageDir = new File(loader.imageDir);
                // listFiles returns null when the folder is missing or unreadable, and the code
                // then falls through to loadImage.
                File[] listFiles = imageDir.listFiles();
                if (listFiles != null) {
                    for (int i = 0; i < listFiles.length; i++) {
                        if (fileName.equals(listFiles[i].getName())) {
                            BitmapDrawable loadSampledDrawable =  BitmapUtil.loadSampledDrawable(listFiles[i], HtmlImageLoader.IMAGE_SIZE);
                            if (loadSampledDrawable == null) {
                                // A file that decodes to null is not cached; loadImage handles the
                                // source instead.
                                return  loader.loadImage(source);
                            }
                            // Caching the decoded file lets the next render skip the folder scan.
                            BitmapCache.getInstance().put(fileName,loadSampledDrawable);
                            drawable =  loader.scaleDrawable(loadSampledDrawable);//缩放Drawable
                            return drawable;
                        }
                    }
                }
                return  loader.loadImage(source);
            }
		}

    }
}
