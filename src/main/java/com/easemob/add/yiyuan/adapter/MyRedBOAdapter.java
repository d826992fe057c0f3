/*
 * Binds a list of string maps to rows showing an image, a title, a worth, effective and end dates,
 * and an employs text. A tap on the tv_imr_rb_sy view passes the row's position to the supplied
 * Userrechargecall, so the caller decides what happens.
 */
package com.easemob.add.yiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.easemob.chat.utils.ImageUtils;
import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyRedBOAdapter extends BaseAdapter {

	/**
	 * Each map is read by the keys image, title, worth, force_time, end_time and employs; a
	 * missing key gives null from HashMap.get.
	 */
	private ArrayList<HashMap<String, String>> list;
	private Context context;
	private Userrechargecall userrechargecall;

	public MyRedBOAdapter(ArrayList<HashMap<String, String>> list,
			Context context, Userrechargecall userrechargecall) {
		super();
		this.list = list;
		this.context = context;
		this.userrechargecall = userrechargecall;

	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is never asked for a row.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	class ViewHolder {
		private ImageView img;
		private TextView title, worth, force_time, end_time,
				tv_imr_rb_sy,tv_imr_employs;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_my_red_b_o, null);
			holder.tv_imr_rb_sy = (TextView) convertView
					.findViewById(R.id.tv_imr_rb_sy);
			holder.img = (ImageView) convertView
					.findViewById(R.id.item_my_red_b_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_my_red_b_title);
			holder.worth = (TextView) convertView
					.findViewById(R.id.item_my_red_b_worth);
			holder.force_time = (TextView) convertView
					.findViewById(R.id.item_my_red_b_force_time);
			holder.end_time = (TextView) convertView
					.findViewById(R.id.item_my_red_b_end_time);
			holder.tv_imr_employs = (TextView) convertView
					.findViewById(R.id.tv_imr_employs);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> map = list.get(position);
		getData(holder, map);
		// The listener is replaced on every bind, so a recycled view reports the position it now
		// shows, not the one it was first created for.
		holder.tv_imr_rb_sy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userrechargecall.call(position);
			}
		});
		return convertView;
	}

	private void getData(ViewHolder holder, HashMap<String, String> map) {
		// Loads the image into the row at 300 by 300 through ImageUtils. The two date texts that
		// follow are prefixed with labels for the effective date and the deadline.
		ImageUtils
				.loadImageByURL(map.get("image"), holder.img, 300, 300, context);
		holder.title.setText(map.get("title"));
		holder.worth.setText(map.get("worth"));
		holder.force_time.setText("生效日期:" + map.get("force_time"));
		holder.end_time.setText("截止日期:" + map.get("end_time"));
		holder.tv_imr_employs.setText(map.get("employs"));
	}
}
