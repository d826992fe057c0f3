/*
 * Binds a list of string maps to my_newcashquan rows, filling four text views per row from the
 * price, endtime, p_title and name keys. The views are cached in a ViewHolder tag so recycled rows
 * can reuse them.
 */
package com.easemob.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class daijinquanAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HashMap<String, String>> data;

	public daijinquanAdapter(Context context,
			ArrayList<HashMap<String, String>> data) {
		this.context = context;
		this.data = data;

	}

	@Override
	public int getCount() {
		// The list must be non-null, since size() is called on it directly.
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_newcashquan, null);
			viewHolder.daijinquanmoney = (TextView) convertView
					.findViewById(R.id.tv_daijinquanmoney);
			viewHolder.endtime_wz = (TextView) convertView
					.findViewById(R.id.endtime_wz);
			viewHolder.shopname_wz = (TextView) convertView
					.findViewById(R.id.shopname_wz);
			viewHolder.shopname2_wz = (TextView) convertView
					.findViewById(R.id.shopname2_wz);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Appends the unit suffix to the price, e.g. "50" becomes 50元代金券. A missing key shows as
		// null元代金券.
		viewHolder.daijinquanmoney.setText(data.get(position).get("price")
				+ "元代金券");
		viewHolder.endtime_wz
				.setText("结束时间：" + data.get(position).get("endtime"));
		// These two calls pass the map value straight to setText, so a missing key leaves the text
		// empty rather than printing null.
		viewHolder.shopname_wz.setText(data.get(position).get("p_title"));
		viewHolder.shopname2_wz.setText(data.get(position).get("name"));
		return convertView;
	}

	class ViewHolder {
		private TextView daijinquanmoney, endtime_wz, shopname_wz,
				shopname2_wz;
	}
}
