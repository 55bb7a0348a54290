/*
 * Html.ImageGetter for ImageTextLoader that resolves a source by its file name: first from
 * BitmapCache, then, when cacheMode is not 0, from a matching file in imageDir, which it also puts
 * into the memory cache, and otherwise through loadDrawable. Drawables from either cache pass
 * through scaleDrawable, but those returned by loadDrawable do not.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.File;

class LocalImageGetter implements Html.ImageGetter {

	final ImageTextLoader owner;

	LocalImageGetter(ImageTextLoader owner) {
		this.owner = owner;
	}

	@Override
	public Drawable getDrawable(String source) {
		if (source == null) {
			return null;
		}
		String[] split = source.split("/");
		String fileName = split[split.length - 1];
		Drawable drawable = BitmapCache.getInstance().get(fileName);
		if (drawable != null) {
			drawable = owner.scaleDrawable(drawable);
		} else {
			// cacheMode == 0 说明只存在内存中，文件缓存不应该被执行
			if (owner.cacheMode == 0) {
				drawable = owner.loadDrawable(source);
			} else {
				// 否则是两者都会， 都会进行文件缓存，所以当无法获取到内存缓存图片时，就在文件缓存中搜索
				File fileDir = new File(owner.imageDir);
				File[] fileNames = fileDir.listFiles();
				if (fileNames != null) {
					for (int i = 0; i < fileNames.length; i++) {
						if (fileName.equals(fileNames[i].getName())) {
							// 更新内存缓存
							BitmapDrawable bitmap = BitmapUtil
									.loadSampledDrawable(fileNames[i], ImageTextLoader.sampleSize);
							// A file that fails to decode is handed straight to loadDrawable,
							// whose result is returned as is.
							if (bitmap == null) {
								return owner.loadDrawable(source);
							} else {
								// 本地文件缓存应用的情况下，bitmap不为空，那么就将这个文件缓存进行内存缓存
								BitmapCache.getInstance().put(fileName, bitmap);
								drawable = bitmap;
								drawable = owner.scaleDrawable(drawable);
								break;
							}
						}
					}
					// When no file name matched, this falls back to loadDrawable, which may start
					// a download.
					if(drawable == null) {
						drawable = owner.loadDrawable(source);
					}
				} else {
					drawable = owner.loadDrawable(source);
				}
			}
		}
		return drawable;
	}
}
