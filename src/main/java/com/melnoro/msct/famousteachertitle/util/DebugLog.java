/*
 * Logs info-level lines tagged with the caller's file name and prefixed with the caller's method
 * and line, only when isEnabled returns true, and isEnabled returns false.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.util.Log;

public class DebugLog {
	
	static String methodName;
	static int lineNumber;
	static String fileName;

	public static void log(String string) {
		if (DebugLog.isEnabled()) {
			// Element 1 of a trace made here is the frame that called log, because element 0 is
			// log itself.
			DebugLog.captureCaller(new Throwable().getStackTrace());
			Log.i(fileName, formatMessage(string));
		}
	}

	private static void captureCaller(StackTraceElement[] stackTrace) {
		fileName = stackTrace[1].getFileName();
		methodName = stackTrace[1].getMethodName();
		lineNumber = stackTrace[1].getLineNumber();
	}

	public static boolean isEnabled() {
		return false;
	}
	
	private static String formatMessage(String string) {
		StringBuffer sb = new StringBuffer();
		sb.append("[").append(methodName).append(":").append(lineNumber).append("]");
		sb.append(string);
		return sb.toString();
	}

}
