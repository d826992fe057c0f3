/*
 * Shows the digital-repair company detail screen. initUI inflates the shared detail layout, sets
 * the title, the type label and the shop name, and binds its MyListView to a BaomurecomandAd.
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
 * 数码维修公司详情页
 */
public class Activity_shumadt extends MyBaseActivity{

	private MyListView listView2;
	private List<Map<String,Object>> dataList;
	private SimpleAdapter simpleAdapter;
	private ArrayAdapter<String> arr_adapter;

	/**
	 * Appends five empty maps to dataList and returns it, so dataList must be created first;
	 * initUI does this before passing the result to the SimpleAdapter.
	 */
	private List<Map<String,Object>> getData(){

		for (int i = 0; i<5; i++) {
			Map<String, Object> map=new HashMap<String, Object>();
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
		setTitle("数码维修详情");
		// setType and setpdname are called with fixed strings before the list is set up.
		setType("维修类型");
		setpdname("示范电子修理铺");
		listView2 = (MyListView) findViewById(R.id.listView1);

		final String[] arr_data={"列表1","列表2","列表3","列表4"};
		// Must come before getData is called below, or its add throws NullPointerException.
		dataList=new ArrayList<Map<String, Object>>();
		BaomurecomandAd ad=new BaomurecomandAd(getApplicationContext());
		arr_adapter= new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,arr_data);
		//创建一个SimpleAdapter
			String[] from=new String[]{"image","text","text2","text3","text4"};
		int[] to=new int[]{};
		simpleAdapter=new SimpleAdapter(this, getData(),
				R.layout.ershoufangxxilistview, from, to);
		// The list rows come from the BaomurecomandAd, which is built from the application
		// context.
		listView2.setAdapter(ad);
	}

	@Override
	public void regUIEvent() {
		
	}

}
