/*
 * Shows a fixed list of five blank rows in a MyListView, using the ershoufangxxilistview row
 * layout through a SimpleAdapter.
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

public class Shangpuxxiactivity extends Activity {

	private SimpleAdapter simpleAdapter;

	private ArrayAdapter<String> arr_adapter;

	private List<Map<String, Object>> dataList;

	private MyListView listView2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shangpuxxiactivtiy);
		listView2 = (MyListView) findViewById(R.id.listView1);
		String[] arr_data = { "列表1", "列表2", "列表3", "列表4" };
		// dataList must exist before getData runs in the SimpleAdapter constructor call, since
		// getData appends to it.
		dataList = new ArrayList<>();
		arr_adapter = new ArrayAdapter<>(this,
				android.R.layout.simple_list_item_1, arr_data);
		// The target id array is empty, so SimpleAdapter binds none of the listed keys and each
		// row shows its layout as inflated.
		simpleAdapter = new SimpleAdapter(this, getData(),
				R.layout.ershoufangxxilistview, new String[] { "image", "text",
						"text2", "text3", "text4" }, new int[] {});
		listView2.setAdapter(simpleAdapter);

	}

	/**
	 * Appends five empty maps to dataList and returns that same list; each call adds five more.
	 */
	private List<Map<String, Object>> getData() {

		for (int i = 0; i < 5; i++) {
			Map<String, Object> map = new HashMap<>();
			dataList.add(map);
		}

		return dataList;
	}

	public void ayClick(View view) {
		finish();
	}
}
