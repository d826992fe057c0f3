/*
 * Callback with two events, each carrying a count plus a list or a string.
 */
package com.easemob.inface;

import java.util.List;
import java.util.Map;

public interface ShopCarcallback {
	void deleteback(int num, List<Map<String,Object>> list);
	void callback(int num, String values);
}
