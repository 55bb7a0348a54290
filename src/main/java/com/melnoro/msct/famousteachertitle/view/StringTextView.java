/*
 * Draws a string across several lines. On each onDraw, autoSplit cuts the string against the
 * view's current width minus padingLeftWidth, and the pieces are drawn one below another with the
 * Paint built in the constructor. autoSplit also calls setLines as it cuts, and SetText only
 * stores the string for the next draw.
 */
package com.melnoro.msct.famousteachertitle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.StyleableAttributes;

import java.util.Arrays;

/**
 * 自定义TextView
 * 
 */
public class StringTextView extends TextView {

	private Paint mPaint = null;

	private String string = "";

	int ViewWidth;

	int ViewHight;

	/**
	 * Room taken from the wrapping width; half of it is used as the left indent when drawing.
	 */
	float padingLeftWidth;

	@SuppressWarnings("deprecation")
	public StringTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 从attrs.xml中的declare-styleable节点获取属性值
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableAttributes.view);

		float textSize = a.getDimension(2, 34); // 获取字体大小
		int color = a.getColor(3, getResources().getColor(R.color.black));
		int fontfamily = a.getColor(1, 0);
		// Index 5 gives this padding, 15 by default; the size falls back to 34 and the color to
		// black.
		padingLeftWidth = a.getDimension(5, 15);

		a.recycle(); // 回收

		// 重新创建画笔对象
		mPaint = new Paint();
		// 抗锯齿处理
		mPaint.setAntiAlias(true);
		mPaint.setColor(color);
		mPaint.setTextSize(textSize);

		switch (fontfamily) {
		case 0:
			mPaint.setTypeface(Typeface.DEFAULT);
			break;
		case 1:
			mPaint.setTypeface(Typeface.SANS_SERIF);
			break;
		case 2:
			mPaint.setTypeface(Typeface.SERIF);
			break;
		case 3:
			mPaint.setTypeface(Typeface.MONOSPACE);
			break;
		default:
			mPaint.setTypeface(Typeface.DEFAULT);
		}
	}

	/**
	 * 自动分割文本
	 * 
	 * @param content
	 *            需要分割的文本
	 * @param p
	 *            画笔，用来根据字体测量文本的宽度
	 * @param width
	 *            最大的可显示像素的宽度，若超过该宽度，则截断
	 * @return 一个字符串数组，保存每行的文本
	 */
	private String[] autoSplit(String content, Paint p, float width) {
		int length = content.length();

		float textWidth = p.measureText(content);

		String[] lines = null;

		// 文本宽度小于设置显示的宽度
		if (textWidth <= width) {
			lines = new String[1];
			lines[0] = content;
			return lines;
		}

		int start = 0, end = 1, i = 0;
		// Sizes the array as total width over line width, rounded up, so 950 over 400 gives 3
		// slots.
		int lines_len = (int) Math.ceil(textWidth / width); // 预先计算需要的行数

		lines = new String[lines_len];

		int row = 0;
		while (start < length) {
			// The span grows one character at a time, and a line is cut as soon as start to end
			// measures wider than width, so the character that crossed the limit stays on that
			// line.
			if (p.measureText(content, start, end) > width) { // 文本宽度超出控制宽度
				lines[i++] = (String) content.subSequence(start, end);
				row++;
				// The first cut sets 5 lines, the second also 5 (2 + 3), and the third 6.
				if (row > 1) {
					this.setLines(row + 3);
				} else {
					this.setLines(5);
				}
				start = end;
			}
			// Once end reaches the text length, the rest becomes the last entry and the loop
			// stops.
			if (end == length) {
				// 不足一行的文本
				lines[i] = (String) content.subSequence(start, end);
				break;
			}
			end += 1;
		}
		return lines;
	}

	public void SetText(String str) {
		string = str;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Paint.FontMetrics fm = mPaint.getFontMetrics();

		ViewWidth = getWidth(); // 获取需要绘制的view宽高
		ViewHight = getHeight();

		// One line's height from ascent to descent, used as the first baseline and, with leading
		// added, as the step between lines.
		float fontTotalHeight = fm.descent - fm.ascent; // 计算需要的总高度

		float x_starting = padingLeftWidth / 2; // 距离左边的距离
		float y_staring = fontTotalHeight; // 开始绘制处y的坐标

		String[] lineIndex = autoSplit(string, mPaint, ViewWidth
				- padingLeftWidth); // 获取每行绘制的字串

		System.out.printf("line indexs: %s\n", Arrays.toString(lineIndex));

		for (String index : lineIndex) {
			canvas.drawText(index, x_starting, y_staring, mPaint);
			y_staring = y_staring + fm.leading + fontTotalHeight;
		}
	}
}
