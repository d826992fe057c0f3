package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Umeng share SDK's share service: nothing is sent or fetched. The content set
 * before postShare is recorded with the platform, in memory, and getShares() reads the records
 * back.
 */
public class UMSocialService {

	/** One share: the platform and the title, text and image URL that were set. */
	public static class Share {
		public final SHARE_MEDIA platform;
		public final String title;
		public final String content;
		public final String image;

		Share(SHARE_MEDIA platform, String title, String content, String image) {
			this.platform = platform;
			this.title = title;
			this.content = content;
			this.image = image;
		}

		@Override
		public String toString() {
			return platform + ": " + title + " / " + content + " / " + image;
		}
	}

	private String title;
	private String content;
	private String image;
	private final List<Share> shares = new ArrayList<Share>();

	public void setShareTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setShareImage(String imageUrl) {
		this.image = imageUrl;
	}

	public synchronized void postShare(Context context, SHARE_MEDIA platform) {
		shares.add(new Share(platform, title, content, image));
	}

	public synchronized List<Share> getShares() {
		return Collections.unmodifiableList(new ArrayList<Share>(shares));
	}
}
