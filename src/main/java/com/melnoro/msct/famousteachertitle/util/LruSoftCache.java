/*
 * Holds soft references in an access-ordered map and drops the least recently used entry once more
 * than 15 are held.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class LruSoftCache
        extends LinkedHashMap<String, SoftReference<BitmapDrawable>>
{

    final BitmapCache owner;

    LruSoftCache(BitmapCache cache, int initialCapacity, float loadFactor, boolean accessOrder)
    {
        super(initialCapacity, loadFactor, accessOrder);
        owner = cache;
    }

    @Override
    protected boolean removeEldestEntry(
            Map.Entry<String, SoftReference<BitmapDrawable>> eldest)
    {
        boolean result = false;
        // This check runs after each insert, so the 16th entry removes the eldest and leaves 15.
        // The limit is fixed here and not taken from the constructor's initialCapacity.
        if (size() > 15)
        {
            result = true;
        }
        return result;
    }
}
