/*
 * Lists announcements with an image, title, summary and time. getView reuses a row and its
 * ViewHolder, then getData writes one map into those views. NewsMessageAdapter extends this class,
 * so any change to the row layout or its keys also changes the messages list.
 */
package com.easemob.add.yiyuan.adapter;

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
 * 最新公告适配器: one row per announcement, from maps holding "img", "title", "content" and
 * "time" ("id" is read by the screen's click listener).
 */
public class NewsGGAdapter extends RaldanexBaseAdapter {

	public NewsGGAdapter(ArrayList<HashMap<String, String>> list,
			Context context) {
		// Takes the list before the context and passes them to the base in the other order.
		super(context, list);
	}

	/**
	 * The holder is package-private and non-static. It caches the views found once per inflated
	 * row.
	 */
	class ViewHolder {
		private ImageView img;
		private TextView title, content, time;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.item_news, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img_news);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_news_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_news_content);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_news_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> map = dataArrayList.get(position);
		getData(holder, map);
		return convertView;
	}

	/**
	 * Sets title, content and time on every call, so a recycled row keeps none of its former text.
	 */
	private void getData(ViewHolder holder, HashMap<String, String> map) {
		// An empty image path shows the placeholder instead of asking Picasso to load it.
		if ("".equals(map.get("img"))) {
			holder.img.setImageResource(R.drawable.empty_photo);
		} else {
			ImageUtils.loadImageByURL(map.get("img"), holder.img, 150, 150,
					context);
		}
		holder.title.setText(map.get("title"));
		holder.content.setText(map.get("content"));
		holder.time.setText(map.get("time"));
	}
}
