/*
 * Reads, writes and removes single values in the private "config" SharedPreferences file, saving
 * each change through EditorCommitter, which prefers the asynchronous apply.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

	public static void putValue(Context context, String key, Object value) {
		SharedPreferences preferences = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The stored type follows the runtime type of value; other types, e.g. a Double 1.5, are
		// stored as the string "1.5", and a null value throws NullPointerException at toString.
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, value.toString());
		}
		EditorCommitter.commit(editor);
	}
	
	public static boolean getBoolean(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// A missing key reads as false.
		return preferences.getBoolean(key, false);
	}

	public static void remove(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(key);
		EditorCommitter.commit(editor);
	}
}
