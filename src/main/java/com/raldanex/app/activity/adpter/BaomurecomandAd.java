/*
 * Shows exactly five copies of one static row layout; nothing is bound, so every row looks the
 * same.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlania.wuxianyuexi.R;

/**
 * 推荐列表 of the static 家政 detail screens: a fixed number of recommendation rows, with no data
 * bound to them.
 */
public class BaomurecomandAd extends BaseAdapter {

	private Context context;

	public BaomurecomandAd(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count is fixed whatever data exists, and getItem returns null, so a click handler
		// cannot read a row object from this adapter.
		return 5;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are only inflated, never filled, so a recycled view needs no rebinding.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ershoufangxxilistview, null);
		}
		return convertView;
	}

}
