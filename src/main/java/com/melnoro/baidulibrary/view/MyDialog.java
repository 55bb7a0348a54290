/*
 * A dialog whose window size comes from the constructor arguments. The first constructor centres
 * it, the second anchors it at the bottom and applies the given window animation resource, and the
 * third uses the 450 by 130 defaults centred. The back key does nothing, because onBackPressed has
 * an empty body.
 */
package com.melnoro.baidulibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MyDialog extends Dialog {
	/**
	 * These sizes go straight into WindowManager.LayoutParams width and height, which are in
	 * pixels.
	 */
	private static int default_width = 450;
	private static int default_height = 130;

	public MyDialog(Context context, int width, int height, View layout,
			int style) {
		super(context, style);
		setContentView(layout);
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = width;
		layoutParams.height = height;
		window.setAttributes(layoutParams);
	}

	public MyDialog(Context context, int width, int height, View layout,
			int style, int resId) {
		super(context, style);
		setContentView(layout);
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.width = width;
		layoutParams.height = height;
		// The animation is set before the attributes are applied in the next step.
		window.setWindowAnimations(resId);
		window.setAttributes(layoutParams);
	}

	public MyDialog(Context context, View layout, int style) {
		this(context, default_width, default_height, layout, style);
	}

	@Override
	public void onBackPressed() {

	}

}
