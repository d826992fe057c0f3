/*
 * Binds shop rows to the bendicakeitem layout: an image loaded from the row's img URL plus title,
 * address and price text. The public constructor fixes the image width at 200; the protected one
 * lets a subclass pass any list of maps and its own width, which Bendimeirongmeiti does with 240.
 * Each row map must hold non-null values for all four keys, since each is read with toString().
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
import java.util.List;
import java.util.Map;

/**
 * 本地蛋糕、水果店铺列表; each row must hold img, title, address and shop_price.
 */
public class BendiCakeAdapter extends BaseAdapter {
	/**
	 * Protected so subclasses can read extra keys from the same row, as Bendimeirongmeiti does for
	 * maket_price.
	 */
	protected List<? extends Map<String, Object>> data;
	private Context context;
	/**
	 * Width passed to ImageUtils.loadImageByURL; the height is always 160.
	 */
	private int imageWidth;

	public BendiCakeAdapter(Context context,
			ArrayList<HashMap<String, Object>> data) {
		this(context, data, 200);
	}

	/**
	 * For lists of any maps, with the row image this wide.
	 */
	protected BendiCakeAdapter(Context context,
			List<? extends Map<String, Object>> data, int imageWidth) {
		this.context = context;
		this.data = data;
		this.imageWidth = imageWidth;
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.bendicakeitem, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.img_pd = (ImageView) convertView.findViewById(R.id.img_pd);
			holder.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);
			// Storing the holder on the row lets a recycled view skip the four findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageUtils.loadImageByURL(data.get(position).get("img").toString(),
				holder.img_pd, imageWidth, 160, context);
		holder.title.setText(data.get(position).get("title").toString());
		holder.tv_address.setText(data.get(position).get("address").toString());
		holder.tv_price.setText(data.get(position).get("shop_price").toString());
		return convertView;
	}

	private static class ViewHolder {
		ImageView img_pd;
		TextView title, tv_price, tv_address;
	}

}
