/*
 * Lists local cake items with sorting and paging, backed by the bendi_dangao endpoint. The shared
 * params map carries "order" and "page". getData writes both before each request, and the pull
 * listeners write them directly. Sort handlers set order, reset page and clear data before
 * reloading. The callback appends parsed rows to data, the same list given to BendiCakeAdapter.
 * Tapping a row opens Activity_waimaidt with its bid.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.BendiCakeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_cake extends MyBaseActivity {
	private PullToRefreshListView list_ceke;
	private ArrayList<HashMap<String, Object>> data;
	BendiCakeAdapter ad;
	/**
	 * Sort code, "1" to "4", set by the four sort handlers and kept across pulls, so paging
	 * continues in the sort last chosen.
	 */
	private String order="1";
	Map<String, Object> params = new HashMap<String, Object>();
	private LinearLayout nonetLayout;
	int page = 1;

	@Override
	public void undateUI(Message msg) {
	}

	/**
	 * Copies format and the current page into params, so the caller must set page first. The
	 * notify call redraws the list a caller may have just cleared.
	 */
	public void getData(String format) {
		showProgressDialog("正在加载数据", true);
		params.put("order", format);
		params.put("page", page + "");
		ad.notifyDataSetChanged();
		aq.ajax(APPContext.raldanexURL + "bendi_dangao", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_bendicake);
		nonetLayout =(LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(Activity_cake.this)) {
			nonetLayout.setVisibility(1);
		}
		// The layout is the same one the specialty screen uses, and its category radio group is
		// hidden here because sorting uses the handler methods below.
		aq.id(R.id.rg_myyinrg).visibility(View.GONE);
		setTitle("蛋糕");
		hidesearchicon();
		data = new ArrayList<HashMap<String, Object>>();
		ad = new BendiCakeAdapter(getApplicationContext(), data);
		list_ceke = (PullToRefreshListView) findViewById(R.id.listview1);
		list_ceke.setMode(PullToRefreshBase.Mode.BOTH);
		list_ceke.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		list_ceke.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		list_ceke.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		list_ceke = (PullToRefreshListView) findViewById(R.id.listview1);
		list_ceke.setAdapter(ad);
		getData(order);
		list_ceke.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Activity_cake.this,
						Activity_waimaidt.class);
				// the list has a refresh header, so positions are shifted by one
				String bid = data.get(position - 1).get("bid").toString();
				intent.putExtra("bid", bid);
				intent.putExtra("type", "本地服务");
				startActivity(intent);
			}
		});
		list_ceke.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Starts over at page 1 in the current order and empties the list, so the response
				// replaces the shown rows.
				page = 1;
				params.put("page", page + "");
				params.put("order", order);
				data.clear();
				ad.notifyDataSetChanged();
				aq.ajax(APPContext.raldanexURL + "bendi_dangao", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Requests the next page in the current order, and the callback appends it to the
				// existing rows.
				page += 1;
				params.put("page", page + "");
				params.put("order", order);
				aq.ajax(APPContext.raldanexURL + "bendi_dangao", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}
		});
	}

	@Override
	public void regUIEvent() {
		
	}
	/**
	 * Sort buttons reset the list and page, so a new sort starts from page 1.
	 */
	public void zuire(View view){
		order="1";
		page = 1;
		data.clear();
		getData(order);
	}
	public void zuixin(View view){
		order="2";
		page = 1;
		data.clear();
		getData(order);
	}
	public void priceup(View view){
		order="3";
		page = 1;
		data.clear();
		getData(order);
	}
	public void pricedown(View view){
		order="4";
		page = 1;
		data.clear();
		getData(order);
	}
	/**
	 * initUI creates a new list and adapter, but order and page keep their values, so the reload
	 * uses the last sort and the last page reached.
	 */
	public void shuaxin(View view) {
		this.initUI();
	}

	public final class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject json, AjaxStatus status) {
			// Ends the pull indicator before any other check, so it stops even when the response
			// is null or malformed.
			list_ceke.onRefreshComplete();
			if (json == null) {
				dimissProgressDialog();
				return;
			}
			try {
				// Only status "1" counts as success. Each row must carry all seven keys, because
				// jsonobj.get throws on a missing key and stops parsing at that row.
				if (json.getString("status").equals("1")) {
					JSONArray arr = json.getJSONArray("list");
					for (int x = 0; x < arr.length(); x++) {
						JSONObject jsonobj = arr.getJSONObject(x);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("img", jsonobj.get("img"));
						map.put("bid", jsonobj.get("bid"));
						map.put("title", jsonobj.get("title"));
						map.put("shop_price", jsonobj.get("shop_price"));
						map.put("tel", jsonobj.get("tel"));
						map.put("address", jsonobj.get("address"));
						map.put("danwei", jsonobj.get("danwei"));
						data.add(map);
					}
					ad.notifyDataSetChanged();
					list_ceke.onRefreshComplete();
					// On a failed status a toast is shown and the progress dialog is closed too.
					dimissProgressDialog();

				} else {
					showToatWithShort("服务器异常");
					dimissProgressDialog();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
