/*
 * Formats epoch-millisecond strings as date or date-time text, using the current time when the
 * string is empty and a default pattern when the given one is rejected. The clock can be pinned
 * through fixedDate, which both formatters read via getCurrentDate.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

@SuppressLint({ "SimpleDateFormat", "UseValueOf" })
public class DateUtil {

	/**
	 * 格式化日期.
	 */
	public static String formatDate(String t) {
		return formatWithPatternOrDate("yyyy-MM-dd", t);
	}

	/**
	 * 格式化日期时间.
	 */
	public static String formatDateTime(String t) {
		return formatWithPatternOrDateTime("yyyy-MM-dd HH:mm:ss", t);
	}

	public static String formatWithPatternOrDateTime(String pattern, String t) {
		Date date = getCurrentDate();

		// 给定时间
		if (!StringUtils.isEmpty(t)) {
			// t must be a decimal millisecond count; anything else throws NumberFormatException
			// here, outside the try below.
			date.setTime(new Long(t));
		}

		String formatDate = "";

		try {
			DateFormat df = new SimpleDateFormat(pattern);
			formatDate = df.format(date);
		} catch (Exception e1) {
			try {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				formatDate = df.format(date);
			} catch (Exception e2) {
				formatDate = "";
			}
		}

		return formatDate;
	}

	public static String formatWithPatternOrDate(String pattern, String t) {
		Date date = getCurrentDate();

		// 给定时间
		if (!StringUtils.isEmpty(t)) {
			date.setTime(new Long(t));
		}

		String formatDate = "";

		try {
			DateFormat df = new SimpleDateFormat(pattern);
			formatDate = df.format(date);
		} catch (Exception e1) {
			try {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				formatDate = df.format(date);
			} catch (Exception e2) {
				formatDate = "";
			}
		}

		return formatDate;
	}

	// Period text "start至end" from two "yyyy-MM-dd HH:mm:ss" strings, keeping the date part.
	public static String formatRange(String start, String end) {
		return StringUtils.left(start, 10) + "至" + StringUtils.left(end, 10);
	}

	// When set, replaces the current time in both formatters.
	public static Date fixedDate;

	private static Date getCurrentDate() {
		if (fixedDate == null) {
			return new Date();
		} else {
			// Returns a copy so the setTime calls above never change fixedDate itself.
			return new Date(fixedDate.getTime());
		}
	}
}
