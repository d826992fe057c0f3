/*
 * Binds category cells to item_fenlei, one image and title per cell, using the dataArrayList,
 * layoutInflater and context inherited from RaldanexBaseAdapter.
 */
package com.raldanex.app.activity.adpter;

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
 * 商城分类: one cell per category (img, title); getItem gives the row's map, which the click
 * handler reads cid, img and title from.
 */
public class FenleiAd extends RaldanexBaseAdapter {

	public FenleiAd(Context context, ArrayList<HashMap<String, String>> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.item_fenlei, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img_fenlei);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_fenlei);
			// Tagging the holder lets a recycled cell reuse its two views instead of searching the
			// layout again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Values are plain Strings, so no toString() is needed; the img URL is loaded into a 150
		// by 150 target.
		ImageUtils.loadImageByURL(dataArrayList.get(position).get("img"),
				holder.img, 150, 150, context);
		holder.tv_title.setText(dataArrayList.get(position).get("title"));
		return convertView;
	}

	private static class ViewHolder {
		ImageView img;
		TextView tv_title;
	}

}
