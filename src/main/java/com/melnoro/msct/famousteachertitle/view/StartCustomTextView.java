/*
 * Draws the string given to SetText as wrapped lines with its own Paint, breaking at each newline
 * or where the summed character widths pass the measured width. onMeasure must run before onDraw.
 * It stores the wrapping width in m_iTextWidth, which initHeight and onDraw both read, and it
 * takes the view's height from initHeight's line count. SetText only stores the string, so the
 * layout and drawing passes that follow pick it up.
 */
package com.melnoro.msct.famousteachertitle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.StyleableAttributes;

import java.util.Vector;

public class StartCustomTextView extends TextView {
	private Paint mPaint = null;
	private String string = "";
	/**
	 * Extra pixels between consecutive lines, used both in initHeight's height and in onDraw's
	 * baselines.
	 */
	private float LineSpace = 0;
	int y = 0;
	/**
	 * Total text height, set by initHeight during measuring and replaced by a simpler sum on each
	 * onDraw.
	 */
	public int m_iTextHeight;
	/**
	 * All three stay 0; onMeasure copies them into the layout params and subtracts the side
	 * margins from the wrapping width.
	 */
	private int left_Margin, right_Margin, bottom_Margin;
	/**
	 * Width available for one line, set in onMeasure; characters wrap once their summed widths
	 * exceed it.
	 */
	public int m_iTextWidth;
	float textSize;

	public StartCustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableAttributes.view);
		left_Margin = 0;
		bottom_Margin = 0;
		// Each styled value is read by index into StyleableAttributes.view, with the second
		// argument as the fallback when the attribute is absent: 34 for the size, white for the
		// color and 15 for the line spacing.
		textSize = a.getDimension(2, 34);
		right_Margin = 0;

		int color = a.getColor(3, getResources().getColor(R.color.white));
		float space = a.getDimension(4, 15);
		// The integer at index 1 picks the typeface: 0 to 3 map to the cases below and any other
		// value falls back to the default.
		int fontfamily = a.getColor(1, 0);
		a.recycle();
		LineSpace = space;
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
	 * Counts wrapped lines by the same rules as onDraw without keeping the text, so measuring
	 * yields the height the drawing will need.
	 */
	private void initHeight() {
		m_iTextHeight = 0;
		int width = 0;
		int start = 0;
		int line = 0;
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Height of one line, from the top of the tallest glyph to the lowest descent, rounded up.
		int textHeight = (int) Math.ceil(fm.descent - fm.top);
		for (int i = 0; i < string.length(); i++) {
			char ch = string.charAt(i); // 提出每一个单词符号
			String temp = String.valueOf(ch); // 转成String类型
			if (ch == '\n') { // 如果有回车换行
				line++; // 行数+1
				start = i + 1;
				width = 0; // 累加长度清0
			} else {
				// 换行
				width += (int) mPaint.measureText(temp); // 获取文本的长度
				// As in onDraw, a character wider than the whole line stays alone on its line.
				if (width > m_iTextWidth && i > start) { // 文本长度大于给定长度，需要回溯
					line++;
					start = i;
					// Stepping back makes the loop measure this character again as the first one
					// of the new line.
					i--; // 回退一个字符
					width = 0; // 累加长度清0
				} else if (i == string.length() - 1) { // 单词全部被遍历完
					line++;
				}
			}
		}

		// For example, with textHeight 40, LineSpace 15 and 3 lines this gives 40 + 120 + 45 - 15
		// = 190, and empty text gives 40 - 15 = 25.
		m_iTextHeight = textHeight + (line * textHeight) + (int) (line * LineSpace)
				- (int) LineSpace;
	}

	/**
	 * 计算View的高度
	 * 
	 * @param measureSpec
	 * @return View的高度
	 */
	private int measureHeight(int measureSpec) {
		int result;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		initHeight();
		int line = m_iTextHeight;
		// EXACTLY and UNSPECIFIED both take the wrapped text height and ignore the spec size; only
		// AT_MOST uses the size the parent offers.
		if (mode != MeasureSpec.AT_MOST) { // 非AT_MOST模式，取文字实际的高度
			result = line;
		} else { // AT_MOST模式，直接取给定的大小
			result = size;
		}
		return result;
	}

	/**
	 * 计算View的宽度
	 * 
	 * @param measureSpec
	 * @return View的宽度
	 */
	private int measureWidth(int measureSpec) {
		int result;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
			result = size;
		} else {
			// Without a size from the parent, the view uses a fixed 500-pixel width.
			result = 500;
		}
		return result;
	}

	/**
	 * Nothing is remeasured here, so the new text is wrapped on the next measure and draw.
	 */
	public void SetText(String str) {
		string = str;
	}

	@Override
	public float getTextSize() {
		return textSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Collects the text of each wrapped line; after the loop it holds exactly line entries.
		Vector str = new Vector();
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		int textHeight = (int) Math.ceil(fm.descent - fm.top); // 计算当前状态下后期绘制字体占用的空间，用于画框
		int height = 2;
		int width = 0;
		int start = 0;
		int end = 0;
		int line = 0;
		for (int i = 0; i < string.length(); i++) {
			char ch = string.charAt(i); // 提出每一个单词符号
			String temp = String.valueOf(ch); // 转成String类型
			if (ch == '\n') { // 如果有回车换行
				line++; // 行数+1
				end = i - 0; // 将当前行得长度设为起始到i
				// The newline itself is left out of both lines.
				str.addElement(string.substring(start, end)); // 添加这一行的内容
				start = i + 1; // 将新一行的开始位置设为换行的下一个字符
				width = 0; // 累加长度清0
			} else {
				// 换行
				width += (int) mPaint.measureText(temp); // 获取文本的长度
				if (width > m_iTextWidth && i > start) { // 文本长度大于给定长度，需要回溯
					end = i - 0;
					str.addElement(string.substring(start, end));
					start = i;
					i--; // 回退一个字符
					line++;
					width = 0; // 累加长度清0
				} else if (i == string.length() - 1) { // 单词全部被遍历完
					line++;
					end = i + 1;
					str.addElement(string.substring(start, string.length()));
				}
			}
		}

		// Replaces initHeight's value with the line count times textHeight plus 2, leaving out the
		// line spacing.
		m_iTextHeight = textHeight * line + height;
		for (int i = 0; i < line; i++) {
			// The baseline of line i is textHeight*(i+1) plus i times the spacing truncated to
			// int, so textHeight 40 and LineSpace 15 give baselines 40, 95 and 150, each line
			// starting 2 pixels from the left.
			canvas.drawText((String) str.elementAt(i), 2, 0
					+ (textHeight * i)
					+ textHeight + (int) LineSpace * i, mPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		// The wrapping width must be set before measureHeight, because initHeight breaks lines
		// against it.
		m_iTextWidth = width - left_Margin - right_Margin;
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);

		// Replaces the view's layout params with LinearLayout ones that hold the measured size and
		// the three margins.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				width, height);

		layoutParams.leftMargin = left_Margin;
		layoutParams.rightMargin = right_Margin;
		layoutParams.bottomMargin = bottom_Margin;

		setLayoutParams(layoutParams);

		invalidate();
	}

	@Override
	public void setTextSize(float size) {
		// Stores the size only; mPaint keeps the size set in the constructor, so drawing does not
		// change.
		textSize = size;
	}
}
