package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK's message: its id, who sent it to whom, its text and time.
 */
public class EMMessage {

	private static int nextId = 1;

	private final String msgId;
	private final String from;
	private final String to;
	private final String body;
	private final long msgTime = System.currentTimeMillis();

	public EMMessage(String from, String to, String body) {
		synchronized (EMMessage.class) {
			this.msgId = String.valueOf(nextId++);
		}
		this.from = from;
		this.to = to;
		this.body = body;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getBody() {
		return body;
	}

	public long getMsgTime() {
		return msgTime;
	}
}
