/*
 * Shows the latest messages with the announcement row unchanged; it adds only a constructor that
 * passes list and context straight through.
 */
package com.easemob.add.yiyuan.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 最新消息适配器: the messages' rows are shown as the announcements' are ("img", "title",
 * "content", "time"; "id" is read by the screen's click listener).
 */
public class NewsMessageAdapter extends NewsGGAdapter {

	public NewsMessageAdapter(ArrayList<HashMap<String, String>> list,
			Context context) {
		super(list, context);
	}
}
