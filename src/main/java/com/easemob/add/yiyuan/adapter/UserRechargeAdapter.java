/*
 * Shows the recharge amounts as cells, coloring the chosen one red and the rest gray according to
 * its IS_SELECT_KEY flag. A tap only reports the position to the Userrechargecall. The adapter
 * never changes the flags itself, so the highlight moves only when the caller edits the maps and
 * refreshes the grid.
 */
package com.easemob.add.yiyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.add.yiyuan.activity.UserRechargeActivity;
import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.adapter.RaldanexBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 充值金额 grid. Each map holds "name", the amount, and UserRechargeActivity.IS_SELECT_KEY,
 * "1" for the chosen cell. A tap hands the cell's position to the Userrechargecall.
 */
public class UserRechargeAdapter extends RaldanexBaseAdapter {

	/**
	 * Set once in the constructor and called from every cell's click listener.
	 */
	private Userrechargecall userrechargecall;

	public UserRechargeAdapter(Context context,
			ArrayList<HashMap<String, String>> list,
			Userrechargecall userrechargecall) {
		super(context, list);
		this.userrechargecall = userrechargecall;
	}

	class ViewHolder {
		private TextView money;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.item_user_recharge, null);
			holder.money = (TextView) convertView
					.findViewById(R.id.tv_iur_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> map = dataArrayList.get(position);
		holder.money.setText(map.get("name"));
		// Both branches set the color, because a recycled cell keeps the color it had.
		if ("1".equals(map.get(UserRechargeActivity.IS_SELECT_KEY))) {
			holder.money.setTextColor(context.getResources().getColor(com.lorlania.library.R.color.red));
		} else {
			holder.money.setTextColor(context.getResources().getColor(R.color.text_color_gray));
		}
		// Every bind sets a new listener, replacing the one a recycled cell had, so a tap always
		// reports this call's position.
		holder.money.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userrechargecall.call(position);
			}
		});
		return convertView;
	}
}
