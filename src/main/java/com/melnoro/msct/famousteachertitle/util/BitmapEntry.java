/*
 * Pairs a bitmap with its string key; both are set once by the constructor and read through
 * getters.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.graphics.Bitmap;

public class BitmapEntry
{
	Bitmap bitmap;
	String key;

	public BitmapEntry(Bitmap bitmap, String key)
	{
		this.bitmap = bitmap;
		this.key = key;
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	public String getKey()
	{
		return key;
	}

}
