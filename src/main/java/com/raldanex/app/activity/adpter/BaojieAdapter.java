/*
 * Adds nothing of its own: rows, counts and views all come from BanjiaitemAdapter, given the same
 * context and data.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 保洁: the same rows as the other 家政 lists (title, rank, address, img), so it binds them
 * through BanjiaitemAdapter.
 */
public class BaojieAdapter extends BanjiaitemAdapter {

	public BaojieAdapter(Context context,
			ArrayList<HashMap<String, Object>> data) {
		super(context, data);
	}

}
