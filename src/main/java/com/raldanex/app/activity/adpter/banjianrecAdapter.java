/*
 * Adds nothing to BaomurecomandAd; it only hands the context on to that adapter's constructor.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;

/**
 * 详情页的推荐商家列表: the detail pages hand it no rows, so it shows the fixed blank
 * recommendation rows, as the 家政 detail screens' list does.
 */
public class banjianrecAdapter extends BaomurecomandAd {

	public banjianrecAdapter(Context context) {
		super(context);
	}
}
