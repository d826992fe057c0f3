/*
 * Shows the lock-opening company detail screen. initUI inflates the shared detail layout, sets the
 * title and binds its MyListView to a banjianrecAdapter, and ayClick closes the screen.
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
 * 开锁换锁公司详情页
 */
public class Activity_openkeydt extends MyBaseActivity{

	private MyListView listView2;
	private List<Map<String,Object>> dataList;
	private SimpleAdapter simpleAdapter;
	private ArrayAdapter<String> arr_adapter;

	/**
	 * Appends five empty maps to dataList and returns that same list, so dataList must already
	 * exist; initUI creates it just before it calls this method through the SimpleAdapter
	 * constructor.
	 */
	private List<Map<String,Object>> getData(){

		for (int i = 0; i<5; i++) {
			Map<String, Object> map=new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;
	}
	
	/**
	 * The public signature with a single View argument fits a layout onClick handler; it finishes
	 * the activity and returns no result.
	 */
	public void ayClick(View View){
		finish();
	}
	
	@Override
	public void undateUI(Message msg) {
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjiaxiangqing);
		setTitle("开锁详情");
		listView2 = (MyListView) findViewById(R.id.listView1);

		final String[] arr_data={"列表1","列表2","列表3","列表4"};
		// Must run before getData below, or getData's dataList.add throws NullPointerException.
		dataList=new ArrayList<Map<String, Object>>();
		banjianrecAdapter ad=new banjianrecAdapter(getApplicationContext());
		arr_adapter= new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,arr_data);
		//创建一个SimpleAdapter
			String[] from=new String[]{"image","text","text2","text3","text4"};
		int[] to=new int[]{};
		simpleAdapter=new SimpleAdapter(this, getData(),
				R.layout.ershoufangxxilistview, from, to);
		// The list rows come from the banjianrecAdapter, which is built from the application
		// context rather than from this activity.
		listView2.setAdapter(ad);
	}

	@Override
	public void regUIEvent() {
		
	}

}
