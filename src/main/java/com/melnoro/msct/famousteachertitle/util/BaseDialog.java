package com.melnoro.msct.famousteachertitle.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.baidulibrary.util.DialogUtil;

/**
 * A yes/no dialog that shows itself once constructed: with (Activity) the plain dialog, with
 * (Activity, DialogUtil.ANIMATION) the sheet from the bottom, with any other type the dialog with
 * a picture. Subclasses fill the views in bindView (message, confirm button, cancel button,
 * button divider, picture; the last two are null on the sheet) and act in onConfirm. Cancel only
 * closes the dialog.
 */
public abstract class BaseDialog extends DialogUtil {
	private static final int PLAIN = -1;

	public BaseDialog(Activity activity) {
		this(activity, PLAIN);
	}

	public BaseDialog(Activity activity, final int type) {
		super(activity);
		// bindView reads fields that subclasses set after this constructor, so the dialog is built
		// once construction is over.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (type == PLAIN) {
					showDialog();
				} else if (type == ANIMATION) {
					showDialogAnimation();
				} else {
					showPhotoDialog();
				}
			}
		});
	}

	public abstract void onConfirm();

	public abstract void bindView(TextView message, Button confirm, Button cancel,
			LinearLayout lines, ImageView image);

	@Override
	public void clickYes() {
		onConfirm();
	}

	@Override
	public void clickNo() {
		// Nothing to do: DialogUtil closes the dialog.
	}

	@Override
	public void setText(TextView title, Button yes, Button no, LinearLayout lines, ImageView image) {
		bindView(title, yes, no, lines, image);
	}
}
