/*
 * Shows category titles in a list, with one selected row in red and all other rows in gray. The
 * selected index is set in the constructor and changed through setPosition, which redraws the
 * rows.
 */
package com.easemob.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterCategroy extends BaseAdapter{
	private Context context;
	/**
	 * Index of the highlighted row; a value outside the list's range leaves every row gray.
	 */
	private int getPosition;
	private ArrayList<HashMap<String, String>> categroyList = new ArrayList<HashMap<String,String>>();

	public AdapterCategroy(Context context,ArrayList<HashMap<String, String>> categroyList,int getPosition){
		this.context = context;
		this.categroyList = categroyList;
		this.getPosition = getPosition;
	}
	
	public void setPosition(int position){
		getPosition = position;
		// The redraw is needed because the colors are only decided in getView.
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn.
		return categroyList == null ? 0 : categroyList.size();	
	}

	@Override
	public Object getItem(int position) {
		return categroyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder holder = null;
		if(view == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_categroy, arg2,false);
			holder.tvCategroy = (TextView) view.findViewById(R.id.tv_categroy);
			view.setTag(holder);
		}else {
			holder =	 (ViewHolder) view.getTag();
		}
		HashMap<String, String> map = categroyList.get(position);
		getData(position,holder,map);
		return view;
	}
	private void getData(int position,ViewHolder holder,HashMap<String, String> map){
		holder.tvCategroy.setText(map.get("title"));
		// With getPosition 2, row 2 turns red; the gray branch is needed so a recycled view that
		// was red before is reset.
		if(position == getPosition){
			holder.tvCategroy.setTextColor(context.getResources().getColor(com.lorlania.library.R.color.red));
		}else {
			holder.tvCategroy.setTextColor(context.getResources().getColor(R.color.text_color_gray));
		}
	}
	static class ViewHolder{
		TextView tvCategroy;
	}
}
