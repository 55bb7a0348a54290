/*
 * Blurs bitmaps with the RenderScript support library, reusing one blur script and keeping the
 * latest output bitmap and its allocations between calls. Each blur() recycles the bitmap returned
 * by the call before, so a caller must stop using an older result once it asks for a new one.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Allocation.MipmapControl;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

public class BitmapBlurrer {

	private ScriptIntrinsicBlur blurScript;
	private Allocation inputAllocation;
	private Allocation outputAllocation;

	private Bitmap resultBitmap;

	private RenderScript renderScript;

	public BitmapBlurrer(Context context) {
		// The U8_4 element means four 8-bit channels per pixel.
		renderScript = RenderScript.create(context);
		blurScript = ScriptIntrinsicBlur.create(renderScript,
				Element.U8_4(renderScript));
	}

	public Bitmap blur(Bitmap originBitmap, float radius) {
		if (resultBitmap != null) {
			resultBitmap.recycle();
			resultBitmap = null;
		}
		try {
			// Works on a mutable copy, leaving the caller's bitmap untouched; the blurred pixels
			// are written back into this copy.
			resultBitmap = originBitmap.copy(originBitmap.getConfig(), true);

			if (inputAllocation != null) {
				inputAllocation.destroy();
			}
			inputAllocation = null;
			if (outputAllocation != null) {
				outputAllocation.destroy();
			}
			outputAllocation = null;

			inputAllocation = Allocation.createFromBitmap(renderScript,
					resultBitmap, MipmapControl.MIPMAP_NONE,
					Allocation.USAGE_SCRIPT);
			outputAllocation = Allocation.createTyped(renderScript,
					inputAllocation.getType());

			// 图片加糊系数
			blurScript.setRadius(radius);
			blurScript.setInput(inputAllocation);
			blurScript.forEach(outputAllocation);
			outputAllocation.copyTo(resultBitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultBitmap;
	}

}
