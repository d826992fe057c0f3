/*
 * Shows a grid of entertainment venues fetched page by page as JSON from the bendi_yule endpoint,
 * with a radio bar that switches the venue type. The params field holds the page and filter keys
 * shared by every request. Pull-down, pull-up and the radio handler change params before sending.
 * ActivityCommunicateListCallback then appends each response's rows to data and redraws the grid.
 * Tapping a cell opens Activity_localentertainmentdt with that cell's bid.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_localentertainment extends MyBaseActivity {
	private ArrayList<HashMap<String, Object>> data;
	private CommantsAd ad;
	private LinearLayout nonetLayout;
	private RadioGroup rg_entertainmentselecbar;
	/**
	 * Page number, starting at 1. It is copied into params before each request and is not reset
	 * when initUI runs again.
	 */
	private int page = 1;
	/**
	 * Created once with the activity rather than in initUI. Keys set by the radio bar, such as
	 * type1, therefore stay in it across a shuaxin rebuild.
	 */
	HashMap<String, String> params = new HashMap<String, String>();

	@Override
	public void undateUI(Message m) {

	}

	PullToRefreshGridView gd;

	/**
	 * Sends the current params as they stand. Callers must reset page and clear data themselves,
	 * because the callback only appends.
	 */
	private void getentdata() {
		showProgressDialog("数据正在加载，请稍等", false);

		aq.ajax(APPContext.raldanexURL + "bendi_yule", params, JSONObject.class,
				new ActivityCommunicateListCallback());
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_localentertainment);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}
		setTitle("休闲娱乐");
		data = new ArrayList<HashMap<String, Object>>();
		params.put("page", page + "");
		// The first request filters by the fenlei1 key. The radio handler puts a type1 key and
		// leaves this entry in place, so requests after a radio change carry both keys.
		params.put("fenlei1", "ktv");
		gd = (PullToRefreshGridView) findViewById(R.id.grid_entertainment);
		gd.setAdapter(ad = new CommantsAd<HashMap<String, Object>>(this,
				R.layout.localentertainmentitem, data) {

			@Override
			public void convert(PublicViewholder holdehelper,
					HashMap<String, Object> item) {
				holdehelper.text(R.id.tv_title, item.get("title").toString())
						.loadImageView(R.id.img_name,
								item.get("img").toString());

			}

		});
		// The first page is requested here, with the filter set just above.
		getentdata();
		gd.setMode(PullToRefreshBase.Mode.BOTH);
		gd.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		gd.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		gd.getLoadingLayoutProxy().setReleaseLabel("松开刷新");

		gd.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItemAtPosition reads through the grid's adapter, so no header offset is
				// subtracted here, unlike the row index used in the commercial list.
				Map<String, Object> item = (Map<String, Object>) parent
						.getItemAtPosition(position);
				// Every row must hold a bid entry. The callback copies it from the server's bid
				// field.
				String bid = item.get("bid").toString();
				Intent intent = new Intent(Activity_localentertainment.this,
						Activity_localentertainmentdt.class);
				intent.putExtra("bid", bid);
				startActivity(intent);
			}

		});
		gd.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {

				// Starting over: page 1 and an empty grid, then a request whose rows the callback
				// appends.
				page = 1;
				params.put("page", "" + page);
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_yule", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Appends the next page under the current filter. The counter advances even if the
				// request fails.
				page++;
				params.put("page", "" + page);
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_yule", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

		});

		rg_entertainmentselecbar = getRadioGroup(R.id.rg_entertainmentselectbar);
		rg_entertainmentselecbar
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedid) {
						// Each recognised choice starts over: it clears data, returns to page 1,
						// sets a new type1 and sends a request. An unmatched id leaves everything
						// as it was.
						switch (checkedid) {
						case R.id.rdio_ktv:
							data.clear();
							page = 1;
							params.put("page", "" + page);
							params.put("type1", "ktv");
							getentdata();
							break;
						case R.id.rdio_huisuo:
							data.clear();
							page = 1;
							params.put("page", "" + page);
							params.put("type1", "会所");
							getentdata();
							break;
						case R.id.rdio_chafang:
							data.clear();
							page = 1;
							params.put("page", "" + page);
							params.put("type1", "茶房");
							getentdata();
							break;
						case R.id.rdio_bar:
							data.clear();
							page = 1;
							params.put("page", "" + page);
							params.put("type1", "酒吧");
							getentdata();
							break;
						}

					}

				});
		ad.notifyDataSetChanged();

	}

	public void shuaxin(View view) {
		initUI();
	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			dimissProgressDialog();
			// The dialog and refresh indicator are stopped before the null check, so a failed
			// request does not leave them running.
			gd.onRefreshComplete();
			if (object == null) {
				return;
			}

			Log.e("数据+++++", object.toString());
			try {
				// Rows are added only when status is "1". A missing key throws JSONException,
				// which ends the loop after some rows may already have been added, and skips the
				// redraw.
				if (object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("title", obj.get("title"));
						map.put("bid", obj.get("bid"));
						map.put("address", obj.get("address"));
						// Rows also keep address, tel and shop_price, which convert does not
						// display.
						map.put("tel", obj.get("tel"));
						map.put("img", obj.get("img"));
						map.put("shop_price", obj.get("shop_price"));
						data.add(map);

					}
					ad.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void regUIEvent() {

	}

}
