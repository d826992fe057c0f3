package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's list of platforms: the ones the app's share board offers.
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
