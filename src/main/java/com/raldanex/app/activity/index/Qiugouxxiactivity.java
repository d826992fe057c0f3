/*
 * Fills a list with five placeholder rows and closes when ayClick is called. getData appends five
 * empty maps to dataList. The SimpleAdapter gets an empty target-id array, so no key is copied
 * into any view, and each row shows the ershoufangxxilistview layout exactly as designed.
 */
package com.raldanex.app.activity.index;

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

public class Qiugouxxiactivity extends Activity {
	private  MyListView listView2;
	private List<Map<String, Object>> dataList;
	private  SimpleAdapter simpleAdapter;
	private ArrayAdapter<String> arr_adapter; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qiugouxxiactivity);
		listView2=(MyListView)findViewById(R.id.listView1);
		String[] arr_data = {"列表1","列表2","列表3","列表4"}; 
		dataList = new ArrayList<Map<String, Object>>();
		arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arr_data);
		simpleAdapter = new SimpleAdapter(this, getData(), R.layout.ershoufangxxilistview, 
				new String[]{"image","text","text2","text3","text4"}, 
				new int[]{});
		listView2.setAdapter(simpleAdapter);
	}
	
	
	/**
	 * Appends to dataList instead of replacing it. dataList must already exist, and calling this a
	 * second time would give ten rows.
	 */
	private List<Map<String, Object>> getData() {
		for(int i=0;i<5;i++){
			Map<String, Object> map=new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;
	}
	
	//返回按钮被点击
	public void ayClick(View View) {
		// Closes this screen and returns to whatever activity started it.
		finish();
	}
}
