/*
 * Callback pair that passes back either a string or an int.
 */
package com.easemob.inface;

public interface Shopcallback {
	void shop(String returnString);
	void type(int returnWhich);
}
