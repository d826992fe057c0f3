/*
 * Implemented by screens that react to a click using its index alone.
 */
package com.raldanex.utils;

/**
 * Reports the row (or step) a click happened on. Unlike com.easemob.inface.CallBackPosition it
 * carries the position alone.
 */
public interface CallBackPosition {
	void callback(int position);
}
