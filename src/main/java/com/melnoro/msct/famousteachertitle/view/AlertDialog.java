/*
 * Each setDialog call builds the layout in code and then shows the dialog. The layout holds an
 * optional title, a centred message and a row with a left and a right button. Clicks only call the
 * abstract handlers; nothing in this class dismisses the dialog.
 */
package com.melnoro.msct.famousteachertitle.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with up to two buttons. Subclasses say what the buttons do, and dismiss the dialog
 * themselves.
 */
public abstract class AlertDialog extends Dialog {

	public AlertDialog(Activity activity) {
		super(activity);
		// requestWindowFeature has to run before setContentView, which setDialog calls later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public abstract void onClickLeft();

	public abstract void onClickRight();

	/**
	 * Shows the dialog. An empty title or button text leaves that view out.
	 */
	public void setDialog(String message, String title, String leftText, String rightText) {
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		// 16 dp turned into pixels: a density of 2.0 gives 32 px on each side.
		int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
		root.setPadding(padding, padding, padding, padding);
		TextView titleView = new TextView(getContext());
		titleView.setText(title);
		// Both null and "" hide the title; the message view is always added, even when empty.
		titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
		root.addView(titleView);
		TextView messageView = new TextView(getContext());
		messageView.setText(message);
		messageView.setGravity(Gravity.CENTER);
		root.addView(messageView);
		LinearLayout buttons = new LinearLayout(getContext());
		root.addView(buttons);
		Button left = new Button(getContext());
		left.setText(leftText);
		left.setVisibility(leftText == null || leftText.length() == 0 ? View.GONE : View.VISIBLE);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickLeft();
			}
		});
		// Width 0 with weight 1 splits the row evenly; when one button is GONE, LinearLayout skips
		// it and the other button takes the whole width.
		buttons.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button right = new Button(getContext());
		right.setText(rightText);
		right.setVisibility(rightText == null || rightText.length() == 0 ? View.GONE : View.VISIBLE);
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickRight();
			}
		});
		buttons.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		// A second setDialog call replaces the whole content and shows the dialog again.
		setContentView(root);
		show();
	}
}
