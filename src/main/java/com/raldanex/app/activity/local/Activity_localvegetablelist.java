/*
 * Shows a paged, pull-to-refresh list of local listings fetched from the "bendi_shucai" endpoint,
 * filtered by the "fenlei" extra and sortable by an order code. initUI builds the list and sends
 * the first request. Pull-down, pull-up and the four sort handlers each change the shared params
 * map (page, order) and reuse ActivityCommunicateListCallback, which appends each reply's rows to
 * data. A handler whose reply should replace the rows must clear data before requesting, as
 * pull-down and the sort handlers do.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.BanjiaitemAdapter;
import com.raldanex.app.activity.adpter.LocalcanyinmeishiAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_localvegetablelist extends MyBaseActivity implements
		View.OnClickListener {
	private PullToRefreshListView listView;
	private LocalcanyinmeishiAdapter ad;
	/**
	 * Current page number, sent as "page"; pull-down and sorting reset it to 1, and pull-up
	 * increments it.
	 */
	private int page = 1;
	/**
	 * One parameter map is shared by every request, so "type1", "page" and "order" values set
	 * earlier carry into later calls until they are overwritten.
	 */
	Map<String, Object> params = new HashMap<String, Object>();
	private LinearLayout nonetLayout;
	private ArrayList<HashMap<String, Object>> data;
	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;
	private ArrayList<HashMap<String, Object>> dataList;
	private TextView tv_sxi;
	private TextView tv_quanb;
	private TextView tv_jiage;
	private TextView tv_huxing;
	private View view1;
	private View view2;
	private View view3;
	/**
	 * Sort code sent as "order"; it is unset until a sort handler runs, so the first request from
	 * initUI passes null.
	 */
	private String order;

	/**
	 * Turns a JSON reply into rows of data; it never clears data, so each reply is appended after
	 * the rows already there.
	 */
	private final class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject values, AjaxStatus status) {
			// Stops the refresh indicator first, so it ends on every reply, including failed or
			// malformed ones.
			listView.onRefreshComplete();
			try {
				// Only status "1" counts as success; a null reply, such as after a failed request,
				// or any other status shows the server-error toast.
				if (values != null && values.getString("status").equals("1")) {
					JSONArray array = values.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						// Each row keeps the eight fields the adapter reads; obj.get throws
						// JSONException if one is absent, which stops the loop and leaves this
						// reply's earlier rows in data.
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("img", obj.get("img"));
						map.put("bid", obj.get("bid"));
						map.put("title", obj.get("title"));
						map.put("shop_price", obj.get("shop_price"));
						map.put("tel", obj.get("tel"));
						map.put("address", obj.get("address"));
						map.put("danwei", obj.get("danwei"));
						map.put("pinfen", obj.get("pinfen"));
						data.add(map);

					}
					ad.notifyDataSetChanged();
					listView.onRefreshComplete();
					dimissProgressDialog();
				} else {
					showToatWithShort("服务器异常");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Stores the order in params, redraws the list and requests the endpoint with all current
	 * params; the rows arrive later through the callback.
	 */
	public void getData(String order) {
		showProgressDialog("正在加载数据", true);
		params.put("order", order);
		ad.notifyDataSetChanged();
		aq.ajax(APPContext.raldanexURL + "bendi_shucai", params, JSONObject.class,
				new ActivityCommunicateListCallback());
	}

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_localpifalist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// Only shows the offline layout; loading still goes ahead.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(android.widget.LinearLayout.VISIBLE);
		}
		Intent intent = getIntent();
		 hidesearchicon();
		// The category from the launching intent is both the screen title and the "type1" filter.
		String str = intent.getStringExtra("fenlei");
		this.setTitle(str);
		params.put("type1", str);
		params.put("page", page);
		listView = (PullToRefreshListView) findViewById(R.id.listView1);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Activity_localvegetablelist.this,
						Activity_waimaidt.class);
				// The position counts the header row that the pull-to-refresh list adds above the
				// items, so position - 1 indexes data; e.g. the first item arrives as 1 and maps
				// to data.get(0).
				String bid = (String) data.get(position - 1).get("bid");
				intent.putExtra("bid", bid);
				startActivity(intent);
			}
		});
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		listView.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		listView.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		// data and ad must exist before getData runs, because the callback writes into data and
		// notifies ad.
		data = new ArrayList<HashMap<String, Object>>();
		ad = new LocalcanyinmeishiAdapter(getApplicationContext(), data);
		listView.setAdapter(ad);
		getData(order);

		/**
		 * 上拉加载，下拉刷新事件处理
		 */
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				// Pull-down restarts from page 1 and clears the rows, so the reply replaces them
				// instead of adding to them.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				aq.ajax(APPContext.raldanexURL + "bendi_shucai", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-up asks for the next page; e.g. after two pull-ups page is 3, and its rows
				// are appended below pages 1 and 2.
				page++;
				params.put("page", page + "");
				showToatWithLong("nimeide");
				aq.ajax(APPContext.raldanexURL + "bendi_shucai", params,
						JSONObject.class, new ActivityCommunicateListCallback());

			}
		});

	}

	/**
	 * Reruns the whole setup, recreating the layout, the list and its adapter, then requests the
	 * first page again.
	 */
	public void shuaxin(View view) {
		initUI();
	}

	@Override
	public void regUIEvent() {
	}

	/**
	 * Sort codes: 2 here, 1 in zuixin, 3 in priceup, 4 in pricedown. Clearing first makes the
	 * re-sorted reply replace the rows. The page is reset to 1.
	 */
	public void zuire(View view) {
		order = "2";
		page = 1;
		params.put("page", page + "");
		data.clear();
		getData(order);
	}

	public void zuixin(View view) {
		order = "1";
		page = 1;
		params.put("page", page + "");
		data.clear();
		getData(order);
	}

	public void priceup(View view) {
		order = "3";
		page = 1;
		params.put("page", page + "");
		data.clear();
		getData(order);

	}

	public void pricedown(View view) {
		order = "4";
		page = 1;
		params.put("page", page + "");
		data.clear();
		getData(order);

	}

	/**
	 * Marks the tapped tab as selected, toggles the three divider views and gives the list a new
	 * BanjiaitemAdapter over the same data; the local variable ad hides the field of the same
	 * name.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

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
			BanjiaitemAdapter ad1 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			listView.setAdapter(ad1);
			break;
		case R.id.tv_jiage:
			tv_jiage.setSelected(true);
			tv_quanb.setSelected(false);
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			listView.setAdapter(ad2);
			break;
		case R.id.tv_sxi:
			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			listView.setAdapter(ad3);
			break;
		default:
			break;
		}
	}

}
