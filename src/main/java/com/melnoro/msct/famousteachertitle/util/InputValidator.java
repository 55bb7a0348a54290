/*
 * Each validate method checks in a fixed order (empty, then length 6–18, then characters) and
 * returns only the first message that fails. The is methods are plain format tests that return
 * false for null, except isValid.
 */
package com.melnoro.msct.famousteachertitle.util;

import java.util.regex.Pattern;

/**
 * Checks of what the user types. The validate and check methods return the text to show when the
 * input is wrong, or null when it is fine.
 */
public class InputValidator {
	/**
	 * Used for both username and password: one or more ASCII letters, digits or underscores,
	 * anchored at both ends.
	 */
	private static final Pattern NAME = Pattern.compile("^[A-Za-z0-9_]+$");
	/**
	 * A 1 followed by exactly ten more digits, so eleven digits in all.
	 */
	private static final Pattern PHONE = Pattern.compile("^1[0-9]{10}$");
	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
	/**
	 * Five to twelve digits with no leading zero: 10000 passes, 01234 fails.
	 */
	private static final Pattern QQ = Pattern.compile("^[1-9][0-9]{4,11}$");

	public static String validateUsername(String userName) {
		if (userName == null || userName.length() == 0) {
			return "用户名不能为空";
		}
		// Length is checked before the pattern, so "a!b" gets the length message, not the
		// character message.
		if (userName.length() < 6 || userName.length() > 18) {
			return "用户名长度在6-18位之间";
		}
		if (!NAME.matcher(userName).matches()) {
			return "用户名只能由字母、数字和下划线组成";
		}
		return null;
	}

	public static String validateUserName(String userName) {
		return validateUsername(userName);
	}

	public static String checkUserName(String userName) {
		return validateUsername(userName);
	}

	public static String validatePassword(String password) {
		if (password == null || password.length() == 0) {
			return "密码不能为空";
		}
		if (password.length() < 6 || password.length() > 18) {
			return "密码长度在6-18位之间";
		}
		if (!NAME.matcher(password).matches()) {
			return "密码只能由字母、数字和下划线组成";
		}
		return null;
	}

	public static String checkPassword(String password) {
		return validatePassword(password);
	}

	public static boolean isAlphanumeric(String text) {
		// String.matches compiles its regex on every call, unlike the precompiled fields above.
		return text != null && text.matches("^[A-Za-z0-9]+$");
	}

	public static boolean isDigits(String text) {
		return text != null && text.matches("^[0-9]+$");
	}

	/**
	 * Digits only, with no sign or decimal point: "-1" and "1.5" give false.
	 */
	public static boolean isNumeric(String text) {
		return isDigits(text);
	}

	public static boolean isPhoneNumber(String text) {
		return text != null && PHONE.matcher(text).matches();
	}

	public static boolean isValidMobile(String text) {
		return isPhoneNumber(text);
	}

	public static boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text).matches();
	}

	public static boolean isQqNumber(String text) {
		return text != null && QQ.matcher(text).matches();
	}

	/**
	 * False when the text holds characters outside the Basic Multilingual Plane, such as emoji.
	 */
	public static boolean isValid(String text) {
		// Any single surrogate char ends the scan with false, whether or not it belongs to a valid
		// pair.
		for (int i = 0; i < text.length(); i++) {
			if (Character.isSurrogate(text.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
