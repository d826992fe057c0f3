/*
 * Shows a repair detail screen: initUI fills the shared detail layout with a fixed title, type
 * label and provider name through base-class setters, then binds the list view to a
 * BaomurecomandAd adapter built from the application context. The other overrides are empty hooks.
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

public class Activity_watershuidiandt extends MyBaseActivity {
	private MyListView listView2;
	private ArrayAdapter<String> arr_adapter;

	private List<Map<String, Object>> dataList;
	private SimpleAdapter simpleAdapter;

	/**
	 * Appends five empty maps to the existing dataList and returns that same list, so initUI must
	 * create dataList before the SimpleAdapter call runs this, or the add throws
	 * NullPointerException.
	 */
	private List<Map<String, Object>> getData() {
		for (int i = 0; i < 5; i++) {
			Map<String, Object> map = new HashMap<String, Object>();

			dataList.add(map);
		}
		return dataList;
	}

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjiaxiangqing);
		setTitle("维修详情");
		setType("维修类型");
		setpdname("顺通水电维修公司");
		listView2 = (MyListView) findViewById(R.id.listView1);
		String[] arr_data = { "列表1", "列表2", "列表3", "列表4" };
		dataList = new ArrayList<Map<String, Object>>();
		BaomurecomandAd ad = new BaomurecomandAd(getApplicationContext());
		arr_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, arr_data);
		simpleAdapter = new SimpleAdapter(this, getData(),
				R.layout.ershoufangxxilistview, new String[] { "image", "text",
						"text2", "text3", "text4" }, new int[] { });

		listView2.setAdapter(ad);

	}

	@Override
	public void regUIEvent() {
	}

}
