/*
 * Binds product cells to item_goods through the list, inflater and context inherited from
 * RaldanexBaseAdapter: a Picasso-loaded image, the title, a subtitle from fu_title and a price
 * with a ￥ prefix. Views are found once per inflated cell and kept in a ViewHolder tag.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.adapter.RaldanexBaseAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商城商品 grid; each row holds img, title, fu_title and shop_price.
 */
public class GoodsAd extends RaldanexBaseAdapter {

	public GoodsAd(Context context, ArrayList<HashMap<String, String>> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.item_goods, null);
			holder.img_goods = (ImageView) convertView
					.findViewById(R.id.img_goods);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_goods_title);
			holder.tv_fu_title = (TextView) convertView
					.findViewById(R.id.tv_goods_futitle);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_goods_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Picasso fetches the img URL and scales it to 300 by 300 before setting it on the new or
		// recycled ImageView.
		Picasso.with(context).load(dataArrayList.get(position).get("img"))
				.resize(300, 300).into(holder.img_goods);
		holder.tv_title.setText(dataArrayList.get(position).get("title"));
		holder.tv_fu_title.setText(dataArrayList.get(position).get("fu_title"));
		// The currency sign is joined by string concatenation, so a shop_price of 12.50 shows as
		// ￥12.50 and a missing price shows as ￥null.
		holder.tv_price.setText("￥" + dataArrayList.get(position).get("shop_price"));
		return convertView;
	}

	private static class ViewHolder {
		ImageView img_goods;
		TextView tv_title, tv_fu_title, tv_price;
	}

}
