/*
 * Shows a detail screen whose list is filled by banjianrecAdapter, built from the application
 * context. initUI also makes an ArrayAdapter over four fixed labels and a SimpleAdapter over five
 * empty maps, but only banjianrecAdapter is attached to listView2.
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
 * 电脑维修详情
 */
public class Activity_computerfixdt  extends MyBaseActivity {
	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;
	private List<Map<String, Object>> dataList;
	private MyListView listView2;
	/**
	 * Appends five empty maps to dataList; dataList must already exist, which initUI ensures just
	 * before calling it.
	 */
	private List<Map<String,Object>> getData(){
		for (int i=0;i<5;i++){
			Map<String,Object> map=new HashMap<String,Object>();
			dataList.add(map);
		}
		return dataList;
	}
	/**
	 * Closes this screen; its single View parameter matches the form used by layout click
	 * handlers.
	 */
	public void ayClick(View view) {
		this.finish();
	}
	
	@Override
	public void undateUI(Message msg) {}
	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjiaxiangqing);
		setTitle("维修详情");
		
		listView2 = (MyListView) findViewById(R.id.listView1);
		
		String[] arr_data={"列表1","列表2","列表3","列表4"};
		dataList=new ArrayList<Map<String,Object>>();
		banjianrecAdapter ad=new banjianrecAdapter(Activity_computerfixdt.this.getApplicationContext());
		arr_adapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,arr_data);
		simpleAdapter=new SimpleAdapter(this,getData(),R.layout.ershoufangxxilistview,
				new String[]{"image","text","text2","text3","text4"},new int[]{});
		listView2.setAdapter(ad);
	}
	@Override
	public void regUIEvent() {}

}
