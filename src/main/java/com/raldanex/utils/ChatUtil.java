/*
 * Starts the chat screen with the signed-in user's uid as "username" and the other party as
 * "userId", plus the title, the avatar and the chat type.
 */
package com.raldanex.utils;

import android.content.Context;
import android.content.Intent;

import com.easemob.chat.activity.ChatActivity;
import com.ralrira.raldanex.tool.APPContext;

/**
 * Opens a chat with one user, as the friends list does.
 */
public class ChatUtil {

	public static void StartChat(Context context, String uid, String title, String img) {
		// Defaults the type to 1, a one-to-one chat.
		StartChat(context, uid, title, img, 1);
	}

	/** type 1: a chat with one user, 2: a group chat. */
	public static void StartChat(Context context, String uid, String title, String img, int type) {
		Intent intent = new Intent(context, ChatActivity.class);
		// Read from preferences at call time, so it reflects whoever is signed in now.
		intent.putExtra("username", APPContext.getInstance().getPreferences("uid"));
		intent.putExtra("userId", uid);
		intent.putExtra("title", title);
		intent.putExtra("userHead", img);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}
}
