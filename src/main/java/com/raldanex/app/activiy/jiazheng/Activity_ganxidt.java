/*
 * Shows a detail screen. initUI sets the layout, title, type label and a fixed name through
 * base-class setters, then attaches a BaomurecomandAd built from the application context to the
 * MyListView.
 */
package com.raldanex.app.activiy.jiazheng;

import android.os.Message;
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

/** 到家服务--清洗衣物内容详情aty */
public class Activity_ganxidt extends MyBaseActivity {

	@Override
	public void undateUI(Message msg) {

	}

	private SimpleAdapter simpleAdapter;

	private MyListView listView2;


	private ArrayAdapter<String> arr_adapter;

	private List<Map<String, Object>> dataList;

	/**
	 * Appends five empty maps to dataList and returns that same list, so each call makes the list
	 * grow by five.
	 */
	private List<Map<String, Object>> getData() {

		for (int i = 0; i < 5; i++) {
			Map<String, Object> map = new HashMap<String, Object>();

			dataList.add(map);

		}
		return dataList;
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjiaxiangqing);
		setTitle("干洗详情");
		setType("干洗类型");
		setpdname("小美干洗店");

		listView2 = (MyListView) findViewById(R.id.listView1);
		

		String[] arr_data = new String[] { "列表1", "列表2", "列表3", "列表4" };

		// getData appends to this list without a null check, and the SimpleAdapter below calls
		// getData, so this assignment has to stay above it.
		dataList = new ArrayList<Map<String, Object>>();

		BaomurecomandAd ad = new BaomurecomandAd(getApplicationContext());


		arr_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, arr_data);

		simpleAdapter = new SimpleAdapter(this, getData(),
				R.layout.ershoufangxxilistview, new String[] { "image",
						"text", "text2", "text3", "text4" }, new int[] {

				});
		listView2.setAdapter(ad);
		

	}

	@Override
	public void regUIEvent() {

	}


}
