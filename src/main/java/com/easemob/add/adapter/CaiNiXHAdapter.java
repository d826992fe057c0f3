/*
 * Fills the 猜你喜欢 grid. RaldanexBaseAdapter supplies the list, the context and the inflater.
 * getView builds each cell from a recycled view and its ViewHolder, showing image, title and
 * price.
 */
package com.easemob.add.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.adapter.RaldanexBaseAdapter;
import com.ralrira.raldanex.tool.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 猜你喜欢 grid of the goods detail screens. Each map holds "img", "title" and "shop_price"
 * ("gid" is read by the callers' click listeners).
 */
public class CaiNiXHAdapter extends RaldanexBaseAdapter{

	public CaiNiXHAdapter(Context context,ArrayList<HashMap<String, String>> data){
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=layoutInflater.inflate(R.layout.item_cainixh, null);
			holder.img_cnxh=(ImageView) convertView.findViewById(R.id.img_cnxh);
			holder.tv_title=(TextView) convertView.findViewById(R.id.tv_cnxh_title);
			holder.tv_price=(TextView) convertView.findViewById(R.id.tv_cnxh_price);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		HashMap<String, String> map=dataArrayList.get(position);
		// An empty image path shows the placeholder instead of asking Picasso to load it.
		if (map.get("img").equals("")) {
			holder.img_cnxh.setImageResource(R.drawable.empty_photo);
		}else{
			// Every non-empty value goes straight to ImageUtils. A null "img" fails at the equals
			// call above, so the key must always be present.
			ImageUtils.loadImageByURL(map.get("img"), holder.img_cnxh, 200, 200, context);
		}
		holder.tv_title.setText(map.get("title"));
		// The price is shown as given after a ￥ sign, so "39.00" becomes "￥39.00"; no rounding
		// happens here.
		holder.tv_price.setText("￥"+map.get("shop_price"));
		return convertView;
	}

	private static class ViewHolder{
		ImageView img_cnxh;
		TextView tv_title;
		TextView tv_price;
	}
}
