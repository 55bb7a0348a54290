/*
 * Extends ScrollView to leave horizontal drags to its children, keep focus changes from scrolling,
 * and report to two optional listeners. Touch moves go to the crop listener only while scrolled to
 * the top, and each scroll change goes to the scroll listener after the new position is cached.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.melnoro.msct.famousteachertitle.view.ScrollViewListener1;

public class ScrollViewExtend extends ScrollView {
	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ScrollViewListener1 scrollViewListener = null;
	private int scrollX = 0;
	private int scrollY = 0;

	public OnCropChangeListener getPostCallbackMove() {
		return postCallbackMove;
	}

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// Returning 0 means a child gaining focus never scrolls the view to bring itself on
		// screen.
		return 0;
	}

	// 这个类传递滚动到的 X Y轴坐标滚动事件接口
	public void setPostCallbackMove(OnCropChangeListener postCallbackMove) {
		this.postCallbackMove = postCallbackMove;
	}

	private float lastY, lastX, totalDeltaY, totalDeltaX;
	private OnCropChangeListener postCallbackMove;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// getAction is not masked, so extra-finger pointer events match no case and go straight to
		// ScrollView.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDeltaY = totalDeltaX = 0f;
			lastX = event.getX();
			lastY = event.getY();
			break;

		case MotionEvent.ACTION_MOVE:

			float currentX = event.getX();
			float currentY = event.getY();

			totalDeltaX += Math.abs(currentX - lastX);
			totalDeltaY += Math.abs(currentY - lastY);

			lastX = currentX;
			lastY = currentY;

			// scrollY comes from onScrollChanged, so the callback fires only while the content
			// sits at its top.
			if (postCallbackMove != null && scrollY == 0) {
				// 传递 X Y轴坐标，在自己的框架里面处理ScrollView内容
				postCallbackMove.onCropChanged(1, lastX, lastY, currentX, currentY);
			}
			// Compares distances summed since the down event: moves of 3 and 4 px across with 10
			// and 2 px down give 7 against 12, so ScrollView still decides; returning false leaves
			// the gesture to the children.
			if (totalDeltaX > totalDeltaY) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * 监控scrollview滚动位置的方法
	 * 
	 * @param xNew
	 *            当前的X坐标
	 * @param yNew
	 *            当前的Y坐标
	 * @param xOld
	 *            上次的X坐标
	 * @param yOld
	 *            上次的Y坐标
	 */
	@Override
	protected void onScrollChanged(int xNew, int yNew, int xOld, int yOld) {
		scrollX = xNew;
		scrollY = yNew;
		super.onScrollChanged(xNew, yNew, xOld, yOld);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, xNew, yNew, xOld, yOld);
		}
	}

	public void setScrollViewListener(ScrollViewListener1 scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
}
