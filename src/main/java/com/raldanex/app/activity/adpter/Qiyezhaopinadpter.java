/*
 * Binds each row of a list of string maps, held by the base adapter, to a three-text row layout,
 * and reuses recycled rows through a holder kept in the view's tag.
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
 * 招聘列表 (全职、兼职、临时工): 每行显示 "title", "sex" 和 "phone"
 */
public class Qiyezhaopinadpter extends RaldanexBaseAdapter {

	public Qiyezhaopinadpter(Context context,
			ArrayList<HashMap<String, String>> dataArrayList) {
		super(context, dataArrayList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated and searched for its views. A recycled row brings its holder
		// back through getTag, so the three lookups happen once per row view, not once per bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_qiyezhaopin, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> map = dataArrayList.get(position);
		holder.tv_title.setText(map.get("title"));
		holder.tv_sex.setText(map.get("sex"));
		holder.tv_phone.setText(map.get("phone"));
		return convertView;
	}

	private class ViewHolder {
		TextView tv_title, tv_sex, tv_phone;
	}

}
