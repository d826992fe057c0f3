/*
 * Binds the recommended entries under an education detail. Each cardttuijianlist row gets an
 * image, title and price from an Object-valued map, with its views cached in a ViewHolder on the
 * recycled row.
 */
package com.easemob.add.adapter;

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
 * Recommended entries under an education detail. Each map holds "img", "title" and "price"
 * ("bid" is read by the screen's click listener).
 */
public class educaiadapter extends BaseAdapter{

	private Context context;
	/**
	 * Values are Objects read through toString, so any type works, but every key must be present.
	 */
	private ArrayList<HashMap<String, Object>> data;

	public educaiadapter(Context context,ArrayList<HashMap<String, Object>> data){
		this.context=context;
		this.data=data;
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
		if (convertView==null) {
			holder=new ViewHolder();
			// The row is inflated without a parent, so the root's layout attributes are not
			// applied against the list.
			convertView=LayoutInflater.from(context).inflate(R.layout.cardttuijianlist, null);
			holder.title=(TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_price=(TextView) convertView.findViewById(R.id.tv_price);
			holder.img_pd=(ImageView) convertView.findViewById(R.id.img_pd);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> map=data.get(position);
		// An empty image path shows the placeholder instead of asking Picasso to load it.
		if (map.get("img").toString().equals("")) {
			holder.img_pd.setImageResource(R.drawable.empty_photo);
		}else{
			ImageUtils.loadImageByURL(map.get("img").toString(), holder.img_pd, 200, 180, context);
		}
		holder.title.setText(map.get("title").toString());
		// The price is shown bare, with no currency sign, unlike the ￥ prefix in the 猜你喜欢 grid.
		holder.tv_price.setText(map.get("price").toString());
		return convertView;
	}

	private static class ViewHolder{
		ImageView img_pd;
		TextView title;
		TextView tv_price;
	}
}
