/*
 * Binds a list of maps to comment rows, each showing the map's "nick" and "body" values. Row views
 * are recycled through a holder kept in the view's tag.
 */
package com.raldanex.app.view;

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
 * 评论列表: one row per comment, the writer ("nick") above the text ("body").
 */
public class Myadapter extends BaseAdapter {
	private Context context;
	private ArrayList<HashMap<String, Object>> data;

	public Myadapter(Context context, ArrayList<HashMap<String, Object>> data) {
		this.context = context;
		// The caller's list is kept, not copied, so changes made to it show after
		// notifyDataSetChanged.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pinglun, null);
			holder = new ViewHolder();
			holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.tv_body = (TextView) convertView.findViewById(R.id.tv_body);
			// The holder spares the two lookups every later time this view is reused.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// String.valueOf turns a missing key into the text "null".
		holder.tv_nick.setText(String.valueOf(data.get(position).get("nick")));
		holder.tv_body.setText(String.valueOf(data.get(position).get("body")));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_nick, tv_body;
	}
}
