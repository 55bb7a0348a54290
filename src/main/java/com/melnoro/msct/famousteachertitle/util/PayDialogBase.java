package com.melnoro.msct.famousteachertitle.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A one-button notice that shows itself once constructed: a picture (hidden until a subclass
 * shows it), a text, a second text and a confirm button. Subclasses fill the views in setupViews;
 * the button calls onConfirm and closes the dialog.
 */
public abstract class PayDialogBase {
	private final Activity activity;

	public PayDialogBase(Activity activity) {
		this.activity = activity;
		// setupViews reads fields that subclasses set after this constructor.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				show();
			}
		});
	}

	public abstract void onConfirm();

	public abstract void setupViews(TextView content, TextView describe, Button confirm,
			ImageView icon);

	private void show() {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		ImageView icon = new ImageView(activity);
		icon.setVisibility(View.GONE);
		TextView content = new TextView(activity);
		TextView describe = new TextView(activity);
		Button confirm = new Button(activity);
		confirm.setText("确定");
		root.addView(icon);
		root.addView(content);
		root.addView(describe);
		root.addView(confirm);
		setupViews(content, describe, confirm, icon);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onConfirm();
				dialog.dismiss();
			}
		});
		dialog.setContentView(root);
		dialog.show();
	}
}
