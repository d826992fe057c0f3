/*
 * Base class for adapters backed by a list of string-to-string maps. The row count and item lookup
 * come from that list, and subclasses supply getView using the inflater built in the constructor.
 * It also offers helpers for a SharedPreferences file named "coach" and a single Toast that is
 * reused across calls.
 */
package com.raldanex.app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class RaldanexBaseAdapter extends BaseAdapter {
	protected ArrayList<HashMap<String, String>> dataArrayList;
	protected Context context;
	protected LayoutInflater layoutInflater;
	
	protected Toast toast;
	
	public RaldanexBaseAdapter(
			Context context,
			ArrayList<HashMap<String, String>> dataArrayList){
		this.context = context;
		this.dataArrayList = dataArrayList;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return dataArrayList == null ? 0 : dataArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataArrayList.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);
	
	/**
	 * 获取SharedPreferences信息
	 * */
	public String getPreferences(String key) {
		SharedPreferences preferences = context.getSharedPreferences(
				"coach", Context.MODE_PRIVATE);
		// A missing key returns an empty string.
		String value = preferences.getString(key, "");

		return value;
	}
	
	/**
	 * 保存SharedPreferences信息
	 * */
	public void savePreferences(String key, String value) {
		SharedPreferences prference = context.getSharedPreferences(
				"coach", Context.MODE_PRIVATE);
		prference.edit().clear();
		prference.edit().putString(key, value).commit();
	}
	
	/**短时间显示Toast*/
	public void showToatWithShort(String s){
		// The Toast is created only once, and later calls just change its text. Its duration is
		// fixed by whichever show method ran first, so calling showToatWithShort first makes later
		// showToatWithLong calls short as well.
		if(toast == null){
			toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		}
		toast.setText(s);
		toast.show();
	}
	
	/**长时间显示Toast*/
	public void showToatWithLong(String s){
		if(toast == null){
			toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
		}
		toast.setText(s);
		toast.show();
	}
	

}
