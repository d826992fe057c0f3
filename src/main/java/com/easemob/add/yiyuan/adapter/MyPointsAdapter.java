/*
 * Lists the user's points records, one row per map with its content, time and amount. getView
 * inflates item_my_points only when no recycled row is given; otherwise it takes the cached
 * ViewHolder from the row's tag.
 */
package com.easemob.add.yiyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.adapter.RaldanexBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的积分适配器: one row per points record, from maps holding "content", "time" and "money".
 */
public class MyPointsAdapter extends RaldanexBaseAdapter {

	/**
	 * Unlike the invite-friends adapter, this one takes the context first.
	 */
	public MyPointsAdapter(Context context,
			ArrayList<HashMap<String, String>> list) {
		super(context, list);
	}

	class ViewHolder {
		private TextView content, time, money;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.item_my_points, null);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_imp_content);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_imp_time);
			holder.money = (TextView) convertView
					.findViewById(R.id.tv_imp_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> map = dataArrayList.get(position);
		holder.content.setText(map.get("content"));
		holder.time.setText(map.get("time"));
		// The amount is shown exactly as stored in the map, with no sign or unit added, unlike the
		// invite list's "+…积分".
		holder.money.setText(map.get("money"));
		return convertView;
	}
}
