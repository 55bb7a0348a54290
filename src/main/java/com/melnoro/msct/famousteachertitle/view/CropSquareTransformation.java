/*
 * A Picasso transformation that cuts out the centred square.
 */
package com.melnoro.msct.famousteachertitle.view;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Crops an image to the largest centred square.
 */
public class CropSquareTransformation implements Transformation {

	@Override
	public Bitmap transform(Bitmap source) {
		int size = Math.min(source.getWidth(), source.getHeight());
		// Half the excess goes on each side: 400×300 gives size 300, x 50, y 0.
		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;
		Bitmap result = Bitmap.createBitmap(source, x, y, size, size);
		// createBitmap may return the source itself, so the source is recycled only when a new
		// bitmap was made.
		if (result != source) {
			source.recycle();
		}
		return result;
	}

	@Override
	public String key() {
		return "square()";
	}
}
