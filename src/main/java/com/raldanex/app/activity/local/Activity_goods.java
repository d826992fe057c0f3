/*
 * Shows one shop's dishes in a grid inside a pull-to-refresh scroll view, loaded page by page from
 * the waimai_goods endpoint for the bid passed in the launching intent. getdate builds a fresh
 * parameter map on each call with page, order and bid. ActivityCommunicateListCallback appends the
 * reply's dishes to data and binds a new GoodAdapter to the grid whenever data is non-empty. Sort
 * methods and pull-down reset page to 1 and clear data so the reply replaces the grid, while
 * pull-up increments page and appends.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.socialize.utils.Log;
import com.raldanex.app.activity.adpter.GoodAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商家菜名
 */
public class Activity_goods extends MyBaseActivity implements View.OnClickListener {
	/**
	 * Dish rows with keys title, price and img; kept across pull-up pages and cleared on pull-down
	 * and on sorting.
	 */
	private ArrayList<HashMap<String, Object>> data;

	/**
	 * Null until the first reply that leaves data non-empty, hence the null checks before it is
	 * notified.
	 */
	private GoodAdapter goodAdapter;
	Map<String, String> params;
	/**
	 * Set only by the four sort methods; the first load passes "1" to getdate directly.
	 */
	private String order;
	private MyGridView gv_down_goods;
	String type;
	int page = 1;
	private TextView tv_title;
	private PullToRefreshScrollView mygoods;
	private LinearLayout nonetLayout;


	@Override
	public void undateUI(Message msg) {

	}

	private class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			dimissProgressDialog();
			mygoods.onRefreshComplete();
			Log.e("object---",String.valueOf(object));
			try {
				// A null reply makes getString throw, and the catch below ends the callback before
				// the empty-list toast.
				if (object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("data");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("title", obj.get("title"));
						map.put("price", obj.get("price"));
						map.put("img", obj.get("img"));
						data.add(map);
					}
				
				} 

				// A new adapter is built and bound on every non-empty reply, so after a pull-up
				// the grid redraws all pages held in data; when data is still empty the toast is
				// shown instead.
				if(data.size()>0){
					goodAdapter = new GoodAdapter(Activity_goods.this,data);
					gv_down_goods.setAdapter(goodAdapter);
					goodAdapter.notifyDataSetChanged();
				}else{
					showToatWithShort("此商家暂未上传菜品");
				}
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	private void getdate(String order) {
		showProgressDialog("数据正在加载，请稍等", false);
		// This local map hides the params field, so only the page, order and bid set here are
		// sent.
		HashMap<String, String> params = new HashMap<>();
		params.put("page", page + "");
		params.put("order", order);
		// bid is read from the intent on every call, so every page and sort stays on the shop this
		// screen was opened for.
		params.put("bid", getIntent().getStringExtra("bid"));
		aq.ajax(APPContext.scyuexiURL + "waimai_goods", params, JSONObject.class,new ActivityCommunicateListCallback());
		Log.e("waimai_goods", APPContext.scyuexiURL + "waimai_goods" + "&bid=601&page=" + page);
		
	}

	@Override
	public void initUI() {

		setContentView(R.layout.activity_shangjianame);
		nonetLayout= (LinearLayout) findViewById(R.id.nonet);
		// Only shows the no-network layout; loading still proceeds.
		if(!NetUtil.CheckNetworkAvailable(this)){
			nonetLayout.setVisibility(View.VISIBLE);
		}
		mygoods= (PullToRefreshScrollView) findViewById(R.id.mygoods);
		type = getIntent().getStringExtra("type");
		tv_title= (TextView) findViewById(R.id.tv_title);
		setTitle("菜名");
		hidesearchicon();
		// Filled here, but getdate builds its own map for each request.
		params = new HashMap<>();
		params.put("bid", getIntent().getStringExtra("bid"));
		
		gv_down_goods= (MyGridView) findViewById(R.id.gv_down_goods);
		params.put("page", page + "");

		hidesearchicon();
		data = new ArrayList<HashMap<String, Object>>();
		mygoods.setMode(PullToRefreshBase.Mode.BOTH);
		mygoods.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mygoods.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mygoods.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		getdate("1");
		gv_down_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Every cell opens the same Activity_waimaidt page, passing on this screen's bid
				// and type rather than anything from the tapped dish.
				Intent intent=new Intent(Activity_goods.this,Activity_waimaidt.class);
				intent.putExtra("bid", getIntent().getStringExtra("bid"));
				intent.putExtra("type", getIntent().getStringExtra("type"));
				startActivity(intent);
			}
		});

		mygoods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// page must be 1 before getdate runs, because getdate reads the field when it
				// builds the request.
				page = 1;
				data.clear();
				if (goodAdapter != null) {
					goodAdapter.notifyDataSetChanged();
				}
				showProgressDialog("数据正在加载，请稍等", false);
				getdate(order);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Example: with page at 1, this requests page 2 and the callback appends its
				// dishes to those already in data.
				page++;
				showProgressDialog("数据正在加载，请稍等", false);
				getdate(order);
			}
		});
	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void onClick(View v) {

	}


	/**
	 * 刷新
	 * 
	 * @param view
	 */
	public void shuaxin(View view) {
		initUI();
	}

	/**
	 * 最热
	 * 
	 * @param view
	 */
	public void zuire(View view) {
		order = "2";
		// Resetting page, clearing rows and notifying any existing adapter make the new sort start
		// from its first page with an empty grid.
		page = 1;
		data.clear();
		if (goodAdapter != null) {
			goodAdapter.notifyDataSetChanged();
		}
		getdate(order);
	}

	/**
	 * 最新
	 * 
	 * @param view
	 */
	public void zuixin(View view) {
		order = "1";
		page = 1;
		data.clear();
		if (goodAdapter != null) {
			goodAdapter.notifyDataSetChanged();
		}
		getdate(order);
	}

	/**
	 * 价格升序
	 * 
	 * @param view
	 */
	public void priceup(View view) {
		order = "3";
		page = 1;
		data.clear();
		if (goodAdapter != null) {
			goodAdapter.notifyDataSetChanged();
		}
		getdate(order);
	}

	/**
	 * 价格降序
	 * 
	 * @param view
	 */
	public void pricedown(View view) {
		order = "4";
		page = 1;
		data.clear();
		if (goodAdapter != null) {
			goodAdapter.notifyDataSetChanged();
		}
		getdate(order);
	}
}
