/*
 * Shows a detail layout with a fixed title and attaches a BaomurecomandAd adapter to its list; it
 * fetches nothing from the network.
 */
package com.raldanex.app.activiy.jiazheng;

import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;

import com.lorlania.library.view.MyListView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.raldanex.app.activity.adpter.BaomurecomandAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_baomudt extends MyBaseActivity {
	private ArrayAdapter<String> arr_adapter;
	private MyListView listView2;
	private List<Map<String, Object>> dataList;
	private SimpleAdapter simpleAdapter;

	/**
	 * Appends five empty maps to dataList, so dataList must be created first, as initUI does just
	 * before the SimpleAdapter call.
	 */
	private List<Map<String, Object>> getData() {
		for (int i = 0; i < 5; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;
	}

	/**
	 * Closes the screen; the parameter is named View, which hides the class name inside this
	 * method.
	 */
	public void ayClick(View View) {
		finish();
	}

	// 更新UI
	@Override
	public void undateUI(Message msg) {

	}

	// 初始化view空间
	@Override
	public void initUI() {
		setContentView(R.layout.activity_baomuxiangqing);
		setTitle("搬家详情");

		listView2 = (MyListView) findViewById(R.id.listView1);
		String[] arr_data = new String[] { "列表1", "列表2", "列表3", "列表4" };
		dataList = new ArrayList<Map<String, Object>>();
		BaomurecomandAd myAdapter = new BaomurecomandAd(
				getApplicationContext());
		arr_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, arr_data);
		simpleAdapter = new SimpleAdapter(this, getData(),
				R.layout.ershoufangxxilistview, new String[] { "image", "text",
						"text2", "text3", "text4" }, new int[] {});
		// Only this adapter is attached to the list; arr_adapter and simpleAdapter are kept in
		// fields.
		listView2.setAdapter(myAdapter);
	}

	@Override
	public void regUIEvent() {

	}
}
