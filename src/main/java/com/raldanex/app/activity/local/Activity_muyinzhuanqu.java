/*
 * Shows a category list screen with four tabs. Each tab changes which of three views are visible
 * and binds a new BanjiaitemAdapter to the same data. initUI fills data with 20 sample rows
 * through getData, but first shows an empty LocalcommercialAdapter, so rows appear only after a
 * tab is clicked. Tapping any row opens Activity_commercialdt with no extras.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.BanjiaitemAdapter;
import com.raldanex.app.activity.adpter.LocalcommercialAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 母婴专区列表
 */
public class Activity_muyinzhuanqu extends MyBaseActivity implements OnClickListener{
	
	private TextView tv_quanb ,tv_sxi ,tv_jiage ,tv_huxing ;
	private ArrayList<HashMap<String,Object>> data;
	private ArrayList<HashMap<String,Object>> dataList;
    private PullToRefreshListView listView;
    private View view1 ,view2 ,view3 ;
    private SimpleAdapter simpleAdapter;
    private ArrayAdapter<String> arr_adapter;
    /**
     * Replaces data with a new list of 20 rows, each holding only a title key set to the same
     * text. initUI calls it before the list is built.
     */
    public ArrayList<HashMap<String,Object>> getData(){
    	data = new ArrayList<HashMap<String,Object>>();
    	for (int i = 0; i < 20; i++) {
    		String title = "深圳市百事达搬迁公司";
    		HashMap<String,Object> map = new HashMap<String,Object>();
    		map.put("title", title);
    		data.add(map);
		}    	
    	return data;
    }
	@Override
	public void onClick(View arg0) {
		// Tab table: tv_quanb shows view2 and view3, tv_huxing shows only view3, tv_jiage shows
		// only view1, and tv_sxi shows view1 and view2. In each case only the clicked tab is
		// selected, and a new adapter is made over data.
		switch (arg0.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad = new BanjiaitemAdapter(getApplicationContext(), data);
			listView.setAdapter(ad);
			break;
		case R.id.tv_huxing:
			tv_sxi.setSelected(false);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(true);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(getApplicationContext(), data);
			listView.setAdapter(ad2);
			break;
		case R.id.tv_jiage:
			tv_jiage.setSelected(true);
			tv_quanb.setSelected(false);
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(getApplicationContext(), data);
			listView.setAdapter(ad3);
			break;
		case R.id.tv_sxi:
			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad4 = new BanjiaitemAdapter(getApplicationContext(), data);
			listView.setAdapter(ad4);
			break;
		}
	}
	@Override
	public void undateUI(Message msg) {
	}
	@Override
	public void initUI() {
		setContentView(R.layout.activity_localpifalist);
		setTitle("母婴专区");
		hidesearchicon();
		getData();
		listView = (PullToRefreshListView) findViewById(R.id.listView1);
		listView.setMode(Mode.BOTH);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(Activity_muyinzhuanqu.this,Activity_commercialdt.class);
				startActivity(intent);
			}
		});
		// Starts with an empty list, so the screen shows no rows until a tab swaps in an adapter
		// over data.
		ArrayList<Map<String,Object>> data1 = 
				new ArrayList<Map<String,Object>>();
		LocalcommercialAdapter ad4 = new LocalcommercialAdapter(getApplicationContext(), data1);
		listView.setAdapter(ad4);
	}
	@Override
	public void regUIEvent() {
		
	}
}
