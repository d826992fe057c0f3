/*
 * Callback that passes back an integer type code with a string value.
 */
package com.easemob.inface;

public interface CallBackPosition {
	void callback(int type, String value);
}
