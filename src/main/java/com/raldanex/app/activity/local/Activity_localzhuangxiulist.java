/*
 * Shows a paged, pull-to-refresh list of entries from the "bendi_zhuangxiu" endpoint, filtered by
 * the "type" and "type1" extras of the launching intent. One shared params map carries type,
 * type1, page and order into every request. Each successful response appends its "list" rows to
 * the shared data list that backs the adapter. Pulling down resets to page 1 and clears the rows,
 * pulling up requests the next page, and the four sort handlers reset and reload with a new order
 * code. Tapping a row opens the detail screen with that row's bid, and the right-hand text opens
 * the publish screen with the same type values.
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_localzhuangxiulist extends MyBaseActivity {
	private PullToRefreshListView listView;
	private ArrayList<HashMap<String, Object>> data;
	private ArrayList<HashMap<String, Object>> dataList;
	private SimpleAdapter simpleAdapter;
	private LinearLayout nonetLayout;
	private ArrayAdapter<String> arr_adapter;
	private TextView  tv_huxing, tv_jiage,
			tv_quanb, tv_sxi, tv_right;
	private View view1, view2, view3;
	private String order;
	String type,type1;

	private CommantsAd<HashMap<String, Object>> ad;

	/**
	 * Request parameters shared by every call. Each entry point overwrites only the keys it
	 * changes, so the type and type1 set in initUI carry over into every refresh and sort.
	 */
	Map<String, String> params = new HashMap<String, String>();
	/**
	 * One-based page number sent as "page". It is reset to 1 on a pull-down or a sort and
	 * incremented on a pull-up.
	 */
	int page = 1;

	/**
	 * Shows a progress dialog, stores order in params and posts them. The callback appends to
	 * data, so callers that start over clear data first.
	 */
	private void getdate(String order) {
		this.showProgressDialog("正在加载数据，请稍等", true);
		params.put("order", order);
		aq.ajax(APPContext.raldanexURL + "bendi_zhuangxiu", params, JSONObject.class, new ActivityCommunicateListCallback());
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_localpifalist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(Activity_localzhuangxiulist.this)) {
			nonetLayout.setVisibility(1);
		}
		showRightText("发布");
		tv_right = getTextView(R.id.tv_right);
		type1 = getIntent().getStringExtra("type1");
		setTitle(type1);
		type =getIntent().getStringExtra("type");
		params.put("type", type);
		params.put("type1", type1);
		data = new ArrayList<HashMap<String, Object>>();
		params.put("page", page + "");
		listView = (PullToRefreshListView) findViewById(R.id.listView1);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent=new Intent(Activity_localzhuangxiulist.this,Activity_localzhuangxiudt.class);
				// The clicked item is the HashMap built in the callback, so "bid" is the value
				// copied from that response row.
				String bid = ((Map) arg0.getItemAtPosition(arg2)).get("bid").toString();
				intent.putExtra("bid", bid);
				startActivity(intent);
			}
		});
	
		// order stays unset until a sort handler runs, so this first load goes out before any sort
		// has been chosen.
		getdate(order);
		listView.setAdapter(ad = new CommantsAd<HashMap<String, Object>>(this,
				R.layout.pifalistitem, data) {

			@Override
			public void convert(PublicViewholder holdehelper,
					HashMap<String, Object> item) {
				// All four keys exist because the callback copies them with JSONObject.get. That
				// call throws on a missing key instead of storing a partial row.
				holdehelper.loadImageView(R.id.img_localjiancai, item.get("img").toString())
				.text(R.id.tv_pdname,item.get("title").toString()).text(R.id.tv_price, item.get("shop_price").toString())
				.text(R.id.tv_address,item.get("address").toString());
			}

		});

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// A pull-down starts over at page 1 with an emptied list, so the response replaces
				// the rows instead of extending them.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_zhuangxiu", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// A pull-up requests the next page. For example, after the first load page is 1,
				// so the pull sends page "2" and its rows are added after the current ones.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_zhuangxiu", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());

			}
		});

	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject json, AjaxStatus status) {
			super.callback(url, json, status);
			dimissProgressDialog();
			// Runs for every response, including null or failed ones, so the pull indicator stops
			// even when no rows are added.
			listView.onRefreshComplete();

			try {

				// Only status "1" adds rows. A null response or any other status leaves the list
				// as it is.
				if (json != null && json.getString("status").equals("1")) {

					JSONArray jsonArray = json.getJSONArray("list");
					

					// Rows are appended in response order. A JSONException on any row ends the
					// loop and skips the notify below.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonOm = jsonArray.getJSONObject(i);
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("title", jsonOm.get("title"));
						item.put("bid", jsonOm.get("bid"));
						item.put("address", jsonOm.get("address"));
						item.put("img", jsonOm.get("img"));
						item.put("shop_price", jsonOm.get("shop_price"));
						data.add(item);

					}

					ad.notifyDataSetChanged();

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Runs initUI and regUIEvent again. That sets the content view anew and sends a fresh request
	 * with the current params.
	 */
	public void shuaxin(View View) {
		initUI();
		regUIEvent();
	}

	@Override
	public void regUIEvent() {
		tv_right.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Activity_localzhuangxiulist.this, Activity_zhuangxiufabu.class);
				intent.putExtra("type", type);
				intent.putExtra("type1", type1);
				startActivity(intent);
			}
			
		});

	}

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * The sort buttons set order 2, 1, 3 or 4, reset page to 1, clear the rows and reload from
	 * the first page.
	 */
	public void zuire(View view) {
		order = 2 + "";
		page = 1;
		params.put("page", page + "");
		data.clear();
		ad.notifyDataSetChanged();
		getdate(order);
	}

	public void zuixin(View view) {
		order = 1 + "";
		page = 1;
		params.put("page", page + "");
		data.clear();
		ad.notifyDataSetChanged();
		getdate(order);
	}

	public void priceup(View View) {
		order = 3 + "";
		page = 1;
		params.put("page", page + "");
		data.clear();
		ad.notifyDataSetChanged();
		getdate(order);
	}

	public void pricedown(View View) {
		order = 4 + "";
		page = 1;
		params.put("page", page + "");
		data.clear();
		ad.notifyDataSetChanged();
		getdate(order);
	}

}
