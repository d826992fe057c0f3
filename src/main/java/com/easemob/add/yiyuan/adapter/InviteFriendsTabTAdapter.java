/*
 * Lists the friends a user invited, one row each, with username, time and points earned. getView
 * reuses recycled rows through a ViewHolder tag and reads the row's map from the base adapter's
 * list.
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
 * 邀请结果适配器: one row per invited friend, from maps holding "username", "time" and "jifen".
 */
public class InviteFriendsTabTAdapter extends RaldanexBaseAdapter {

	public InviteFriendsTabTAdapter(ArrayList<HashMap<String, String>> list,
			Context context) {
		super(context, list);
	}

	/**
	 * The holder is inner and non-static, so each one refers to its adapter. It only caches the
	 * three TextViews.
	 */
	class ViewHolder {
		private TextView username, time, jifen;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.item_invite_friends_t, null);
			holder.username = (TextView) convertView
					.findViewById(R.id.tv_iift_username);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_iift_time);
			holder.jifen = (TextView) convertView
					.findViewById(R.id.tv_iift_jifen);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> map = dataArrayList.get(position);
		holder.username.setText(map.get("username"));
		holder.time.setText(map.get("time"));
		// The points value is framed with "+" and 积分, so "20" shows as "+20积分", and a missing
		// value shows "+null积分".
		holder.jifen.setText("+" + map.get("jifen") + "积分");
		return convertView;
	}
}
