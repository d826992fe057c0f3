package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlania.wuxianyuexi.R;

/**
 * 详情页的推荐商家列表. The detail pages that use it hand it no rows, so the list is empty.
 */
public class banjianrecAdapter extends BaseAdapter {

	private Context context;

	public banjianrecAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return 0;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.jiazhengbanjiaitem, null);
		}
		return convertView;
	}

}
