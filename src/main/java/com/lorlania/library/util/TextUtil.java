/*
 * Input checks for form fields. Emptiness is tested after trimming, and the mobile and name
 * patterns must match the whole string.
 */
package com.lorlania.library.util;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 输入内容检查
 */
public class TextUtil {

	/** 手机号: 11 digits starting with 1 and a second digit from 3 to 9. */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/** 姓名: 2 to 20 Chinese characters or letters, with the middle dot or spaces between. */
	private static final Pattern PERSON_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z·• ]{2,20}$");

	/**
	 * True for null, "" or text of spaces only.
	 */
	public static boolean checkIsEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * True when the field holds something other than spaces.
	 */
	public static boolean checkIsInput(EditText et) {
		return !checkIsEmpty(getEditText(et));
	}

	/**
	 * The field's text with surrounding spaces trimmed.
	 */
	public static String getEditText(EditText et) {
		// et must be non-null; the trimmed text is what checkIsInput tests.
		return et.getText().toString().trim();
	}

	public static boolean isMobileNumber(String s) {
		// The input is not trimmed, so surrounding spaces make the match fail. Null throws
		// NullPointerException.
		return MOBILE.matcher(s).matches();
	}

	public static boolean isPersonName(String s) {
		return PERSON_NAME.matcher(s).matches();
	}
}
