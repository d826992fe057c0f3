/*
 * Date helpers; IsRunNian trims and parses the year, throwing NumberFormatException on non-numeric
 * text.
 */
package com.lorlania.library.util;

/**
 * 日期工具
 */
public class DateUtil {

	/**
	 * 是否闰年: divisible by 4 but not by 100, or divisible by 400 (2000 is, 1900 is not).
	 */
	public static boolean IsRunNian(String year) {
		int y = Integer.parseInt(year.trim());
		return (y % 4 == 0 && y % 100 != 0) || y % 400 == 0;
	}
}
