/*
 * Shows a screen listing 20 identical, locally built rows in a pull-to-refresh list, with no
 * network request. initUI inflates the layout, fills the shared data field through getData and
 * attaches a BanjiaitemAdapter. It also sets up four tab text views and three views whose
 * visibility follows the chosen tab. onClick reacts to those tabs by swapping selection and
 * visibility and re-attaching an adapter over the same data. Tapping any row starts
 * Activity_funeraldt.
 */
package com.raldanex.app.activiy.jiazheng;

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

/**
 * 到家服务--丧事aty
 */
public class Activity_funeral extends MyBaseActivity implements
		View.OnClickListener {

	@Override
	public void undateUI(Message msg) {

	}

	private ArrayList<HashMap<String, Object>> data;
	private SimpleAdapter simpleAdapter;
	private PullToRefreshListView listView;
	private ArrayList<HashMap<String, Object>> dataList;
	private ArrayAdapter<String> arr_adapter;

	/**
	 * Replaces data with a new list of 20 maps, each holding the same fixed title string under key
	 * "title". Every adapter created afterwards in this class shows those 20 rows.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 20; i++) {
			String title = "沙井专业殡葬服务公司";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", title);
			data.add(map);
		}
		return data;
	}

	private TextView tv_quanb, tv_huxing, tv_jiage, tv_sxi;
	private View view1, view2, view3;

	/**
	 * Each tab marks itself selected and clears the other three, sets view1, view2 and view3, and
	 * attaches a new BanjiaitemAdapter over the same data, so the rows do not change between tabs.
	 * view1 and view3 are always opposite; for example tv_jiage gives view3 GONE, view1 VISIBLE
	 * and view2 GONE, while tv_huxing gives view3 VISIBLE, view1 GONE and view2 GONE.
	 */
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad = new BanjiaitemAdapter(getApplicationContext(),data);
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
			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(getApplicationContext(),data);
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
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(getApplicationContext(),data);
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
			BanjiaitemAdapter ad4 = new BanjiaitemAdapter(getApplicationContext(),data);
			listView.setAdapter(ad4);
			break;

		}

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_openkeylist);
		setTitle("殡葬");
		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		view3 = findViewById(R.id.view3);
		// Must run before the adapter is built below, because data stays null until this call.
		getData();
		
		listView = (PullToRefreshListView) findViewById(R.id.listView1);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Starts the detail screen with no extras, so every row opens the same page.
				Intent intent = new Intent(Activity_funeral.this,Activity_funeraldt.class);
				startActivity(intent);
			}
			
		});
		BanjiaitemAdapter	ad4 = new BanjiaitemAdapter(getApplicationContext(),data);
		listView.setAdapter(ad4);
		tv_quanb = (TextView) findViewById(R.id.tv_quanb);
		tv_huxing = (TextView) findViewById(R.id.tv_huxing);
		tv_jiage = (TextView) findViewById(R.id.tv_jiage);
		tv_sxi = (TextView) findViewById(R.id.tv_sxi);
		// The starting state matches the tv_quanb case of onClick: that tab selected, view3 and
		// view2 shown, view1 hidden.
		tv_quanb.setSelected(true);
		view3.setVisibility(View.VISIBLE);
		view2.setVisibility(View.VISIBLE);
		view1.setVisibility(View.GONE);

		tv_quanb.setOnClickListener(this);
		tv_huxing.setOnClickListener(this);
		tv_jiage.setOnClickListener(this);
		tv_sxi.setOnClickListener(this);

	}

	@Override
	public void regUIEvent() {

	}

}
