/*
 * Builds and shows one of three MyDialog layouts, leaving the content and the button reactions to
 * a subclass. Each show method inflates its layout and looks up the views. It calls setText before
 * show, sizes the dialog from dp values converted with DpUtil and then wires the buttons. The
 * two-argument constructor shows a dialog at once: showDialogAnimation for ANIMATION,
 * showPhotoDialog for any other value. The abstract methods therefore run inside the superclass
 * constructor, before any field the subclass assigns in its own constructor is set.
 */
package com.melnoro.baidulibrary.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.baidulibrary.R;
import com.melnoro.baidulibrary.view.MyDialog;

public abstract class DialogUtil {
	/**
	 * Pass as anim to the two-argument constructor to get the full-width animated dialog; any
	 * other value selects the photo dialog.
	 */
	public static final int ANIMATION = 0x3e9;
	private Activity activity;
	private final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

	public DialogUtil(Activity activity) {
		this.activity = activity;
	}

	public DialogUtil(Activity activity, int anim) {
		this.activity = activity;
		if (anim == ANIMATION) {
			showDialogAnimation();
		} else {
			showPhotoDialog();
		}
	}

	public abstract void clickNo();

	public abstract void clickYes();

	public abstract void setText(TextView title, Button yes, Button no,
			LinearLayout lines, ImageView image);

	public void showDialog() {
		View v = activity.getLayoutInflater().inflate(R.layout.dialog_bg, null);
		ImageView image = (ImageView) v.findViewById(R.id.dialog_photo);
		TextView title = (TextView) v.findViewById(R.id.dialog_title);
		Button yes = (Button) v.findViewById(R.id.btn_yes);
		Button no = (Button) v.findViewById(R.id.btn_no);
		LinearLayout line = (LinearLayout) v.findViewById(R.id.lines);
		// setText runs before the dialog exists, so it can only fill in or hide the views, not
		// touch the dialog.
		setText(title, yes, no, line, image);
		final int width = DpUtil.dip2px(activity, 240);
		final int height = DpUtil.dip2px(activity, 140);
		final MyDialog dialog = new MyDialog(activity, width, height, v,
				R.style.dialog);
		dialog.show();
		dialog.onBackPressed();
		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Here "yes" calls clickYes before dismissing, and "no" only dismisses; clickNo is
				// never called from this dialog.
				clickYes();
				dialog.dismiss();
			}
		});
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	public void showPhotoDialog() {
		View v = activity.getLayoutInflater().inflate(R.layout.dialog_photo,
				null);
		ImageView image = (ImageView) v.findViewById(R.id.dialog_photo);
		TextView title = (TextView) v.findViewById(R.id.dialog_title);
		Button yes = (Button) v.findViewById(R.id.btn_yes);
		Button no = (Button) v.findViewById(R.id.btn_no);
		LinearLayout line = (LinearLayout) v.findViewById(R.id.lines);
		setText(title, yes, no, line, image);
		final int width = DpUtil.dip2px(activity, 240);
		// Same 240 dp width as showDialog but 200 dp tall for the photo layout.
		final int height = DpUtil.dip2px(activity, 200);

		final MyDialog dialog = new MyDialog(activity, width, height, v,
				R.style.dialog);
		dialog.show();
		dialog.onBackPressed();
		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the other two dialogs, this one dismisses before clickYes, and its "no"
				// button does call clickNo.
				dialog.dismiss();
				clickYes();
			}
		});
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickNo();
				dialog.dismiss();
			}
		});

	}

	public void showDialogAnimation() {
		View v = activity.getLayoutInflater().inflate(
				R.layout.photo_choose_dialog, null);

		TextView title = (TextView) v.findViewById(R.id.tv_title);
		Button yes = (Button) v.findViewById(R.id.btn_yes);
		Button no = (Button) v.findViewById(R.id.btn_no);
		// This layout has no lines or image views, so setText receives null for both and must
		// tolerate that.
		setText(title, yes, no, null, null);
		final int height = DpUtil.dip2px(activity, 200);
		// MATCH_PARENT width with a 200 dp height plus an animation style; unlike the others, a
		// touch outside cancels it.
		final MyDialog dialog = new MyDialog(activity, MATCH_PARENT, height, v,
				R.style.dialog, R.style.main_menu_animstyle);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.onBackPressed();
		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickYes();
				dialog.dismiss();
			}
		});
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
