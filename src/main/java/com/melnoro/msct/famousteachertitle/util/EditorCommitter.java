/*
 * Saves a preferences edit with apply, which writes asynchronously, when the platform has that
 * method, and otherwise with the blocking commit.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EditorCommitter {

	/**
	 * Looked up once at class load; null when Editor lacks apply.
	 */
	private static final Method applyMethod = findApplyMethod();

	private static Method findApplyMethod() {
		Method method = null;
		try {
			method = SharedPreferences.Editor.class.getMethod("apply");
		} catch (NoSuchMethodException ignore) {

		}
		return method;
	}

	public static void commit(SharedPreferences.Editor preferencesEditor) {
		if (applyMethod != null) {
			try {
				applyMethod.invoke(preferencesEditor);
				// Returning here skips commit; any reflection failure below falls through to it
				// instead.
				return;
			} catch (IllegalArgumentException unused) {

			} catch (IllegalAccessException unused) {

			} catch (InvocationTargetException unused) {

			}
		}
		preferencesEditor.commit();
	}

}
