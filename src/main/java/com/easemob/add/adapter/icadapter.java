/*
 * Shows a grid of category icons. Each cell's map gives a drawable id under "image" and a name
 * under "text". getView sets both on a reused cell whose views are cached in a ViewHolder. The
 * second-page and third-page adapters extend it without changes.
 */
package com.easemob.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screen's category grid (first page). Each map holds "image", a drawable id, and
 * "text", the category name.
 */
public class icadapter extends BaseAdapter{

	private Context context;
	private ArrayList<HashMap<String, Object>> data;

	public icadapter(Context context,ArrayList<HashMap<String, Object>> data){
		this.context=context;
		this.data=data;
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
		if (convertView==null) {
			holder=new ViewHolder();
			// The icons come from local drawable resources, so nothing here loads over the
			// network.
			convertView=LayoutInflater.from(context).inflate(R.layout.item_home_icon, null);
			holder.img_icon=(ImageView) convertView.findViewById(R.id.img_home_icon);
			holder.tv_name=(TextView) convertView.findViewById(R.id.tv_home_icon_name);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// The cast requires an Integer drawable id under "image". Any other type throws a
		// ClassCastException, and null throws a NullPointerException on unboxing.
		holder.img_icon.setImageResource((Integer) data.get(position).get("image"));
		holder.tv_name.setText(data.get(position).get("text").toString());
		return convertView;
	}

	static class ViewHolder{
		ImageView img_icon;
		TextView tv_name;
	}
}
