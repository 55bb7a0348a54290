package com.melnoro.msct.famousteachertitle.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a photo with the camera ("mode" extra "camera") or picks one from the album ("picture"),
 * crops it square and hands the bitmap to ImagePickDialog's listener, then closes. Without a crop
 * app the crop is done here (onCropNotFound).
 */
public class PhotoTaker extends Activity implements OnCropNotFoundListener {
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_PICTURE = 2;
	private static final int REQUEST_CROP = 3;
	/** Side of the cropped square, in pixels. */
	private static final int CROP_SIZE = 300;

	File mDirectory;
	Uri mCropUri;
	OnCropNotFoundListener mNotFoundCropIntentListener;
	/** The picture being cropped: the camera file or the album item. */
	private Uri mSourceUri;
	private File mCameraFile;
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHandler = new PhotoTakerHandler(this);
		mDirectory = new File(Environment.getExternalStorageDirectory(), "JYT/znjf/photo");
		mDirectory.mkdirs();
		mCropUri = Uri.fromFile(new File(mDirectory, "crop.jpg"));
		mNotFoundCropIntentListener = this;
		if (savedInstanceState != null) {
			// Recreated while the camera or album was open: wait for its result.
			mCameraFile = (File) savedInstanceState.getSerializable("cameraFile");
			mSourceUri = savedInstanceState.getParcelable("sourceUri");
			return;
		}
		Intent intent;
		int requestCode;
		if ("camera".equals(getIntent().getStringExtra("mode"))) {
			mCameraFile = new File(mDirectory, "camera_" + System.currentTimeMillis() + ".jpg");
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
			requestCode = REQUEST_CAMERA;
		} else {
			intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			requestCode = REQUEST_PICTURE;
		}
		try {
			startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			mHandler.sendEmptyMessage(1);
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("cameraFile", mCameraFile);
		outState.putParcelable("sourceUri", mSourceUri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			finish();
			return;
		}
		switch (requestCode) {
		case REQUEST_CAMERA:
			mSourceUri = Uri.fromFile(mCameraFile);
			// The scan puts the new photo in the album. It answers on its own thread, so the crop
			// is started from the main thread.
			final CropResultCallback crop = new CropResultCallback(this);
			MediaScanHelper.create(this, mCameraFile.getAbsolutePath(), new ScanCallback() {
				@Override
				public boolean onResult(final Uri uri) {
					return mHandler.post(new Runnable() {
						@Override
						public void run() {
							crop.onResult(uri);
						}
					});
				}
			});
			break;
		case REQUEST_PICTURE:
			mSourceUri = data == null ? null : data.getData();
			if (mSourceUri == null) {
				mHandler.sendEmptyMessage(1);
				finish();
			} else {
				new CropResultCallback(this).onResult(mSourceUri);
			}
			break;
		case REQUEST_CROP:
			deliverCrop();
			break;
		default:
			break;
		}
	}

	/**
	 * Starts a crop app on the picture (uri, or the source kept here when the scan gave none),
	 * writing a CROP_SIZE square to mCropUri. Returns false when no crop app is installed.
	 */
	boolean doCropImage(Uri uri) {
		if (uri != null) {
			mSourceUri = uri;
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(mSourceUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP_SIZE);
		intent.putExtra("outputY", CROP_SIZE);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		if (intent.resolveActivity(getPackageManager()) == null) {
			return false;
		}
		startActivityForResult(intent, REQUEST_CROP);
		return true;
	}

	/**
	 * Crops the centre square of the source picture, scales it to CROP_SIZE, saves it to uri and
	 * delivers it.
	 */
	@Override
	public boolean onCropNotFound(String path, Uri uri) {
		Bitmap source = decodeSource();
		if (source == null) {
			mHandler.sendEmptyMessage(1);
			finish();
			return false;
		}
		int side = Math.min(source.getWidth(), source.getHeight());
		Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
				(source.getHeight() - side) / 2, side, side);
		Bitmap scaled = Bitmap.createScaledBitmap(square, CROP_SIZE, CROP_SIZE, true);
		try {
			FileOutputStream out = new FileOutputStream(new File(path, uri.getLastPathSegment()));
			scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		deliverCrop();
		return true;
	}

	/**
	 * Decodes the source picture, sampled down so that its shorter side stays at least CROP_SIZE.
	 */
	private Bitmap decodeSource() {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(mSourceUri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inSampleSize = 1;
			while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= CROP_SIZE) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			in = getContentResolver().openInputStream(mSourceUri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Hands the cropped picture to ImagePickDialog's listener, or asks for another picture when it
	 * cannot be read.
	 */
	private void deliverCrop() {
		Bitmap bitmap = BitmapFactory.decodeFile(mCropUri.getPath());
		if (bitmap == null) {
			mHandler.sendEmptyMessage(1);
		} else {
			ImagePickDialog.deliverBitmap(bitmap);
		}
		finish();
	}
}
