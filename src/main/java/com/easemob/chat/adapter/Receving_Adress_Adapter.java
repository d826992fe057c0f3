package com.easemob.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收货地址列表：每行显示 name、tel、address
 */
public class Receving_Adress_Adapter extends BaseAdapter {

	private ArrayList<HashMap<String, String>> data;
	private Context context;

	public Receving_Adress_Adapter(ArrayList<HashMap<String, String>> data,
			Context context) {
		this.data = data;
		this.context = context;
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
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_receiving_address, parent, false);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
			holder.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.tv_name.setText(data.get(position).get("name"));
		holder.tv_tel.setText(data.get(position).get("tel"));
		holder.tv_address.setText(data.get(position).get("address"));
		return convertView;
	}

	private class Holder {
		TextView tv_name;
		TextView tv_tel;
		TextView tv_address;
	}
}
