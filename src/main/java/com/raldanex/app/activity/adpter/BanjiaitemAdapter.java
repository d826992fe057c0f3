/*
 * Fills rows with a title, an address, an image and a star-rating picture chosen from each item's
 * "rank" string. Rows reuse a ViewHolder kept in the view tag. On each bind, every value is read
 * again from the map at the row's position.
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
import java.util.HashMap;

/**
 * 搬家
 */
public class BanjiaitemAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, Object>> data;
	ImageLoader imageLoader;

	public BanjiaitemAdapter(Context context,
			ArrayList<HashMap<String, Object>> hotel_list) {
		this.context = context;
		this.data = hotel_list;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		// getItem returns null for every position, so row data is reached only through the list
		// passed to the constructor.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.jiazhengbanjiaitem, null);
			viewHolder.pd_title = (TextView) convertView
					.findViewById(R.id.tv_title);

			viewHolder.img_honestlevel = (ImageView) convertView
					.findViewById(R.id.img_honestlevel);
			viewHolder.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);
			viewHolder.pcimg = (ImageView) convertView.findViewById(R.id.img_pd);
	

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		// The rank is compared as text, not as a number. "" and "0" give zero stars, and "1.00"
		// through "4.00" give one to four stars. Anything else, such as "5.00" or "3", falls
		// through to the five-star image.
		boolean isnull = data.get(position).get("rank")
				.toString().equals("");
		// The single | evaluates both comparisons. A missing rank throws NullPointerException
		// before any image is set.
		if (isnull | data.get(position).get("rank")
				.toString().equals("0"))
		{
			viewHolder.img_honestlevel.setBackgroundResource(R.drawable.starcomments0);
		}else if(data.get(position).get("rank")
				.toString().equals("1.00")){
		
		viewHolder.img_honestlevel.setBackgroundResource(R.drawable.starcomments1);
		}else if(data.get(position).get("rank")
				.toString().equals("2.00")){
	
	viewHolder.img_honestlevel.setBackgroundResource(R.drawable.starcomments2);
		}else if(data.get(position).get("rank")
				.toString().equals("3.00")){
	
	viewHolder.img_honestlevel.setBackgroundResource(R.drawable.starcommnents3);
		}else if(data.get(position).get("rank")
				.toString().equals("4.00")){
	
	viewHolder.img_honestlevel.setBackgroundResource(R.drawable.starcomments4);
		}else{
			
			
			viewHolder.img_honestlevel.setBackgroundResource(R.drawable.starcomments5);
	}
		

		viewHolder.pd_title.setText(data.get(position).get("title")
				.toString());
		// The image is requested for every row at 150 by 150, whatever the img value is.
		ImageUtils.loadImageByURL(data.get(position).get("img").toString(),
				viewHolder.pcimg, 150, 150, context);
		
		// The address text gets a fixed label prefix before the value from the map.
		viewHolder.tv_address.setText("地址 :"
				+ data.get(position).get("address").toString());

		
		return convertView;
	}

	private static class ViewHolder {
		TextView pd_title, tv_address;
		ImageView img_honestlevel,pcimg;

	}

}
