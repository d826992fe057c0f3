/*
 * Feeds a list of object maps to a list view, one house row each, filling a picture and four
 * texts. getCount, getItem and getItemId work straight on the list reference given to the
 * constructor, so a change the caller makes to that list shows once the list view is refreshed.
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
 * 房产列表 (求租、求购、中介): 每行显示 "img", "title", "address", "mianji" 和 "price"
 */
public class SecondhouseAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, Object>> data;

	public SecondhouseAdapter(Context context,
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
		// The id is just the position, so ids change when rows are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fangchanpubliclistitem, null);
			holder.pd_title = (TextView) convertView
					.findViewById(R.id.tv_housename);
			holder.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.pcimg = (ImageView) convertView.findViewById(R.id.img_pd);
			holder.tv_space = (TextView) convertView
					.findViewById(R.id.tv_space);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> map = data.get(position);
		// An empty "img" string falls back to the bundled aw1 picture; otherwise ImageUtils loads
		// the address at 270 by 180. Each map must carry all five keys, since toString is called
		// on every value read here.
		if (map.get("img").toString().equals("")) {
			holder.pcimg.setImageResource(R.drawable.aw1);
		} else {
			ImageUtils.loadImageByURL(map.get("img").toString(), holder.pcimg,
					270, 180, context);
		}
		holder.pd_title.setText(map.get("title").toString());
		holder.tv_address.setText(map.get("address").toString());
		// The area gets ㎡ appended with no space, so a "mianji" of 85 shows as 85㎡.
		holder.tv_space.setText(map.get("mianji").toString() + "㎡");
		holder.tv_price.setText(map.get("price").toString());
		return convertView;
	}

	private static class ViewHolder {
		ImageView pcimg;
		TextView pd_title, tv_address, tv_space, tv_price;
	}

}
