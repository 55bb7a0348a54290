/*
 * Serves as the LRU tier for BitmapCache, with capacity counted in kilobytes of pixel data, and
 * hands every removed drawable to the shared soft-reference map.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class BitmapLruCache extends LruCache<String, BitmapDrawable>
{
	final BitmapCache owner;

	BitmapLruCache(BitmapCache cache, int maxSize)
	{
		super(maxSize);
		owner = cache;
	}

	// 按 KB 计算条目大小
	@Override
	protected int sizeOf(String key, BitmapDrawable drawable)
	{
		int size = 0;
		Bitmap bitmap = drawable.getBitmap();

		if (bitmap != null)
		{
			// 每行字节数 * 行
			size = bitmap.getRowBytes() * bitmap.getHeight() / 1024;
		}
		return size;
	}

	/** 
     * 移除 LruCache 元素，将元素作为参数保存在软引用缓存中 
     *  
     * @param evicted 是否因空间不足被移除
     * @param key 缓存键
     * @param oldValue 被移除的对象
     * @param newValue 替换的新对象
     */  
    @Override
    protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue)  
    {  
        // oldValue is set on explicit remove and on replacement by put, not only on eviction, so
        // each of these paths feeds the soft map. The static map is locked while it is written.
        if (oldValue != null)  
        {  
            synchronized (BitmapCache.softCache)
            {
                BitmapCache.softCache.put(key, new SoftReference<BitmapDrawable>(oldValue));  
            }
        }  
    }
}
