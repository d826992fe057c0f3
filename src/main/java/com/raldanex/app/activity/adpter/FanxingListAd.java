/*
 * Lists room types with a name and a price. Tapping a row's booking label opens
 * Activity_orderfragment and passes that row's hid, price, name and title as extras. The holder is
 * created only for a newly inflated view and is read back from the tag otherwise.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.activity.hotels.Activity_orderfragment;

import java.util.List;
import java.util.Map;

public class FanxingListAd extends BaseAdapter {
	private Context context;
	private List<Map<String, Object>> data;

	public FanxingListAd(Context context, List<Map<String, Object>> topic_list) {
		this.context = context;
		this.data = topic_list;
	}

	@Override
	public int getCount() {

		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fangxingitem, null);
			holder.usrname = (TextView) convertView.findViewById(R.id.tv_type);

			holder.price = (TextView) convertView.findViewById(R.id.tv_price);

			holder.tv_yuding = (TextView) convertView
					.findViewById(R.id.tv_yding);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// hid is captured when the row is bound. Price, name and title are read from the list
		// again at click time, so they show whatever the list holds when the tap happens.
		final String hid=data.get(position).get("hid")
				.toString();
		holder.usrname.setText(data.get(position).get("name").toString());
		// The price gets a currency suffix, so "288" is shown as "288元".
		holder.price.setText(data.get(position).get("price").toString() + "元");
		// A new listener replaces the old one on each bind, so a reused row opens the order screen
		// for its current position.
		holder.tv_yuding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						Activity_orderfragment.class);
				intent.putExtra("hid", hid);
				intent.putExtra("price",data.get(position).get("price").toString());
				intent.putExtra("fangxing",data.get(position).get("name").toString());
				intent.putExtra("title",data.get(position).get("title").toString());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public class Holder {
		public ImageView img;

		public CheckBox cb;
		public TextView usrname, price, tv_yuding;

	}

}
