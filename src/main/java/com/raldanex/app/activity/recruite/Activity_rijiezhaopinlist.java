/*
 * Sets up the daily-pay recruitment list screen. initUI inflates the layout, hides the search
 * icon, looks up three views by id and configures the pull-to-refresh list. A tap on any row opens
 * Activity_jianzhidt. The click, event and update overrides are empty, and no adapter is attached
 * in initUI.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Activity_rijiezhaopinlist extends MyBaseActivity implements
		View.OnClickListener {
	private TextView tv_quanb, tv_jiage, tv_huxing, tv_sxi;
	private View view1, view2, view3;
	private PullToRefreshListView listView;
	private List<Map<String, Object>> dataList;
	private SimpleAdapter simpleAdapter;
	private ArrayList<Map<String, String>> data;
	private ArrayAdapter<String> arr_adapter;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_rijiezhaopinlist);
		setTitle("日结招聘");
		aq.id(R.id.img_search).visibility(View.GONE);
		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		view3 = findViewById(R.id.view3);

		// 初始化下拉刷新控件
		data = new ArrayList<Map<String, String>>();
		listView = (PullToRefreshListView) findViewById(R.id.listView1);
		// Mode.BOTH enables both the pull-down and the pull-up gesture on the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position and id are not used, so every row opens the same screen with no extras.
				Intent intent = new Intent(Activity_rijiezhaopinlist.this,
						Activity_jianzhidt.class);
				startActivity(intent);
			}

		});

	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void onClick(View view) {

	}

}
