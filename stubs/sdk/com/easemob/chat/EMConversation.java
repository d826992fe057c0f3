package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Easemob chat SDK's conversation: the messages with one user or group, kept in
 * memory, and how many of them are unread.
 */
public class EMConversation {

	private final String userName;
	private final String groupName;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int unread;

	EMConversation(String userName, String groupName) {
		this.userName = userName;
		this.groupName = groupName;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isGroup() {
		return groupName != null;
	}

	public String getGroupName() {
		return groupName;
	}

	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized int getUnreadMsgCount() {
		return unread;
	}

	public synchronized void resetUnreadMsgCount() {
		unread = 0;
	}

	synchronized void add(EMMessage message, boolean unread) {
		messages.add(message);
		if (unread)
			this.unread++;
	}
}
