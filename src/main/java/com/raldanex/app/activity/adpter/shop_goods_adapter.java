/*
 * Binds goods maps to grid cells made of a picture, a name and a price. Picasso loads the picture,
 * and a holder kept in each cell's tag saves repeated view lookups.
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The goods grid inside one home page category row (homegoods_adapter): picture ("img"), name
 * ("title") and price ("shop_price") of each item. No list (null) gives an empty grid.
 */
public class shop_goods_adapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, Object>> data;

	public shop_goods_adapter(Context context, ArrayList<HashMap<String, Object>> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_goods, null);
			holder = new ViewHolder();
			holder.img_shop_goods = (ImageView) convertView.findViewById(R.id.img_shop_goods);
			holder.tv_shop_goods_title = (TextView) convertView.findViewById(R.id.tv_shop_goods_title);
			holder.tv_shop_goods_price = (TextView) convertView.findViewById(R.id.tv_shop_goods_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> map = data.get(position);
		// String.valueOf keeps a missing key from throwing. An empty address is turned into null
		// because Picasso rejects an empty path. A null path loads nothing and shows the
		// placeholder, which here is the same empty_photo as the error picture.
		String img = String.valueOf(map.get("img"));
		// Every picture is resized to 200 by 200 before it is shown.
		Picasso.with(context).load(img.isEmpty() ? null : img).resize(200, 200)
				.placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo)
				.into(holder.img_shop_goods);
		holder.tv_shop_goods_title.setText(String.valueOf(map.get("title")));
		// The price follows a yuan sign, so a "shop_price" of 12.5 shows as ￥12.5.
		holder.tv_shop_goods_price.setText("￥" + map.get("shop_price"));
		return convertView;
	}

	private static class ViewHolder {
		ImageView img_shop_goods;
		TextView tv_shop_goods_title, tv_shop_goods_price;
	}
}
