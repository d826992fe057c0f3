/*
 * Binds contact rows to item_comradeinarms: a photo, the name from title, and type and tel behind
 * fixed 兵种 and 电话 labels. Views are looked up once per inflated row and kept in a ViewHolder tag
 * for reuse. Every row map must hold non-null img, title, type and tel values, since each is read
 * through toString().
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
import java.util.Map;

/**
 * 战友联络列表; each row holds title (the name), type (兵种), tel and img.
 */
public class ComradeinarmsItemAdapter extends BaseAdapter {
	/**
	 * Held by reference; its size and order are what getCount and getItem report.
	 */
	private ArrayList<Map<String, Object>> data;
	private Context context;

	public ComradeinarmsItemAdapter(Context context,
			ArrayList<Map<String, Object>> data) {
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
					R.layout.item_comradeinarms, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img_comrade);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_comrade_name);
			holder.tv_type = (TextView) convertView
					.findViewById(R.id.tv_comrade_type);
			holder.tv_tel = (TextView) convertView
					.findViewById(R.id.tv_comrade_tel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty img string shows the empty_photo drawable at once; any other value is loaded as
		// a URL into a 100 by 100 target.
		if (data.get(position).get("img").toString().equals("")) {
			holder.img.setImageResource(R.drawable.empty_photo);
		} else {
			ImageUtils.loadImageByURL(data.get(position).get("img").toString(),
					holder.img, 100, 100, context);
		}
		holder.tv_name.setText(data.get(position).get("title").toString());
		// The label is prefixed here, so a type of 步兵 shows as 兵种 :步兵.
		holder.tv_type.setText("兵种 :" + data.get(position).get("type").toString());
		holder.tv_tel.setText("电话 :" + data.get(position).get("tel").toString());
		return convertView;
	}

	private static class ViewHolder {
		ImageView img;
		TextView tv_name, tv_type, tv_tel;
	}

}
