/*
 * Receives the parsed reply, or null when the request failed.
 */
package com.raldanex.utils;

import org.json.JSONObject;

/**
 * Receives the JSON reply of a request (see ShopAdd).
 */
public interface CallBackJson {
	void calback(JSONObject json);
}
