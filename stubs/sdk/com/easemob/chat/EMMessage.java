package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK's message: who sent it, its id and its text.
 */
public class EMMessage {

	private final String msgId;
	private final String from;
	private final String body;

	EMMessage(String msgId, String from, String body) {
		this.msgId = msgId;
		this.from = from;
		this.body = body;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFrom() {
		return from;
	}

	public String getBody() {
		return body;
	}
}
