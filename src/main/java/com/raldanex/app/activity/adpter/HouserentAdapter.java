/*
 * Binds rental listings to item_houserent: an image from img plus title, roomtype, mianji and
 * price text, with the five views cached in a ViewHolder tag. All five keys must map to non-null
 * values in every row, because each is turned into text with toString().
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 房屋出租、合租列表; each row holds img, title, roomtype (厅室), mianji and price.
 */
public class HouserentAdapter extends BaseAdapter {
	private ArrayList<HashMap<String, Object>> data;
	private Context context;

	public HouserentAdapter(Context context,
			ArrayList<HashMap<String, Object>> data) {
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_houserent, null);
			holder.img_pd = (ImageView) convertView.findViewById(R.id.img_pd);
			// The title goes into the tv_housename id, so the holder field name and the layout id
			// differ.
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_housename);
			holder.tv_roomtype = (TextView) convertView
					.findViewById(R.id.tv_roomtype);
			holder.tv_mianji = (TextView) convertView
					.findViewById(R.id.tv_house_mianji);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The img URL is loaded into a 270 by 180 target on every bind.
		ImageUtils.loadImageByURL(data.get(position).get("img").toString(),
				holder.img_pd, 270, 180, context);
		holder.tv_title.setText(data.get(position).get("title").toString());
		holder.tv_roomtype.setText(data.get(position).get("roomtype").toString());
		// The unit is appended here, so a mianji of 85 shows as 85㎡; the price is shown exactly as
		// stored, with no unit added.
		holder.tv_mianji.setText(data.get(position).get("mianji").toString() + "㎡");
		holder.tv_price.setText(data.get(position).get("price").toString());
		return convertView;
	}

	private static class ViewHolder {
		ImageView img_pd;
		TextView tv_title, tv_roomtype, tv_mianji, tv_price;
	}

}
