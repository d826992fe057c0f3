/*
 * Shows a static detail screen whose list is filled by a SimpleAdapter over five empty rows from
 * getData; nothing is fetched, and ayClick closes the screen with finish.
 */
package com.raldanex.app.activity.estate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;

import com.lorlania.library.view.MyListView;
import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dianmianchushouxxiactivity extends Activity {
	
	

	private MyListView listView2;
	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;
	private List<Map<String,Object>> dataList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianmianchushouxxiactivity);
		listView2=(MyListView) findViewById(R.id.listView1);
		String[] arr_data = {"列表1","列表2","列表3","列表4"};
		dataList = new ArrayList<Map<String,Object>>();
		
		arr_adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,arr_data);	
		// The to array is empty, so the from keys bind to no views and each row shows only its
		// inflated layout.
		simpleAdapter = new SimpleAdapter(this,getData(),R.layout.ershoufangxxilistview,
				new String[]{"image","text","text2","text3","text4"},new int[]{});
		listView2.setAdapter(simpleAdapter);
	}
	/**
	 * Appends five empty maps to dataList on each call and returns that same list.
	 */
	private List<Map<String, Object>> getData(){
		for (int i = 0; i < 5; i++) {
			Map<String,Object> map = new HashMap<String,Object>();
			
			dataList.add(map);
		}
		return dataList;	
			}
	public void ayClick(View View) {
		finish();
	}

}
