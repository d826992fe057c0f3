/*
 * Concatenates values through StringBuilder.append, so a null value becomes "null".
 */
package com.lorlania.library.util;

/**
 * 字符串工具
 */
public class StrUtil {

	/**
	 * Joins the values in order, e.g. (3, "/", 10) gives "3/10".
	 */
	public static String appendString(Object... values) {
		StringBuilder sb = new StringBuilder();
		for (Object value : values) {
			sb.append(value);
		}
		return sb.toString();
	}
}
