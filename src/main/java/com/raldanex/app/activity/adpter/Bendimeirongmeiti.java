package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.graphics.Paint;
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
 * 美容美体店铺列表; each row must hold img, title, address, shop_price and maket_price (the
 * struck-through former price).
 */
public class Bendimeirongmeiti extends BaseAdapter {
	private ArrayList<Map<String, Object>> data;
	private Context context;

	public Bendimeirongmeiti(Context context, ArrayList<Map<String, Object>> data) {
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
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bendicakeitem, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_formerprice = (TextView) convertView.findViewById(R.id.tv_formerprice);
			holder.img_pd = (ImageView) convertView.findViewById(R.id.img_pd);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageUtils.loadImageByURL(data.get(position).get("img").toString(),
				holder.img_pd, 240, 160, context);
		holder.tv_formerprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
		holder.tv_formerprice.setText(data.get(position).get("maket_price").toString());
		holder.title.setText(data.get(position).get("title").toString());
		holder.tv_address.setText(data.get(position).get("address").toString());
		holder.tv_price.setText(data.get(position).get("shop_price").toString());
		return convertView;
	}

	private static class ViewHolder {
		ImageView img_pd;
		TextView title, tv_price, tv_formerprice, tv_address;
	}

}
