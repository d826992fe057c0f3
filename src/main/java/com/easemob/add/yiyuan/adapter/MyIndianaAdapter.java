/*
 * Supplies a fixed menu of nine entries, each an icon with a caption, built from two parallel
 * arrays indexed by position. Each row is inflated once and then reused through a holder kept in
 * the view's tag.
 */
package com.easemob.add.yiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

public class MyIndianaAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Parallel to iconName: getCount takes its length from this array and getView indexes both
	 * arrays with the same position, so an entry must be added or removed in both at the same
	 * index.
	 */
	private int icon[] = { R.drawable.user_record_recharge,
			R.drawable.user_record_duobao, R.drawable.user_record_win,
			R.drawable.user_record_sign_in, R.drawable.user_partner,
			R.drawable.user_record_score, R.drawable.img_myid,
			R.drawable.img_my_t_code, R.drawable.user_record_invite };
	private String iconName[] = { "充值记录", "夺宝记录", "中奖记录", "每日签到", "填写邀请码",
			"我的积分", "我的推广ID", "推广二维码", "邀请好友" };

	public MyIndianaAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return icon.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself rather than an entry, e.g. 2 for the third entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		LayoutInflater from = LayoutInflater.from(context);
		// A null convertView means there is no recycled row, so one is inflated and its child
		// lookups are cached; otherwise the cached holder is reused.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = from.inflate(R.layout.item_my_indiana, null);
			viewHolder.img_item_mi = (ImageView) convertView
					.findViewById(R.id.img_item_mi);
			viewHolder.gridview_new = (ImageView) convertView
					.findViewById(R.id.gridview_new);
			viewHolder.tv_item_mi = (TextView) convertView
					.findViewById(R.id.tv_item_mi);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.img_item_mi.setImageResource(icon[position]);
		viewHolder.tv_item_mi.setText(iconName[position]);
		// Index 4 is the invite-code entry, the only one that shows gridview_new.
		if (position == 4) {
			viewHolder.gridview_new.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView gridview_new;
		ImageView img_item_mi;
		TextView tv_item_mi;
	}
}
