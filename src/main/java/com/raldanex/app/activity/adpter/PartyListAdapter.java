/*
 * Binds party entries from Map rows into text-only list items: title, address, time and addtime.
 * New items are inflated once and their TextViews cached in a ViewHolder tag, and recycled items
 * only get their text replaced. All four keys must be present with non-null values, because each
 * is read through toString.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

public class PartyListAdapter extends BaseAdapter {

	private ArrayList<Map<String, Object>> data;

	private Context context;
	ImageLoader imageLoader;

	public PartyListAdapter(Context context,
			ArrayList<Map<String, Object>> data) {

		this.context = context;

		this.data = data;
		

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();

		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.partylist_item, null);// 解析布局文件
			holder.pd_title = (TextView) convertView.findViewById(R.id.tv_party_nick);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_party_address_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_party_time);
			holder.tv_party_time_date = (TextView) convertView.findViewById(R.id.tv_party_time_date);		

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// addtime goes to the date view and time goes to the time view. No formatting is applied,
		// so the strings appear exactly as stored.
		holder.pd_title.setText(data.get(position).get("title").toString());
		holder.tv_address.setText(data.get(position).get("address").toString());
		holder.tv_time.setText(data.get(position).get("time").toString());
		holder.tv_party_time_date.setText(data.get(position).get("addtime").toString());
		
		

		return convertView;
	}

	/**
	 * Cached per inflated item so that rebinding skips findViewById.
	 */
	private static class ViewHolder {

		TextView pd_title;
		TextView tv_time;
		TextView tv_address;
		TextView tv_party_time_date;


	}
}
