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
 * 发现英雄 list. Each map holds "image", "title", "content" and "hot" ("id" and "type" are read by
 * the screen's click listener). A "hot" of "1" shows the 热门 label.
 */
public class DiscoverHeroAdapter extends BaseAdapter{

	private ArrayList<HashMap<String, String>> list;
	private Context context;

	public DiscoverHeroAdapter(ArrayList<HashMap<String, String>> list,
			Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
					R.layout.item_discover_hero, null);
			holder.img = (ImageView) convertView
					.findViewById(R.id.img_idh_image);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_idh_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_idh_content);
			holder.hot = (TextView) convertView
					.findViewById(R.id.tv_idh_hot);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> map = list.get(position);
		getData(holder, map);
		return convertView;
	}

	private void getData(ViewHolder holder, HashMap<String, String> map) {
		// An empty image path shows the placeholder instead of asking Picasso to load it.
		if ("".equals(map.get("image"))) {
			holder.img.setImageResource(R.drawable.empty_photo);
		} else {
			ImageUtils.loadImageByURL(map.get("image"), holder.img, 150, 150,
					context);
		}
		holder.title.setText(map.get("title"));
		holder.content.setText(map.get("content"));
		// Both branches set the visibility, because a recycled row keeps what it had.
		if ("1".equals(map.get("hot"))) {
			holder.hot.setVisibility(View.VISIBLE);
		} else {
			holder.hot.setVisibility(View.GONE);
		}
	}

	class ViewHolder {
		private ImageView img;
		private TextView title, content, hot;
	}
}
