/*
 * Loads a paged list of items (image, title, shop price, address) from the bendi_shaofan endpoint
 * and shows them in a pull-to-refresh list. Requests go through aq.ajax with the shared params map
 * holding page and order. ActivityCommunicateListCallback appends each returned item to data and
 * then notifies the CommantsAd adapter, which binds the fields to the row views. Pulling down
 * resets to page 1 and clears the rows; pulling up advances the page and appends. Sort buttons set
 * order, clear data and call getData, which restarts at page 1, and tapping a row opens
 * Activity_shaofandt with its bid.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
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

public class Activity_localshangmencook extends MyBaseActivity {
	private PullToRefreshListView list_ceke;
	private ArrayList<Map<String, Object>> data;
	/**
	 * Shared by getData and both refresh handlers, so the last page and order stay in place
	 * between requests; a pull-down after a sort keeps that sort.
	 */
	Map<String, Object> params = new HashMap<String, Object>();
	/**
	 * 1-based page number sent with each request.
	 */
	int page = 1;
	private String order;
	CommantsAd<Map<String, Object>> ad;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_bendicake);
		aq.id(R.id.rg_myyinrg).visibility(View.GONE);
		setTitle("上门烧饭");
		params.put("page", page + "");
		hidesearchicon();
		data = new ArrayList<Map<String, Object>>();
		list_ceke = (PullToRefreshListView) findViewById(R.id.listview1);

		list_ceke.setMode(PullToRefreshBase.Mode.BOTH);
		list_ceke.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		list_ceke.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		list_ceke.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		list_ceke = (PullToRefreshListView) findViewById(R.id.listview1);
		list_ceke.setAdapter(ad = new CommantsAd<Map<String, Object>>(this,
				R.layout.shangmenshaofanitem, data) {

			@Override
			public void convert(final PublicViewholder holdehelper,
					Map<String, Object> item) {
				// Each value comes from JSONObject.get, which does not return null; a JSON null
				// arrives as JSONObject.NULL, so a null address, for example, shows as the text
				// "null" instead of throwing.
				holdehelper
						.loadImageView(R.id.img_pd, item.get("img").toString())
						.text(R.id.tv_title, item.get("title").toString())
						.text(R.id.tv_price, item.get("shop_price").toString())
						.text(R.id.tv_address, item.get("address").toString());
			}
		});
		// order is still null on this first call, so params gets a null "order" entry.
		getData(order);

		list_ceke.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Activity_localshangmencook.this,
						Activity_shaofandt.class);
				// the pull-to-refresh header takes position 0
				String bid = data.get(position-1).get("bid").toString();
				intent.putExtra("bid", bid);
				startActivity(intent);
			}
		});
		list_ceke.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Clearing data here makes the response replace the rows, because the callback
				// only appends.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				aq.ajax(APPContext.raldanexURL + "bendi_shaofan", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// data is kept, so page 2's rows are added after page 1's; page is advanced before
				// the response arrives.
				page++;
				params.put("page", page + "");
				aq.ajax(APPContext.raldanexURL + "bendi_shaofan", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}
		});
	}

	/**
	 * Restarts at page 1 but does not clear data itself; callers empty it first, and the notify
	 * here shows the empty list while the request is in flight.
	 */
	public void getData(String order) {
		// The dialog is dismissed in the callback after a status of 1 is parsed.
		showProgressDialog("正在加载数据", true);
		page = 1;
		params.put("page", page + "");
		params.put("order", order);
		ad.notifyDataSetChanged();
		this.LogInfo("params", params.toString());
		aq.ajax(APPContext.raldanexURL + "bendi_shaofan", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	public final class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject values, AjaxStatus status) {
			// Called first so the refresh indicator stops even when values is null after a failed
			// request.
			list_ceke.onRefreshComplete();
			if (values == null) {
				return;
			}
			try {
				String status1 = values.getString("status");

				// status is read as a string and compared to "1"; any other value leaves data
				// unchanged and shows a toast.
				if ((status1 + "").equals("1")) {
					JSONArray array = values.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();
						// JSONObject.get throws JSONException for an absent key, which ends the
						// loop in the catch below; rows added before that stay in data, but
						// notifyDataSetChanged is skipped.
						map.put("img", obj.get("img"));
						map.put("bid", obj.get("bid"));
						map.put("title", obj.get("title"));
						map.put("shop_price", obj.get("shop_price"));
						map.put("tel", obj.get("tel"));
						map.put("address", obj.get("address"));
						map.put("danwei", obj.get("danwei"));
						data.add(map);
					}
					ad.notifyDataSetChanged();
					list_ceke.onRefreshComplete();
					dimissProgressDialog();
				} else {
					showToatWithShort("服务器异常");
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}

		}

	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * Sort buttons clear the rows and load the new order starting from page 1.
	 */
	public void zuire(View view) {
		// getData also writes order into params, so later pull-to-refresh requests keep this sort;
		// the other three handlers use 1, 3 and 4 the same way.
		order = "2";
		data.clear();
		getData(order);
	}

	public void zuixin(View view) {
		order = "1";
		data.clear();
		getData(order);
	}

	public void priceup(View view) {
		order = "3";
		data.clear();
		getData(order);
	}

	public void pricedown(View view) {
		order = "4";
		data.clear();
		getData(order);
	}

}
