/*
 * Fills list items with a profile picture, name, age, height, city and education from Map rows,
 * and passes taps on each item's greet view to a Userrechargecall with that row's position. Views
 * are inflated once and their children cached in a ViewHolder tag, so recycled items are only
 * rebound. Each row must supply non-null img, shengao, name, city, age and education values, since
 * each is read via toString.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

public class MarriageResultAdapter extends BaseAdapter {

	private ArrayList<Map<String, Object>> data;
 
	private Context context;
	ImageLoader imageLoader;
	private Userrechargecall userrechargecall;

	public MarriageResultAdapter(Context context,
			ArrayList<Map<String, Object>> data,Userrechargecall userrechargecall) {

		this.context = context;
		this.userrechargecall=userrechargecall;

		this.data = data;
		

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {

		// Returns the row map itself, so callers can read the same keys that getView uses.
		return data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();

		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.marriageresult_item, null);// 解析布局文件
			holder.img_pd = (ImageView) convertView.findViewById(R.id.iv_marriageresult_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tv_marriage_name);
			holder.tv_marriage_greet = (TextView) convertView.findViewById(R.id.tv_marriage_greet);
			holder.tv_age = (TextView) convertView.findViewById(R.id.tv_marriage_age);
			holder.tv_height = (TextView) convertView.findViewById(R.id.tv_marriage_height);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_marriage_address);
			holder.tv_education = (TextView) convertView.findViewById(R.id.tv_marriage_education);


			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An empty img clears the image and shows the empty_photo background; otherwise ImageUtils
		// loads the URL, with 100 and 100 passed along.
		if (data.get(position).get("img").toString().equals("")) {
			holder.img_pd.setImageDrawable(null);
			holder.img_pd.setBackgroundResource(R.drawable.empty_photo);
		} else {
			ImageUtils.loadImageByURL(data.get(position).get("img").toString(),holder.img_pd, 100, 100, context);
		}
		
	
		// shengao feeds the height view and city feeds the address view.
		holder.tv_height.setText(data.get(position).get("shengao").toString());
		holder.title.setText((data.get(position).get("name").toString()));
		holder.tv_address.setText(data.get(position).get("city").toString());
		holder.tv_age.setText(data.get(position).get("age").toString());
		holder.tv_education.setText(data.get(position).get("education").toString());
		
		// The listener is replaced on every bind so that a recycled view reports its current
		// position, not the one it was first built for.
		holder.tv_marriage_greet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				userrechargecall.call(position);
			}
		});
		return convertView;
	}

	private static class ViewHolder {

		ImageView img_pd;
		TextView xiangou;
		TextView title;
		TextView tv_age;
		TextView tv_address;
		TextView tv_height;
		TextView tv_marriage_greet;
		TextView tv_education;


	}
}
