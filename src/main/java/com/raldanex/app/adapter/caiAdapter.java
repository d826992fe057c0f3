/*
 * Binds the caller's list of object maps to rows of the ershoufangtuijianlistdata layout, each
 * with a picture and four texts, and reuses recycled rows through a holder in the view's tag. The
 * list is read in place, so changes to it show after the list is refreshed.
 */
package com.raldanex.app.adapter;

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
 * 详情页的推荐列表 ("cai"): 每行显示 "img", "title", "price", "quyu" 和 "mianji"; getItem 返回该行的 map
 */
public class caiAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, Object>> data;

	public caiAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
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
					R.layout.ershoufangtuijianlistdata, null);
			holder.pd_title = (TextView) convertView.findViewById(R.id.tv_title);
			// The "mianji" text goes into the view whose id is tv_space.
			holder.tv_mianji = (TextView) convertView.findViewById(R.id.tv_space);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_quyu = (TextView) convertView.findViewById(R.id.tv_quyu);
			holder.pcimg = (ImageView) convertView.findViewById(R.id.img_pd);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> map = data.get(position);
		// An empty "img" shows aw1; otherwise ImageUtils loads the address at 300 by 200. All five
		// keys must be present, since toString is called on each value.
		if (map.get("img").toString().equals("")) {
			holder.pcimg.setImageResource(R.drawable.aw1);
		} else {
			ImageUtils.loadImageByURL(map.get("img").toString(), holder.pcimg,
					300, 200, context);
		}
		holder.pd_title.setText(map.get("title").toString());
		holder.tv_price.setText(map.get("price").toString());
		holder.tv_quyu.setText(map.get("quyu").toString());
		// A space and ㎡ follow the area, so a "mianji" of 90 shows as "90 ㎡".
		holder.tv_mianji.setText(map.get("mianji").toString() + " ㎡");
		return convertView;
	}

	private static class ViewHolder {
		ImageView pcimg;
		TextView pd_title, tv_price, tv_quyu, tv_mianji;
	}

}
