/*
 * Logs in to the chat server with the uid and password saved in preferences, passing no callback
 * for the outcome.
 */
package com.raldanex.utils;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.ralrira.raldanex.tool.APPContext;

/**
 * Logs the signed-in user in to the chat server.
 */
public class LoginHelper {

	public static void loginIM(Context context) {
		APPContext app = APPContext.getInstance();
		EMChatManager.getInstance().login(app.getPreferences("uid"), app.getPreferences("password"));
	}
}
