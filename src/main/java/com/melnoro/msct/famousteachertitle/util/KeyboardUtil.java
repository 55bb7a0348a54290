/*
 * Shows, hides or toggles the soft keyboard for an EditText through the InputMethodManager system
 * service.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

	/**
	 * Taken from the first context passed in and reused by every later hideKeyboard and
	 * showKeyboard call.
	 */
	private static InputMethodManager inputMethodManager;
	
	private static InputMethodManager getInputMethodManager(Context context){
		if(inputMethodManager == null){
			inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);	
		}
		
		return inputMethodManager;
	}
	public static void hideKeyboard(Context context, EditText editText){
		InputMethodManager manager = getInputMethodManager(context);
		manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static void showKeyboard(Context context, EditText editText){
		InputMethodManager manager = getInputMethodManager(context);
		manager.showSoftInput(editText, 0);
	}
	
	/**
	 * 显示或者关闭系统键盘
	 */
	public static void focusAndToggleSoftInput(Context context, EditText editText) {
		final InputMethodManager mImm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The field takes focus first, so the keyboard that toggleSoftInput brings up targets it.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		// Toggles rather than shows, so a keyboard already open is hidden; nothing happens when
		// isActive reports no active input.
		if (mImm.isActive())
			mImm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
					InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
