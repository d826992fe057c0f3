/*
 * Holds the WeChat Pay app id, merchant id and API key constants.
 */
package com.raldanex.wxpay;

public class Constants {

	public static final String APP_ID="YOUR_WECHAT_APP_ID";

	public static final String MCH_ID = "YOUR_MCH_ID";

	public static final String API_KEY = "YOUR_API_KEY";

}
