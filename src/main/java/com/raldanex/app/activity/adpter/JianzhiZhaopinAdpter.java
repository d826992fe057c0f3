/*
 * Binds job rows to item_jianzhi: the title as is, and station, pay and site each behind a fixed
 * Chinese label. The list holds maps of Strings, so values reach the views without toString(), and
 * JianzhituijianAd reuses this binding unchanged.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

import java.util.List;
import java.util.Map;

/**
 * 兼职招聘列表; each row holds title, station (职位), pay and site.
 */
public class JianzhiZhaopinAdpter extends BaseAdapter {
	/**
	 * The wildcard lets callers pass a List of HashMap or of plain Map; the adapter only reads
	 * from it.
	 */
	private List<? extends Map<String, String>> data;
	private Context context;

	public JianzhiZhaopinAdpter(Context context,
			List<? extends Map<String, String>> data) {
		this.context = context;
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
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_jianzhi, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_station = (TextView) convertView
					.findViewById(R.id.tv_station);
			holder.tv_pay = (TextView) convertView.findViewById(R.id.tv_pay);
			holder.tv_site = (TextView) convertView.findViewById(R.id.tv_site);
			// Storing the holder lets recycled rows skip the four findViewById calls.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_title.setText(data.get(position).get("title"));
		// Labels are joined by string concatenation, so a missing station shows as 职位 :null
		// instead of failing.
		holder.tv_station.setText("职位 :" + data.get(position).get("station"));
		holder.tv_pay.setText("薪资 :" + data.get(position).get("pay"));
		holder.tv_site.setText("地址 :" + data.get(position).get("site"));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_title, tv_station, tv_pay, tv_site;
	}

}
