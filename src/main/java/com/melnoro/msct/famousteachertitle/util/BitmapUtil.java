package com.melnoro.msct.famousteachertitle.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images scaled down by a power of two so that the larger side stays at least reqSize
 * pixels.
 */
class BitmapUtil {

	/**
	 * Writes the bitmap as PNG to a temporary file beside target and then renames it, so a reader
	 * never finds a half-written image under target's name. PNG ignores the quality value 100.
	 */
	static void savePng(Bitmap bitmap, File target) throws IOException {
		File part = File.createTempFile(target.getName(), ".part", target.getParentFile());
		FileOutputStream fos = new FileOutputStream(part);
		boolean saved = false;
		try {
			saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} finally {
			fos.close();
			if (!saved || !part.renameTo(target)) {
				part.delete();
			}
		}
	}

	static byte[] readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		try {
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	static Bitmap decodeSampledBitmap(byte[] data, int reqSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = sampleSize(options, reqSize);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/**
	 * Null when the file is missing or is not an image.
	 */
	static BitmapDrawable loadSampledDrawable(File file, int reqSize) {
		if (!file.exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		options.inSampleSize = sampleSize(options, reqSize);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		return bitmap == null ? null : new BitmapDrawable(null, bitmap);
	}

	private static int sampleSize(BitmapFactory.Options options, int reqSize) {
		int size = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		while (reqSize > 0 && size / (sample * 2) >= reqSize) {
			sample *= 2;
		}
		return sample;
	}
}
