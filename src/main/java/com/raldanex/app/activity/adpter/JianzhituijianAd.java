/*
 * Adds no behaviour: it narrows the constructor to List<Map<String, String>> and otherwise binds
 * rows exactly as JianzhiZhaopinAdpter does.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 推荐职位 on the job detail screens: the same rows (title, station, pay, site) as the job list,
 * bound through JianzhiZhaopinAdpter.
 */
public class JianzhituijianAd extends JianzhiZhaopinAdpter {

	public JianzhituijianAd(Context context, List<Map<String, String>> data) {
		super(context, data);
	}

}
