/*
 * Callback whose single doback method receives results in a map keyed by strings.
 */
package com.ralrira.raldanex.tool;

import java.util.HashMap;

public interface PicdoBack {
	void doback(HashMap<String, Object> h);
}
