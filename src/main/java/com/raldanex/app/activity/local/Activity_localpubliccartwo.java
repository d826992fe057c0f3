/*
 * Shows a list of entries for the subcategory whose name arrives as the "title" intent extra, with
 * a banner strip above it inside a pull-to-refresh scroll view. initUI fetches banner images
 * through getimglis using a three-level category map. It then passes the list view, adapter,
 * title, row list, scroll view and sort order to the inherited getListdate, which receives the
 * same row list the adapter shows. The four sort handlers change order, empty the rows and call
 * getListdate again, and shuaxin reruns initUI. Tapping a row opens Activity_localpubliccardttwo
 * with that row's "bid".
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raldanex.app.activity.adpter.BanjiaitemAdapter;
import com.raldanex.app.activity.adpter.Localpubliccartwo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Activity_localpubliccartwo extends MyBaseActivity implements
		View.OnClickListener {
	private MyListView listView;
	private TextView tv_quanb, tv_huxing, tv_jiage, tv_sxi;
	private View view1, view2, view3;
	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;
	private ArrayList<HashMap<String, Object>> data;
	private ArrayList<HashMap<String, Object>> dataList;
	/**
	 * Adapter over dataList; the sort handlers clear dataList and notify this adapter before each
	 * reload.
	 */
	Localpubliccartwo ad4;
	String title;
	private ViewPagerLoading myviewpager;
	private LinearLayout nonetLayout;
	/**
	 * Also takes 3 and 4 from priceup and pricedown; the value it holds is passed to each
	 * getListdate call, and shuaxin keeps it because initUI does not reset it.
	 */
	String order = "1";// 1表示最新，2表示最热
	private PullToRefreshScrollView sc_qcfw;
	private RelativeLayout rl_qcmr;

	/**
	 * Replaces data with 20 new maps, each holding the same "title" string under one key;
	 * data.size() is 20 after every call and does not grow across calls.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 20; i++) {
			String title = "云帆家政服务社";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", title);

			data.add(map);
		}
		return data;
	}

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_localsecondcarlist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// The no-network layout is only made visible here; nothing in this class hides it again,
		// and the loading below still runs either way.
		if (!NetUtil.CheckNetworkAvailable(Activity_localpubliccartwo.this)) {
			nonetLayout.setVisibility(LinearLayout.VISIBLE);
		}
		// title is null if the extra is absent; it is used as the screen title, as the class3
		// banner filter and as an argument to getListdate.
		title = getIntent().getStringExtra("title");
		setTitle(title);
		ViewPagerLoading myviewp = getViewpagerloading(R.id.vp_jiazheng);
		// Banner lookup key: fixed first and second levels plus the subcategory title as the third
		// level.
		Map<String, String> params = new HashMap<String, String>();
		params.put("class1", "本地服务");
		params.put("class2", "汽车服务");
		params.put("class3", title);
		this.getimglis(params, myviewp);
		listView = (MyListView) findViewById(R.id.listView1);
		rl_qcmr = (RelativeLayout) findViewById(R.id.srl_qcmr);
		sc_qcfw = (PullToRefreshScrollView)findViewById(R.id.sc_qcfw);
		this.lunbotu(rl_qcmr);
		// BOTH allows pulling from the top and from the bottom of the scroll view.
		sc_qcfw.setMode(PullToRefreshBase.Mode.BOTH);
		sc_qcfw.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		sc_qcfw.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		sc_qcfw.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		// A new list and adapter are made on every initUI call, including from shuaxin, so rows
		// from an earlier load are dropped rather than appended to.
		dataList = new ArrayList<HashMap<String, Object>>();
		ad4 = new Localpubliccartwo(getApplicationContext(), dataList);
		getListdate(listView, ad4, title,dataList,sc_qcfw,order);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Activity_localpubliccartwo.this,
						Activity_localpubliccardttwo.class);
				// The clicked row must be a Map with a non-null "bid" entry, or toString throws a
				// NullPointerException.
				intent.putExtra(
						"bid",
						((Map<String, Object>) parent
								.getItemAtPosition(position)).get("bid").toString());
				startActivity(intent);
			}
		});
		listView.setAdapter(ad4);
	}

	@Override
	public void regUIEvent() {

	}
	/**
	 * Clearing the list and notifying the adapter before the reload empties the screen at once, so
	 * rows in the old order are not left visible while getListdate runs.
	 */
	public void zuire(View view){
		order = "2";//表示最热
		dataList.clear();
		ad4.notifyDataSetChanged();
		getListdate(listView, ad4, title,dataList,sc_qcfw,order);
	}
	public void zuixin(View view){
		order = "1";//表示最新
		dataList.clear();
		ad4.notifyDataSetChanged();
		getListdate(listView, ad4, title,dataList,sc_qcfw,order);
	}
	/**
	 * priceup and pricedown follow the same clear-then-reload steps, with order 3 and 4.
	 */
	public void priceup(View view){
		order = "3";
		dataList.clear();
		ad4.notifyDataSetChanged();
		getListdate(listView, ad4, title,dataList,sc_qcfw,order);
	}
	public void pricedown(View view){
		order = "4";
		dataList.clear();
		ad4.notifyDataSetChanged();
		getListdate(listView, ad4, title,dataList,sc_qcfw,order);
	}

	/**
	 * Rebuilds the whole screen, including setContentView, banners and a fresh adapter, using the
	 * current order.
	 */
	public void shuaxin(View view) {
		initUI();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);

			BanjiaitemAdapter ad = new BanjiaitemAdapter(
					getApplicationContext(), data);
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

			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(
					getApplicationContext(), data);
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
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(
					getApplicationContext(), data);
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
			BanjiaitemAdapter ad4 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			listView.setAdapter(ad4);
			break;

		}

	}
}
