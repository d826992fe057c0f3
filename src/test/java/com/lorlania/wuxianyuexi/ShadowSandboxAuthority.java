/*
 * Robolectric shadow that answers ActivityThread's SDK-sandbox activity check with false for every
 * intent, so screens started inside the main screen's tabs are started normally.
 */
package com.lorlania.wuxianyuexi;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Robolectric can't answer the SDK-sandbox check that ActivityThread makes when
 * LocalActivityManager starts a screen inside the main screen's tabs; no screen of this app is one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSandboxAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Answers false whatever the context or intent, including null ones.
		return false;
	}
}
