package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import java.util.Hashtable;

/**
 * Stand-in for the Easemob chat SDK's chat manager: no chat server and no network. Conversations
 * and their messages are kept in memory. receiveMessage() plays the server's part of delivering a
 * message, which, as in the SDK, is announced by an ordered broadcast of the new-message action
 * with the extras "from" and "msgid"; a delivered message counts as unread until its conversation
 * is read.
 */
public class EMChatManager {

	private static EMChatManager instance;

	private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
	private int groups;
	private String currentUser;

	private EMChatManager() {
	}

	public static synchronized EMChatManager getInstance() {
		if (instance == null)
			instance = new EMChatManager();
		return instance;
	}

	/** Logs in; the messages delivered from now on are for that user. */
	public synchronized void login(String username, String password) {
		// The password is not checked and no callback reports the result, unlike the SDK's
		// asynchronous login.
		currentUser = username;
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg";
	}

	/** The conversation with that user or group; a new, empty one when there is none. */
	public synchronized EMConversation getConversation(String username) {
		EMConversation c = conversations.get(username);
		if (c == null) {
			c = new EMConversation(username, null);
			conversations.put(username, c);
		}
		return c;
	}

	public Hashtable<String, EMConversation> getAllConversations() {
		return conversations;
	}

	/** The message of that id, or null when there is none. */
	public synchronized EMMessage getMessage(String msgId) {
		for (EMConversation c : conversations.values()) {
			for (EMMessage m : c.getAllMessages()) {
				if (m.getMsgId().equals(msgId))
					return m;
			}
		}
		return null;
	}

	public synchronized int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation c : conversations.values())
			count += c.getUnreadMsgCount();
		return count;
	}

	/** Sends a message: it is kept in the conversation with its receiver. */
	public void sendMessage(EMMessage message) {
		// Nothing is delivered here, while the SDK uploads the message to its server.
		getConversation(message.getTo()).add(message, false);
	}

	/** A new group with those members; its conversation has a generated id. */
	public synchronized EMConversation createGroup(String groupName, String[] members) {
		EMConversation c = new EMConversation("group" + (++groups), groupName);
		conversations.put(c.getUserName(), c);
		return c;
	}

	/** Delivers a message from that user to the one logged in, as unread, and announces it. */
	public EMMessage receiveMessage(Context context, String from, String body) {
		// This method is not in the SDK, where the server delivers messages.
		EMMessage message = new EMMessage(from, currentUser, body);
		getConversation(from).add(message, true);
		Intent intent = new Intent(getNewMessageBroadcastAction());
		intent.setPackage(context.getPackageName());
		intent.putExtra("from", from);
		intent.putExtra("msgid", message.getMsgId());
		context.sendOrderedBroadcast(intent, null);
		return message;
	}
}
