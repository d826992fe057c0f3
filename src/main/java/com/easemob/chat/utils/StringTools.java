/*
 * Builds endpoint base URLs by appending fixed path segments to APPContext.serverURL. serverURL is
 * read on every call, so each call reflects its current value.
 */
package com.easemob.chat.utils;

import com.ralrira.raldanex.tool.APPContext;

public class StringTools {
	
	public static String urlString(){
		return APPContext.serverURL + "index.php/app/index/";
	}

	public static String szgurlString(){
		return APPContext.serverURL + "hero/file/";
	}
	public static String szgurlStringsc(){
		return APPContext.serverURL + "hero/";
	}

	public static String zhifu(){
		return APPContext.serverURL + "yxdb/index.php/app/index/";
	}
}
