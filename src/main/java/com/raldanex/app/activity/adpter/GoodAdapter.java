/*
 * Binds product rows with an icon, a name and a price from object maps, loading images at 300 by
 * 300 through the chat library's ImageUtils. A ViewHolder stored in the tag is reused for recycled
 * views.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.utils.ImageUtils;
import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, Object>> data;

	public GoodAdapter(Context context,
			ArrayList<HashMap<String, Object>> datas) {
		this.context = context;
		data = datas;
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
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shangjianameitem, null);

			holder.img_goods_icon = (ImageView) convertView
					.findViewById(R.id.img_goods_icon);

			holder.tv_goods_name = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.tv_good_adds = (TextView) convertView
					.findViewById(R.id.tv_good_adds);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Concatenating with "" turns a missing or null value into the text "null" instead of
		// throwing. It also accepts any value type, such as a price stored as a number.
		ImageUtils.loadImageByURL("" + data.get(position).get("img"),
				holder.img_goods_icon, 300, 300, context);
		holder.tv_goods_name.setText("" + data.get(position).get("title"));
		holder.tv_good_adds.setText("" + data.get(position).get("price"));

		return convertView;
	}

	private static class ViewHolder {
		TextView tv_goods_name, tv_good_adds;
		ImageView img_goods_icon;

	}

}
