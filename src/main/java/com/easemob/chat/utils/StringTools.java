package com.easemob.chat.utils;

public class StringTools {
	
	/**
	 * Base address for app API calls; callers append their own path segments after the trailing
	 * slash.
	 */
	public static String urlString(){
		return "http://api.example/index.php/app/index/";
	}

	/**
	 * The two addresses share a host; this one adds the "file/" segment for file paths.
	 */
	public static String szgurlString(){
		return "http://203.0.113.10/hero/file/";
	}
	public static String szgurlStringsc(){
		return "http://203.0.113.10/hero/";
	}

	/**
	 * Base address used for payment requests, with a trailing slash like the others.
	 */
	public static String zhifu(){
		return "http://pay.example/yxdb/index.php/app/index/";
	}
}
