/*
 * Shows the 发现英雄 list. getView recycles a row and its ViewHolder, then getData fills the image,
 * title, content and 热门 label from one map. getData only writes into the holder, so it works the
 * same on a new row or a reused one.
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
 * 发现英雄 list. Each map holds "image", "title", "content" and "hot" ("id" and "type" are read by
 * the screen's click listener). A "hot" of "1" shows the 热门 label.
 */
public class DiscoverHeroAdapter extends RaldanexBaseAdapter{

	/**
	 * The arguments come list first, then context, the reverse of the order the base constructor
	 * takes.
	 */
	public DiscoverHeroAdapter(ArrayList<HashMap<String, String>> list,
			Context context) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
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
		HashMap<String, String> map = dataArrayList.get(position);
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

	/**
	 * The holder is not static, so each one keeps a reference to its adapter. It holds the four
	 * views found once per inflated row.
	 */
	class ViewHolder {
		private ImageView img;
		private TextView title, content, hot;
	}
}
