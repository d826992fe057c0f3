/*
 * Shows the repair detail screen. initUI sets the layout and title and binds a banjianrecAdapter
 * to the list view. It also keeps an array adapter of four labels and a SimpleAdapter over five
 * empty rows in fields.
 */
package com.raldanex.app.activiy.jiazheng;

import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;

import com.lorlania.library.view.MyListView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.raldanex.app.activity.adpter.banjianrecAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 维修详情页面
 *
 */
public class Activity_jiadiandt extends MyBaseActivity {
	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;
	private List<Map<String, Object>> dataList;
	private MyListView listView2;

	/**
	 * Appends five empty maps to dataList and returns it; a call made before initUI creates
	 * dataList would throw NullPointerException.
	 */
	private List<Map<String, Object>> getData() {
		for (int i = 0; i < 5; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;
	}

	public void ayClick(View View){
		finish();
	}

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_jiadiandt);
		setTitle("维修详情");
		listView2 = (MyListView) findViewById(R.id.listView1);
		String[] arr_data = { "列表1", "列表2", "列表3", "列表4" };
		// dataList is created here, before getData fills it for the SimpleAdapter two lines below.
		dataList = new ArrayList<Map<String, Object>>();
		banjianrecAdapter ad = new banjianrecAdapter(getApplicationContext());
		arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arr_data);
		simpleAdapter = new SimpleAdapter(this, getData(), R.layout.ershoufangxxilistview, new String[] { "image", "text", "text2", "text3", "text4" }, new int[] {});
		listView2.setAdapter(ad);
	}

	@Override
	public void regUIEvent() {

	}

}
