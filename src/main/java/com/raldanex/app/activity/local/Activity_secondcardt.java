/*
 * Shows a car detail screen: initUI inflates the layout, sets the title and attaches a
 * banjianrecAdapter to listView2. It also builds an ArrayAdapter from four fixed labels and a
 * SimpleAdapter over getData's five empty maps, but the list displays banjianrecAdapter.
 */
package com.raldanex.app.activity.local;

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
 * 汽车详情
 * 
 */
public class Activity_secondcardt extends MyBaseActivity {

	private SimpleAdapter simpleAdapter;
	private List<Map<String, Object>> dataList;
	private MyListView listView2;
	private ArrayAdapter<String> arr_adapter;

	/**
	 * Appends five empty maps on each call and needs dataList assigned first, which initUI does
	 * just before using it.
	 */
	private List<Map<String, Object>> getData() {
		// 生成动态数组，并且转入数据
		for (int i = 0; i < 5; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;
	}

	public void ayClick(View View) {
		this.finish();
	};

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_locasecondcardt);
		setTitle("汽车详情");
		hidesearchicon();
		listView2 = (MyListView) findViewById(R.id.listView1);

		String[] arr_data = { "列表1", "列表2", "列表3", "列表4" };
		// 构建Adapter
		dataList = new ArrayList<Map<String, Object>>();
		banjianrecAdapter ad = new banjianrecAdapter(getApplicationContext());
		arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arr_data);
		// The empty target id array means no keys are bound to views in each row.
		simpleAdapter = new SimpleAdapter(this, getData(), R.layout.ershoufangxxilistview, new String[] { "image",
				"text", "text2", "text3", "text4" }, new int[] {});

		// 加载Adapter
		listView2.setAdapter(ad);

	}

	@Override
	public void regUIEvent() {

	}

}
