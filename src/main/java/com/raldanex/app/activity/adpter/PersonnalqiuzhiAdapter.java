/*
 * Binds job-seeker rows to item_personal_qiuzhi using the list, inflater and context inherited
 * from RaldanexBaseAdapter, with five text views cached in a ViewHolder tag. Values are Strings
 * and are set without labels or formatting.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.adapter.RaldanexBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人求职列表: 每行显示 "title", "name", "sex", "phone" 和 "pay"
 */
public class PersonnalqiuzhiAdapter extends RaldanexBaseAdapter {

	public PersonnalqiuzhiAdapter(Context context,
			ArrayList<HashMap<String, String>> dataArrayList) {
		super(context, dataArrayList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_personal_qiuzhi,
					null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.tv_pay = (TextView) convertView.findViewById(R.id.tv_pay);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The row map is fetched once and read for each of the five keys; keys and view ids share
		// names here, so title goes to tv_title, name to tv_name, and so on.
		HashMap<String, String> map = dataArrayList.get(position);
		holder.tv_title.setText(map.get("title"));
		holder.tv_name.setText(map.get("name"));
		holder.tv_sex.setText(map.get("sex"));
		holder.tv_phone.setText(map.get("phone"));
		holder.tv_pay.setText(map.get("pay"));
		return convertView;
	}

	/**
	 * Not static, so each holder also keeps a reference to this adapter.
	 */
	private class ViewHolder {
		TextView tv_title, tv_name, tv_sex, tv_phone, tv_pay;
	}

}
