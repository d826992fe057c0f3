/*
 * Binds a list of string maps to record rows: an image, a title, a participation count, a show-off
 * status, a winner line, huode and time. Rows whose shaidan_starus is not "1" show the
 * bt_iiro_wysd button. Tapping that button hands the row position to the Userrechargecall. Views
 * are cached in a holder kept in the tag and rebound on each getView.
 */
package com.easemob.add.yiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.easemob.chat.utils.ImageUtils;
import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class WinningListAdapter extends BaseAdapter {

	private ArrayList<HashMap<String, String>> list;
	private Context context;
	private Userrechargecall userrechargecall;

	public WinningListAdapter(ArrayList<HashMap<String, String>> list,
			Context context, Userrechargecall userrechargecall) {
		super();
		this.list = list;
		this.context = context;
		this.userrechargecall = userrechargecall;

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
		private ImageView img;
		private Button bt_iiro_wysd;
		private TextView status, title, gonumber, name_number, huode, time;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_indiana_record_o, null);
			holder.img = (ImageView) convertView
					.findViewById(R.id.item_img_indiana);
			holder.bt_iiro_wysd = (Button) convertView
					.findViewById(R.id.bt_iiro_wysd);
			holder.status = (TextView) convertView
					.findViewById(R.id.item_tv_indiana_status);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_tv_indiana_title);
			holder.gonumber = (TextView) convertView
					.findViewById(R.id.item_tv_indiana_gonumber);
			holder.name_number = (TextView) convertView
					.findViewById(R.id.item_tv_indiana_name_number);
			holder.huode = (TextView) convertView
					.findViewById(R.id.item_tv_indiana_huode);
			holder.time = (TextView) convertView
					.findViewById(R.id.item_tv_indiana_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> map = list.get(position);
		getData(holder, map);
		regUIEvent(position, holder);
		return convertView;
	}

	private void getData(ViewHolder holder, HashMap<String, String> map) {
		ImageUtils.loadImageByURLs(map.get("img"), holder.img, 300, 300,
				context);
		// Calling equals on the constant copes with a missing key. Null or any value other than
		// "1" goes to the else branch, which shows the status text and makes the button visible
		// again. This also resets rows that are reused after being hidden.
		if ("1".equals(map.get("shaidan_starus"))) {
			holder.status.setText("已晒单");
			holder.bt_iiro_wysd.setVisibility(View.GONE);
		} else {
			holder.status.setText("未晒单");
			holder.bt_iiro_wysd.setVisibility(View.VISIBLE);
		}
		holder.title.setText(map.get("shopname"));
		holder.gonumber.setText(map.get("gonumber"));

		// Masks an eleven-character string by keeping characters 0 to 2 and 7 to 10 around four
		// asterisks. Only the middle four are hidden, and the result is 3 + 4 + 4 = 11 characters.
		String s = "13900000000";
		String s2 = s.substring(0, 3);
		String s3 = s.substring(7, 11);
		String mobile = s2 + "****" + s3;
		// The participation count in this line comes from the same gonumber key that is shown in
		// its own view above.
		holder.name_number.setText("获奖者:" + mobile + "(本期参与:"
				+ map.get("gonumber") + "人次)");
		holder.huode.setText(map.get("huode"));
		holder.time.setText(map.get("time"));

	}

	private void regUIEvent(final int position, ViewHolder holder) {
		// The listener is registered again on every bind, so the callback gets the position the
		// recycled row currently displays.
		holder.bt_iiro_wysd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userrechargecall.call(position);
			}
		});
	}

}
