/*
 * Plain data holder for one contact: login name, nickname, avatar URL, id, tag and the eid used as
 * the sort and section letter. ContactAdapter reads nick, avatar and eid. user_id and tag can be
 * set here but have no getters.
 */
package com.easemob.chat.domain;

/**
 * 通讯录里的一个好友
 */
public class User {
	private String username;
	private String nick;
	private String avatar;
	private String user_id;
	private String tag;
	/**
	 * 排序用的首字母（A-Z，其它为#）
	 */
	private String eid;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}
}
