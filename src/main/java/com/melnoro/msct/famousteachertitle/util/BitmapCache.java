/*
 * Keeps decoded drawables in two tiers keyed by string: a size-bounded LruCache counted in
 * kilobytes and a 15-entry, access-ordered map of soft references. Drawables leave the LRU tier
 * through eviction, removal or replacement, and BitmapLruCache.entryRemoved then moves them into
 * the static soft map. When get finds a soft entry that is still reachable, it promotes that entry
 * back into the LRU tier. Callers reach the one shared instance through getInstance.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

/**
 * 位图缓存
 */
public class BitmapCache
{
	/** 单例 */
    private static BitmapCache instance = new BitmapCache();  
    /** LRU 缓存 */
    private LruCache<String, BitmapDrawable> lruCache;
    /** 软引用缓存 */
	static LinkedHashMap<String, SoftReference<BitmapDrawable>> softCache;  
    
    /**
     * 位图缓存
     */
    private BitmapCache()
    {
        // The heap limit is taken in kilobytes, the same unit BitmapLruCache.sizeOf reports, so
        // the budget and the entry sizes compare directly.
        int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);  

        // 使用 Math.round(maxMemory / 8)的内存作为缓存  
        int cacheSize = Math.round (maxMemory / 8);

        //可以像这样去指定缓存大小：
        lruCache = new BitmapLruCache(this, cacheSize);  
          
        int softSize = 15;  
        // softCache is static so BitmapLruCache can reach it, and it is assigned here when the
        // static instance is built during class initialization; access order true makes each get
        // count as a use for eviction.
        softCache = new LruSoftCache(this, softSize, 0.75f, true);
    } 

    /** 获取缓存唯一实例 */
    public static BitmapCache getInstance()
    {  
        return instance;  
    }

	/** 
     * 获取 BitmapDrawable 对象 
     *  
     * @param key 缓存键
     * @return 缓存中的对象，不存在时为 null
     */  
    public BitmapDrawable get(String key)  
    {  
        BitmapDrawable drawable = null;  
  
        synchronized (lruCache)  
        {  
            drawable = lruCache.get(key);  
            if (drawable != null)  
            {  
                // Removing and re-putting moves the key to most recently used. The remove also
                // calls entryRemoved, which writes a soft reference for this key into softCache.
                lruCache.remove(key);  
                lruCache.put(key, drawable);  
                return drawable;  
            }  
        }  
  
        synchronized (lruCache)  
        {  
            SoftReference<BitmapDrawable> sr = softCache.get(key);  
            if (sr != null)  
            {  
                // A null here means the garbage collector has cleared the drawable, and the else
                // branch then drops the stale entry.
                drawable = sr.get();  
                if (drawable != null)  
                {  
                    lruCache.put(key, drawable);  
                    softCache.remove(key);  
                    return drawable;  
                }else{  
                    softCache.remove(key);  
                }  
            }  
        }  
  
        // This is reached with null when neither tier holds a live drawable for the key.
        return drawable;  
    }
    
    /** 
     * 写入缓存 
     *  
     * @param key
     *            保存 key 
     * @param drawable 
     *            保存 BitmapDrawable 对象 
     */  
    public void put(String key, BitmapDrawable drawable)  
    {  
        // Null drawables are ignored, so a null from get means a cache miss.
        if (drawable != null)  
        {  
            synchronized (lruCache)  
            {  
                lruCache.put(key, drawable);  
            }  
        }  
    }
}
