/*
 * Shows a detail screen for air-conditioner repair with a fixed title, type label and shop name,
 * and binds listView2 to a BaomurecomandAd adapter. It also builds an ArrayAdapter over four fixed
 * labels and a SimpleAdapter over five empty maps from getData.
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

/**
 * 家政空调维修详情
 */
public class Activity_kongtiaofixdt extends MyBaseActivity {
	private MyListView listView2;
	private List<Map<String, Object>> dataList;
	private SimpleAdapter simpleAdapter;
	private ArrayAdapter<String> arr_adapter;
	/**
	 * Appends five empty maps to dataList and returns that same list; dataList must already exist,
	 * so initUI creates it first.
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
		setTitle("空调维修详情");
		setType("维修类型");
		setpdname("某某管道维修部");
		listView2 = (MyListView) findViewById(R.id.listView1);
		String[] arr_data = { "列表1", "列表2", "列表3", "列表4" };
		// Must come before the SimpleAdapter line, whose getData call appends to this list.
		dataList = new ArrayList<Map<String, Object>>();

		BaomurecomandAd ad = new BaomurecomandAd(getApplicationContext());
		arr_adapter = new ArrayAdapter<String>(Activity_kongtiaofixdt.this, android.R.layout.simple_list_item_1, arr_data);
		simpleAdapter = new SimpleAdapter(Activity_kongtiaofixdt.this,
				getData(), R.layout.ershoufangxxilistview, new String[] {
						"image", "text", "text2", "text3", "text4" },
				new int[] {

				});

		listView2.setAdapter(ad);

	}

	@Override
	public void regUIEvent() {

	}

}
