/*
 * Shows a list of address entries, each a string map read by the keys "name", "tel" and "address".
 * Rows come from item_receiving_address. The view holder pattern keeps the three TextViews per
 * recycled row, so findViewById runs only when a row is first inflated. layoutInflater and
 * dataArrayList are inherited from RaldanexBaseAdapter.
 */
package com.easemob.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.adapter.RaldanexBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收货地址列表：每行显示 name、tel、address
 */
public class Receving_Adress_Adapter extends RaldanexBaseAdapter {

	public Receving_Adress_Adapter(ArrayList<HashMap<String, String>> data,
			Context context) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = layoutInflater.inflate(
					R.layout.item_receiving_address, parent, false);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
			holder.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);
			// Storing the holder in the view's tag is what lets the else branch reuse the lookups.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Text is set on every call, because a recycled row still shows the entry it last
		// displayed.
		holder.tv_name.setText(dataArrayList.get(position).get("name"));
		holder.tv_tel.setText(dataArrayList.get(position).get("tel"));
		holder.tv_address.setText(dataArrayList.get(position).get("address"));
		return convertView;
	}

	/**
	 * Caches the three lookups for one row view.
	 */
	private class Holder {
		TextView tv_name;
		TextView tv_tel;
		TextView tv_address;
	}
}
