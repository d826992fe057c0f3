/*
 * Shows flash-sale items with a title, prices, a discount, a product image and a running
 * countdown. Row clicks and countdown ends are reported by position to the Updata callback. Each
 * item's deadline is fixed the first time it is bound and kept in an identity map, so a row bound
 * again continues from the time left instead of restarting. Items are matched by the map object
 * itself, not by its content, so replacing an item with an equal copy starts a new deadline.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.inface.Updata;
import com.lorlania.wuxianyuexi.R;
import com.squareup.picasso.Picasso;
import com.raldanex.app.view.CountdownView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public class FriendsAdapter extends BaseAdapter {
	/**
	 * Reassigned on each getView call, so it refers only to the row bound last.
	 */
	ViewHolder holder = new ViewHolder();
	private Context context;
	private ArrayList<Map<String, String>> data;
	private Updata userrechargecall;
	/**
	 * Keys are the row maps, compared with ==. Values are the elapsedRealtime instants, in
	 * milliseconds, at which each item's countdown ends.
	 */
	private final Map<Map<String, String>, Long> deadlines = new IdentityHashMap<Map<String, String>, Long>();

	public FriendsAdapter(Context context, ArrayList<Map<String, String>> data,
			Updata userrechargecall) {
		this.context = context;
		this.data = data;
		this.userrechargecall = userrechargecall;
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (null == convertView) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_item, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_applyposition = (TextView) convertView
					.findViewById(R.id.tv_applyposition);
			holder.tv_miaoshaprice = (TextView) convertView
					.findViewById(R.id.tv_miaoshaprice);
			holder.mCvCountdownView = (CountdownView) convertView
					.findViewById(R.id.cv_countdownViewTest2);
			holder.tv_jingdongprice = (TextView) convertView
					.findViewById(R.id.tv_jingdongprice);
			holder.tv_zhekou = (TextView) convertView
					.findViewById(R.id.tv_zhekou);
			holder.img_product=  (ImageView) convertView
					.findViewById(R.id.img_product);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		holder.tv_title.setText(data.get(position).get("title"));
		holder.tv_miaoshaprice.setText(data.get(position).get("miaoshaprice"));
		holder.tv_jingdongprice.setText(data.get(position).get("shop_price"));
		holder.tv_zhekou.setText(data.get(position).get("zk"));

		// sheng_time is read as seconds and turned into milliseconds, so "90" gives 90000. A
		// non-numeric value throws NumberFormatException.
		int end = Integer.valueOf(data.get(position).get("sheng_time")) * 1000;
		Picasso.with(context).load(data.get(position).get("img")).resize(300, 300).into(holder.img_product);
		// 结束后回调
		holder.mCvCountdownView.setend(context, new CountdownView.End() {

			@Override
			public void onEnd() {
				userrechargecall.Updata(position);

			}
		});

		// elapsedRealtime keeps counting through device sleep and is not affected by wall-clock
		// changes, so stored deadlines stay comparable with it.
		long now = SystemClock.elapsedRealtime();
		Long deadline = deadlines.get(data.get(position));
		if (deadline == null) {
			deadline = now + end;
			deadlines.put(data.get(position), deadline);
		}
		// For example, an item first bound at now 1,000,000 with end 90,000 gets deadline
		// 1,090,000. Bound again at 1,030,000, it resumes with 60,000 left. Once the deadline has
		// passed, the clamp gives 0.
		long time2 = Math.max(0L, deadline - now);

		Log.e("YYYYY", end + "");
		// The countdown resumes from the time still left since the item was first bound, including
		// when a row scrolls back into view.
		holder.mCvCountdownView.start(time2);

		// Listeners are reattached on each bind, so callbacks carry the row's current position.
		holder.tv_applyposition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				userrechargecall.call(position);

			}
		});

		return convertView;
	}

	private static class ViewHolder {
		TextView tv_title, tv_miaoshaprice, tv_jingdongprice, tv_zhekou,
		tv_applyposition;
		ImageView img_product;

		CountdownView mCvCountdownView;

	}

}
