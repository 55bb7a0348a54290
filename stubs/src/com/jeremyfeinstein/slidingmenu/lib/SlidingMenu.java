// Stand-in for SlidingMenu, written from the app's callers: the content with a menu view over its
// left side that toggle() shows or hides (no sliding, no touch handling).
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnCloseListener {
		void onClose();
	}

	private final FrameLayout content;
	private final FrameLayout menu;
	private OnOpenListener openListener;
	private OnCloseListener closeListener;

	public SlidingMenu(Context context) {
		super(context);
		content = new FrameLayout(context);
		menu = new FrameLayout(context);
		menu.setVisibility(View.GONE);
		menu.setClickable(true);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}

	public FrameLayout getContent() {
		return content;
	}

	public void setContent(View view) {
		content.removeAllViews();
		content.addView(view);
	}

	public FrameLayout getMenuContainer() {
		return menu;
	}

	public void setMenu(View view) {
		menu.removeAllViews();
		menu.addView(view);
	}

	/**
	 * No shadow is drawn in this stub; the real SlidingMenu draws one of this width along the edge
	 * of the menu.
	 */
	public void setShadowWidthRes(int resId) {
	}

	/** The menu leaves this much of the content uncovered on the right. */
	public void setBehindOffsetRes(int resId) {
		((LayoutParams) menu.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(resId);
		menu.requestLayout();
	}

	/**
	 * The degree is ignored; the real SlidingMenu fades the menu by it as the menu slides open.
	 */
	public void setFadeDegree(float degree) {
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setOnOpenListener(OnOpenListener l) {
		openListener = l;
	}

	public void setOnCloseListener(OnCloseListener l) {
		closeListener = l;
	}

	public boolean isMenuShowing() {
		return menu.getVisibility() == View.VISIBLE;
	}

	public void showMenu() {
		menu.setVisibility(View.VISIBLE);
		if (openListener != null) {
			openListener.onOpen();
		}
	}

	public void showContent() {
		menu.setVisibility(View.GONE);
		if (closeListener != null) {
			closeListener.onClose();
		}
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}
}
