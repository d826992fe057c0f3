/*
 * Binds a list of object maps to grid cells, each with a logo and two texts, and reuses recycled
 * cells through a holder in the view's tag. The adapter reads the caller's list in place, so the
 * count and the items follow any change to it once the grid is refreshed.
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
 * 商家信息网格: 每格显示商家 logo "img", "title" 和 "address"
 */
public class businessAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, Object>> data;

	public businessAdapter(Context context,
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
		// A new cell is inflated without a parent and its three views are looked up once. A
		// recycled cell returns them from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_business, null);
			holder.img_logo = (ImageView) convertView
					.findViewById(R.id.img_logo);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> map = data.get(position);
		// An empty "img" falls back to aw1; otherwise the logo is loaded square, at 180 by 180.
		// "img", "title" and "address" must all be present, because toString is called on each of
		// them.
		if (map.get("img").toString().equals("")) {
			holder.img_logo.setImageResource(R.drawable.aw1);
		} else {
			ImageUtils.loadImageByURL(map.get("img").toString(),
					holder.img_logo, 180, 180, context);
		}
		holder.tv_title.setText(map.get("title").toString());
		holder.tv_address.setText(map.get("address").toString());
		return convertView;
	}

	private static class ViewHolder {
		ImageView img_logo;
		TextView tv_title, tv_address;
	}

}
