/*
 * Shows one city name per row in nonlocal_item, read from each map's address key; getItem returns
 * the whole map for click handling.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

import java.util.List;
import java.util.Map;

/**
 * 外地岳西人: 城市列表, 每行显示城市名 "address"
 */
public class NonlocalAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, Object>> data;

	public NonlocalAdapter(Context context, List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder holder;
		if (convertView == null) {
			holder = new Viewholder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.nonlocal_item, null);
			holder.tv_city = (TextView) convertView
					.findViewById(R.id.tv_nonlocal_city);
			// Tagging the holder lets recycled rows skip the lookup.
			convertView.setTag(holder);
		} else {
			holder = (Viewholder) convertView.getTag();
		}
		// The address value must be non-null, since it is turned into text with toString().
		holder.tv_city.setText(data.get(position).get("address").toString());
		return convertView;
	}

	/**
	 * Caches the single city TextView per row; its field is private, so only this adapter reads
	 * it.
	 */
	public class Viewholder {
		private TextView tv_city;
	}

}
