/*
 * Every overload ends in one of the two showQuickToast methods, which build and show a
 * LENGTH_SHORT toast. Overloads taking an int treat it as a string resource id, so a number meant
 * as text must be turned into a String first.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. The callers use several names for the same toast; each takes a text or a string
 * resource id.
 */
public class ToastUtil {

	public static void showQuickToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * An id that is not a string resource makes Toast.makeText throw Resources.NotFoundException.
	 */
	public static void showQuickToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showQuickToastRes(Context context, int resId) {
		showQuickToast(context, resId);
	}

	public static void showToast(Context context, String text) {
		showQuickToast(context, text);
	}

	public static void showToast(Context context, int resId) {
		showQuickToast(context, resId);
	}

	public static void showToastRes(Context context, int resId) {
		showQuickToast(context, resId);
	}

	public static void show(Context context, String text) {
		showQuickToast(context, text);
	}

	public static void show(Context context, int resId) {
		showQuickToast(context, resId);
	}

	public static void showShort(Context context, String text) {
		showQuickToast(context, text);
	}

	public static void showShort(Context context, int resId) {
		showQuickToast(context, resId);
	}
}
