/*
 * Callback that ImagePickDialog.deliverBitmap invokes with the chosen Bitmap.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.graphics.Bitmap;

public interface BitmapSelectListener {
	boolean onBitmapSelected(Bitmap bitmap);
}
