package com.melnoro.msct.famousteachertitle.util;

import java.text.DecimalFormat;

/**
 * Play and viewer counts for display: below ten thousand as they are, from ten thousand on in
 * units of ten thousand with one decimal and the given unit, e.g. 12345 with "w" gives "1.2w".
 */
public class CountFormatUtil {

	public static String formatCount(int count, String unit) {
		if (count < 10000) {
			return String.valueOf(count);
		}
		return new DecimalFormat("0.#").format(count / 10000.0) + unit;
	}

	public static String format(int count, String unit) {
		return formatCount(count, unit);
	}
}
