/*
 * Lists the businesses of one category, passed in through the "commercialtype" extra, in a
 * pull-to-refresh list. The list is filled page by page from JSON sent by the bendi_shangwu
 * endpoint. The shared params map carries page, type1 and order to every request. Pull-down,
 * pull-up and the four sort handlers change page and order before sending.
 * ActivityCommunicateListCallback then appends each response's rows to data and redraws the
 * adapter. Because results are only ever appended, any path that starts over must clear data
 * first. Tapping a row opens Activity_commercialdt with that row's bid and the category.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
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
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_localcommerciallist extends MyBaseActivity implements
		View.OnClickListener {
	/**
	 * Adapter over data. It is created in initUI, so getdate and the callback may only run after
	 * initUI has set it.
	 */
	CommantsAd<Map<String, Object>> ad;
	String type;
	private TextView tv_quanb, tv_jiage, tv_huxing, tv_sxi;
	private View view1, view2, view3;
	private ArrayAdapter<String> arr_adapter;
	/**
	 * Sort code sent under the "order" key. It is kept across pulls because params keeps the value
	 * that getdate last put there.
	 */
	private String order = "1";
	/**
	 * Page number, starting at 1. It is copied into params as a string before each request.
	 */
	int page = 1;
	private SimpleAdapter simpleAdapter;
	private List<Map<String, Object>> dataList;
	Map<String, String> params;
	private LinearLayout nonetLayout;

	@Override
	public void regUIEvent() {

	}

	@Override
	public void undateUI(Message m) {

	}

	@Override
	public void onClick(View v) {

	}

	private PullToRefreshListView mylist;
	private ArrayList<Map<String, Object>> data;
	/**
	 * Category label taken from the launching Intent. It is sent as the type1 parameter and passed
	 * on to the detail screen.
	 */
	String type1;

	/**
	 * Stores the sort code in params and sends the request. The notifyDataSetChanged call makes a
	 * list just cleared by a sort handler show empty while the new page loads.
	 */
	private void getdate(String order) {
		showProgressDialog("数据正在加载，请稍等", false);
		params.put("order", order);
		ad.notifyDataSetChanged();
		LogInfo("QQQQ", params.toString());
		aq.ajax(APPContext.raldanexURL + "bendi_shangwu", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_baomulist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}
		// If the launching Intent has no such extra, type1 is null, and that null is what goes
		// into params and the title.
		type1 = getIntent().getStringExtra("commercialtype");
		setTitle(type1);
		hidesearchicon();
		// A new map is built on each initUI call, including a shuaxin retry. It is refilled from
		// the current page and type1 here, and getdate below adds the current order.
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("type1", type1);

		hidesearchicon();
		data = new ArrayList<Map<String, Object>>();
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		// BOTH turns on both pull-down, which restarts from page 1, and pull-up, which fetches the
		// next page. The listener below handles both.
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");

		mylist.setAdapter(ad = new CommantsAd<Map<String, Object>>(this,
				R.layout.localcommerciallistitem, data) {

			@Override
			public void convert(PublicViewholder holdehelper,
					Map<String, Object> item) {
				// Every item must hold title, mobile, address and img entries, and toString is
				// called on whatever value the server returned for each.
				holdehelper
						.text(R.id.tv_pdname, item.get("title").toString())
						.text(R.id.tv_phonenumber,
								item.get("mobile").toString())
						.text(R.id.tv_address, item.get("address").toString())
						.loadImageView(R.id.img_shangpu,
								item.get("img").toString());

			}

		});
		ad.notifyDataSetChanged();
		// First load: page 1 with the current sort code, which is "1" on a fresh activity.
		getdate(order);

		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(
						Activity_localcommerciallist.this,
						Activity_commercialdt.class);
				// the list view's header occupies position 0
				intent.putExtra("bid", data.get(position - 1).get("bid")
						.toString());
				intent.putExtra("type", type1);
				startActivity(intent);
			}

		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Starting over: page 1 and an empty list before the new request. The callback
				// then appends that page's rows into the empty list.
				page = 1;
				params.put("page", "" + page);
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_shangwu", params,
						JSONObject.class, new ActivityCommunicateListCallback());

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Appends the next page to what is already shown. For example, after pages 1 and 2
				// this asks for page 3. The counter advances even if that request later fails.
				page++;
				params.put("page", "" + page);
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_shangwu", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

		});

	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			// The dialog is dismissed and the refresh indicator stopped before the null check, so
			// both stop even when the request returns nothing.
			super.callback(url, object, status);
			dimissProgressDialog();
			mylist.onRefreshComplete();
			if (object == null) {
				return;
			}
			try {
				// Rows are added only when status is "1"; any other status leaves data untouched.
				// A row missing one of these keys makes get throw JSONException. That ends the
				// loop with the earlier rows already added but without a redraw.
				if (object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("title", obj.get("title"));
						map.put("bid", obj.get("bid"));
						map.put("address", obj.get("address"));
						// The server's tel field is stored under the "mobile" key, which is the
						// key convert reads.
						map.put("mobile", obj.get("tel"));
						map.put("img", obj.get("img"));
						data.add(map);

					}
					ad.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void shuaxin(View view) {
		initUI();
	}

	/**
	 * Order codes passed to the request: 1 newest (default), 2 hottest, 3 price up, 4 price down.
	 * page is reset here, so the reload starts from page 1.
	 */
	public void zuire(View view) {
		order = "2";
		page = 1;
		params.put("page", "" + page);
		data.clear();
		getdate(order);
	}

	/**
	 * Same reset as zuire, but with order code 1.
	 */
	public void zuixin(View view) {
		order = "1";
		page = 1;
		params.put("page", "" + page);
		data.clear();
		getdate(order);
	}

	public void priceup(View view) {
		order = "3";
		page = 1;
		params.put("page", "" + page);
		data.clear();
		getdate(order);
	}

	public void pricedown(View view) {
		order = "4";
		page = 1;
		params.put("page", "" + page);
		data.clear();
		getdate(order);
	}

}
