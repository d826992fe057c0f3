/*
 * Sets up a static 房屋维修 detail screen with no network request. initUI applies the layout, the
 * title, type label and company name through MyBaseActivity helpers, then sets a BaomurecomandAd
 * built from the application context on listView2. The undateUI and regUIEvent hooks are left
 * empty.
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

//家政，，，房屋维修详情
public class Activity_housefixdt extends MyBaseActivity {

	
	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;
	private List<Map<String,Object>> dataList;
	private MyListView listView2;

	
	/**
	 * Adds five empty maps to dataList and returns the same list; it relies on initUI having
	 * assigned dataList first.
	 */
	private List<Map<String, Object>> getData(){
		for(int i=0;i<5;i++){

			Map<String, Object> map = new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;
	}


	@Override
	public void undateUI(Message msg) {
	
	}

	@Override
	public void initUI()
	{
		setContentView(R.layout.activity_banjiaxiangqing);
		setTitle("房屋维修详情");
		setType("维修类型");
		setpdname("房间装修，维修务公司");
		listView2 = (MyListView) findViewById(R.id.listView1);

		
		String [] arr_data = {"列表1","列表2","列表3","列表4"};
		// Assigned here because getData, called in the SimpleAdapter line below, appends to
		// dataList.
		dataList = new ArrayList<Map<String, Object>>();
		BaomurecomandAd bmad = new BaomurecomandAd(getApplicationContext());
			arr_adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,arr_data);
		simpleAdapter = new SimpleAdapter(this, getData(),R.layout.ershoufangxxilistview,new String[]{"image","text","text2","text3","text4"},new int[]{});
		listView2.setAdapter(bmad);

	};

	@Override
	public void regUIEvent()
	{

	}    

}
