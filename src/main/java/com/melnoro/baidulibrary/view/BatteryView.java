/*
 * Draws a battery icon: a white outlined frame centred horizontally, a filled bar whose length
 * follows mPower, and a small filled terminal on its right edge. setPower stores the level, raises
 * negative values to 0 and calls invalidate so that onDraw repaints with the new fill.
 */
package com.melnoro.baidulibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("DrawAllocation")
public class BatteryView extends View {

	private int mPower = 100;// battery level in percent

	public BatteryView(Context context) {
		super(context);
	}

	public BatteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int height = getMeasuredHeight();
		int width = getMeasuredWidth();
		int frameWidth = 46;
		int x = 0;
		int y = 5;
		// The frame stays 46 px wide while a third of the width is larger, and is centred. A width
		// of 300 gives x = (300 - 46) / 2 = 127. A width of 90 gives a frame of 30 starting at x =
		// 30.
		if (width / 3 > frameWidth) {
			x = (width - frameWidth) / 2;
		} else {
			x = width / 3;
			frameWidth = width / 3;
		}
		int frameHeight = height - y;

		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);
		Rect rect1 = new Rect(x, y, x + frameWidth, y + frameHeight);// outter
																		// frame
		canvas.drawRect(rect1, paint);

		float percent = mPower / 100.0f;

		Paint colorPaint = new Paint();
		// Levels below 20 draw the fill in red.
		if (mPower < 20) {
			colorPaint.setColor(Color.RED);
		} else {
			colorPaint.setColor(Color.WHITE);
		}
		colorPaint.setStyle(Style.FILL);
		// left, top, right bottom
		if (percent != 0) {
			// The fill sits 3 px inside the frame. With frameWidth 46 and 50%, the right edge is x
			// + 3 + (int)(43 * 0.5) - 3 = x + 21.
			Rect rect2 = new Rect(x + 3, 3 + y, x + 3
					+ (int) ((frameWidth - 3) * percent) - 3, y
					+ frameHeight - 3);// battery power
			canvas.drawRect(rect2, colorPaint);
		}

		// The terminal is 4 px wide and 9 px tall, with its top 4 px above the frame's vertical
		// centre.
		Rect rect3 = new Rect(x + frameWidth, y + frameHeight / 2 - 4, x
				+ frameWidth + 4, y + frameHeight / 2 - 4 + 9);
		paint.setStyle(Style.FILL);// head of battery
		canvas.drawRect(rect3, paint);
	}

	public void setPower(int power) {
		mPower = power;
		if (mPower < 0) {
			mPower = 0;
		}
		invalidate();
	}

}
