/*
 * Reads the device's line-one number through TelephonyManager, and splits a number string just
 * before its last 11 characters.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneNumberHelper {
	
	private TelephonyManager telephonyManager;
	
	public PhoneNumberHelper(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	/**
	 * A 14-character input gives its first 3 characters, a space and the last 11; an input shorter
	 * than 11 throws StringIndexOutOfBoundsException.
	 */
	public static String formatPhoneNumber(String phoneNumber) {
		String num1 = phoneNumber.substring(0, phoneNumber.length() - 11);
		String num2 = phoneNumber.substring(phoneNumber.length() - 11, phoneNumber
				.length());
		return num1 + " " + num2;
	}
	
	public String getPhoneNumber() {
		String phoneNumber = telephonyManager.getLine1Number();
		return phoneNumber;
	}
}
