/*
 * Counts calendar months between two dates from their year and month only; the string form parses
 * "yyyy-MM-dd" and returns 0 when either string fails to parse.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateDiffUtil {

	@SuppressLint("SimpleDateFormat")
	public static int monthsBetweenStrings(String start, String end){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date startDate = null;
		Date endDate = null;
		try {
			startDate = formatter.parse(start);
			endDate = formatter.parse(end);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
		
		return monthsBetween(startDate, endDate);
	}
	/**
	 * 返回相差月份，2个月返回的是2
	 */
	public static int monthsBetween(Date startDate, Date endDate) {
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(startDate);
		c2.setTime(endDate);

		int c1Month = c1.get(Calendar.MONTH) + 1;
		int c2Month = c2.get(Calendar.MONTH) + 1;
		int dm = c2Month - c1Month;// 月份差
		int de = c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR);

		// Days are ignored: 2020-01-31 to 2020-02-01 gives 1, and 2019-11-15 to 2020-02-15 gives
		// -9 + 12 = 3; an end before the start gives a negative count.
		return dm + de * 12;
	}

}
