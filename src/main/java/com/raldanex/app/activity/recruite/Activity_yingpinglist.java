/*
 * Shows a pull-to-refresh list of 20 placeholder rows under four filter tabs. initUI inflates the
 * layout, looks up the four tab TextViews and the three separator views, fills the data field
 * through getData, and binds it with a BanjiaitemAdapter. onClick marks one tab selected, sets a
 * fixed visibility pattern on view1–view3 and binds a new adapter over the same data list, so the
 * rows look the same on every tab. Tapping any row opens Activity_jianzhidt.
 */
package com.raldanex.app.activity.recruite;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.BanjiaitemAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_yingpinglist extends MyBaseActivity implements View.OnClickListener {

	private PullToRefreshListView listView;
	private SimpleAdapter simpleAdapter;
	private ArrayAdapter<String> arr_adapter;
	private View view1,view2,view3;
	private TextView tv_quanb,tv_huxing,tv_jiage,tv_sxi;
	private ArrayList<HashMap<String, Object>> dataList;

	@Override
	public void undateUI(Message msg) {

	}

	
	private ArrayList<HashMap<String, Object>> data;
	
	/**
	 * Replaces the data field with a new list of 20 maps, each holding the same fixed title under
	 * "title". The returned list is the object now stored in data, so calling this again drops the
	 * earlier list.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 20; i++) {
				String title = "深圳市百事达搬迁公司";
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("title", title);
				data.add(map);
			
		}
		return data;
	}
	@Override
	public void onClick(View v) {
		// Each case selects exactly one tab and clears the other three, then applies its own
		// separator pattern: tv_quanb shows view2 and view3, tv_huxing shows only view3, tv_jiage
		// shows only view1, and tv_sxi shows view1 and view2.
		switch (v.getId()) {
		case R.id.tv_quanb://全部
		
			
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			// Each tab builds a new adapter over the unchanged data list, so switching tabs
			// redraws the same 20 rows.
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
			
		default:
			break;
		}
		
	}


	@Override
	public void initUI() {
		setContentView(R.layout.activity_rijiezhaopinlist);
		setTitle("日结招聘");
		aq.id(R.id.img_search).visibility(View.GONE);
		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		view3 = findViewById(R.id.view3);
		tv_quanb = (TextView) findViewById(R.id.tv_quanb);
		tv_huxing = (TextView) findViewById(R.id.tv_huxing);
		tv_jiage = (TextView) findViewById(R.id.tv_jiage);
		tv_sxi = (TextView) findViewById(R.id.tv_sxi);
		// Must run before the adapter below is built, because data stays null until getData
		// assigns it.
		getData();
		listView = (PullToRefreshListView) findViewById(R.id.listView1);
		listView.setAdapter(new BanjiaitemAdapter(getApplicationContext(), data));
		// Mode BOTH enables pulling from either end, but no refresh listener is registered here.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Every row opens the same screen with no extras, so the tapped position is not
				// passed on.
				Intent intent = new Intent(Activity_yingpinglist.this, Activity_jianzhidt.class);
				startActivity(intent);
			}
		});
		

	}

	@Override
	public void regUIEvent() {

	}

}
