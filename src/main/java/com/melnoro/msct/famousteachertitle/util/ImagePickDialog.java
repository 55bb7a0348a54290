/*
 * Shows a dialog offering camera or pictures and keeps the caller's listener so deliverBitmap can
 * pass the chosen Bitmap to it. Both the dialog and the listener are static, so each show replaces
 * them.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;

public class ImagePickDialog {
	static AlertDialog dialog;

	public static void show(Context context, BitmapSelectListener listener) {
		ImagePickDialog.listener = listener;

		// The context must be an Activity, or this cast throws ClassCastException.
		LayoutInflater layoutInflater = ((Activity) context)
				.getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.img_alert_dialog, null);
		TextView tx_camera = (TextView) view.findViewById(R.id.tx_camera);
		TextView tx_picture = (TextView) view.findViewById(R.id.tx_picture);

		tx_camera.setOnClickListener(new CameraClickListener(context));
		tx_picture.setOnClickListener(new PictureClickListener(context));

		dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(true);
		dialog.show();
		// Set after show, since AlertDialog installs its own content when first shown and would
		// replace a view set earlier.
		dialog.getWindow().setContentView(view);
	}

	private static BitmapSelectListener listener = null;

	public static void deliverBitmap(Bitmap bm) {
		if (listener != null) {
			listener.onBitmapSelected(bm);
		}
	}
}
