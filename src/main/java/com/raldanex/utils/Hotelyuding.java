/*
 * One call carries the phone, the name, and the start and end times entered.
 */
package com.raldanex.utils;

/**
 * Hands the booking form's contact and dates from the order page to the screen that hosts it.
 */
public interface Hotelyuding {
	void yudingInfo(String phoneNumber, String name, String startTime, String endTime);
}
