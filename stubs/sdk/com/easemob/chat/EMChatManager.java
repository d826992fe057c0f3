package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Easemob chat SDK's chat manager: no chat server and no network. Messages are
 * kept in memory; receiveMessage() plays the server's part of delivering one, which, as in the
 * SDK, is announced by an ordered broadcast of the new-message action with the extras "from" and
 * "msgid". Every delivered message counts as unread.
 */
public class EMChatManager {

	private static EMChatManager instance;

	private final Map<String, EMMessage> messages = new LinkedHashMap<String, EMMessage>();
	private int unreadCount;
	private int nextId = 1;

	private EMChatManager() {
	}

	public static synchronized EMChatManager getInstance() {
		if (instance == null)
			instance = new EMChatManager();
		return instance;
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg";
	}

	/** The message of that id, or null when there is none. */
	public synchronized EMMessage getMessage(String msgId) {
		return messages.get(msgId);
	}

	public synchronized int getUnreadMsgsCount() {
		return unreadCount;
	}

	/**
	 * Keeps a message from that user as unread and announces it to the app's receivers.
	 */
	public EMMessage receiveMessage(Context context, String from, String body) {
		EMMessage message;
		synchronized (this) {
			message = new EMMessage(String.valueOf(nextId++), from, body);
			messages.put(message.getMsgId(), message);
			unreadCount++;
		}
		Intent intent = new Intent(getNewMessageBroadcastAction());
		intent.setPackage(context.getPackageName());
		intent.putExtra("from", from);
		intent.putExtra("msgid", message.getMsgId());
		context.sendOrderedBroadcast(intent, null);
		return message;
	}
}
