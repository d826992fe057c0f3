/*
 * Shows contacts from String maps as items with a picture, name, phone number and address, and
 * reports taps on each item's phone icon through CallBackPosition with the item's position. New
 * items are inflated and their children cached in a Viewholder tag, while recycled ones are
 * rebound. Rows need non-null img, name, tel and address values.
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
import com.raldanex.utils.CallBackPosition;

import java.util.HashMap;
import java.util.List;

public class NonlocalItemAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, String>> data;
	private CallBackPosition callBackPosition;
	
	public NonlocalItemAdapter(Context context,List<HashMap<String, String>> data,CallBackPosition callBackPosition) {
		this.context = context;
		this.data = data;
		this.callBackPosition=callBackPosition;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		Viewholder holder=new Viewholder();
		
	if (convertView==null) {
		convertView=LayoutInflater.from(context).inflate(R.layout.nonlocal_item2, null);
		holder.tv_address=(TextView) convertView.findViewById(R.id.tv_nonlocal_address_name);
		holder.tv_name =(TextView) convertView.findViewById(R.id.tv_nonlocal_username);
		holder.tv_phone= (TextView) convertView.findViewById(R.id.tv_nonlocal_phonenumber);
		holder.img_pd  = (ImageView) convertView.findViewById(R.id.iv_nonlocal_icon);
		holder.iv_nonlocal_phone=(ImageView) convertView.findViewById(R.id.iv_nonlocal_phone);
		convertView.setTag(holder);
	}else{
		holder=(Viewholder) convertView.getTag();
	}
		// No empty-URL check is made here; every row's img goes straight to ImageUtils with 200
		// and 200.
		ImageUtils.loadImageByURL(data.get(position).get("img").toString(),holder.img_pd, 200, 200, context);
		holder.tv_name.setText(data.get(position).get("name").toString());
		holder.tv_phone.setText(data.get(position).get("tel").toString());
		holder.tv_address.setText(data.get(position).get("address").toString());
		// The listener is set again on every bind so that the captured position matches the row
		// this recycled view now shows.
		holder.iv_nonlocal_phone.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				callBackPosition.callback(position);
				
			}
		});
		return convertView;
	}

	/**
	 * Holds the views found once per inflated item.
	 */
	public class Viewholder{
		private ImageView img_pd;
		private TextView tv_name;		
		private TextView tv_phone;
		private TextView tv_address;
		private ImageView iv_nonlocal_phone;
	}
}
