package com.easemob.add.yiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的积分适配器: one row per points record, from maps holding "content", "time" and "money".
 */
public class MyPointsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, String>> list;

	public MyPointsAdapter(Context context,
			ArrayList<HashMap<String, String>> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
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
		private TextView content, time, money;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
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
		HashMap<String, String> map = list.get(position);
		holder.content.setText(map.get("content"));
		holder.time.setText(map.get("time"));
		holder.money.setText(map.get("money"));
		return convertView;
	}
}
