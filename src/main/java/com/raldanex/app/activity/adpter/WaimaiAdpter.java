/*
 * Reuses LocalcommercialAdapter unchanged, passing the context and row maps straight to it.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 外卖商家列表, 行的内容与本地商务列表相同
 */
public class WaimaiAdpter extends LocalcommercialAdapter {

	public WaimaiAdpter(Context context, ArrayList<HashMap<String, Object>> data) {
		super(context, data);
	}

}
