/*
 * Lists ticket items page by page from the piaowu_list endpoint in a pull-to-refresh list, and
 * opens a detail screen for a tapped item. Every request sends the same params map, so keys set
 * earlier, such as page and type, go out again with each later request. All responses pass through
 * ActivityCommunicateListCallback, which appends rows to data, the list backing the adapter.
 * Pull-down clears data and resets page to 1, while pull-up increments page so the next page is
 * appended. The layout's radio group and map view are hidden, though a radio listener is still
 * attached.
 */
package com.raldanex.app.activity.ticket;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.mapapi.map.MapView;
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

public class Activity_ticket extends MyBaseActivity {


	private RadioGroup rg_entertainmentselecbar;
	private CommantsAd ad;

	/**
	 * These query parameters are reused across requests. Once a radio button adds type, it is
	 * never removed.
	 */
	HashMap<String, String> params = new HashMap<String, String>();

	PullToRefreshListView list;

	private com.baidu.mapapi.map.MapView mMapView = null;


	private ArrayList<HashMap<String, Object>> data;
	/**
	 * Holds the page to request, sent as a string. For example, after two pull-ups from the start
	 * it is 3.
	 */
	private int page = 1;

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Handles every list response. It ends the dialog and the refresh indicator first, so both
	 * stop even when the response is null or has a bad status, and only then appends rows.
	 */
	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject json, AjaxStatus status) {
			super.callback(url, json, status);
			dimissProgressDialog();
			// This must run for every response, or the pull indicator would keep showing as
			// refreshing.
			list.onRefreshComplete();
			try {
				if (json != null && json.getString("status").equals("1")) {
					JSONArray ja = json.getJSONArray("list");
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);

						HashMap<String, Object> map = new HashMap<String, Object>();
						// Values are kept as the raw JSON objects, and convert later turns each
						// one into text with toString.
						map.put("title", jo.get("title"));
						map.put("pid", jo.get("pid"));
						map.put("fu_title", jo.get("fu_title"));
						map.put("price", jo.get("price"));
						map.put("img", jo.get("img"));
						map.put("time", jo.get("time"));
						data.add(map);
					}
					ad.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	private  void getentdata(){
		showProgressDialog("数据正在加载，请稍等", false);
		aq.ajax(APPContext.raldanexURL + "piaowu_list", params, JSONObject.class,
				new ActivityCommunicateListCallback());

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_rentcarlist);
		setTitle("票务");
		aq.id(R.id.rg_myyinrg).visibility(View.GONE);
		data = new ArrayList<HashMap<String, Object>>();
		params.put("page", page + "");
		mMapView = (MapView) findViewById(R.id.rentcar_bmapview);
		mMapView.setVisibility(View.GONE);
		list = (PullToRefreshListView) findViewById(R.id.list_rentcar);
		// ad is assigned inside the setAdapter call so that the callback and the refresh listeners
		// can notify it.
		list.setAdapter(ad = new CommantsAd<HashMap<String, Object>>(
				Activity_ticket.this, R.layout.ticketitem, data) {
			@Override
			public void convert(PublicViewholder holdehelper,
					HashMap<String, Object> item) {
				holdehelper.text(R.id.tv_title, item.get("title").toString())
						.text(R.id.tv_futilte, item.get("fu_title").toString())
						.text(R.id.time, item.get("time").toString())
						.text(R.id.tv_price, item.get("price").toString())
						.loadImageView(R.id.img_ticket,
								item.get("img").toString());
			}
		});
		getentdata();
		list.setMode(PullToRefreshBase.Mode.BOTH);
		list.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		list.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		list.getLoadingLayoutProxy().setReleaseLabel("松开刷新");

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The row map comes back from the adapter, and its pid is passed to
				// Activity_ticketdt as the pid extra.
				Map<String, Object> map = (Map<String, Object>) arg0
						.getItemAtPosition(arg2);
				String pid = map.get("pid").toString();

				// 界面跳转-影片详情
				Intent intent = new Intent(Activity_ticket.this,
						Activity_ticketdt.class);
				intent.putExtra("pid", pid);
				startActivity(intent);

			}
		});
		// 实现pulltorefreshlistview的监听
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page = 1;
				params.put("page", page + "");
				// Clearing before the request makes the first page replace the old rows instead of
				// being added after them.
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "piaowu_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Nothing is cleared here, so the new page's rows are appended after the ones
				// already shown.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "piaowu_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}
		});
		rg_entertainmentselecbar = getRadioGroup(R.id.rg_myyinrg);
		rg_entertainmentselecbar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				switch (arg1) {
					case R.id.rdio_1:
						// Each choice restarts at page 1 with a new type. The adapter is only
						// notified when the response arrives.
						data.clear();
						page = 1;
						params.put("type", "出租车");
						params.put("page",page+"");
						getentdata();
						break;
					case R.id.radio_2:
						data.clear();
						page = 1;
						params.put("page",page+"");
						params.put("type", "货车");
						getentdata();
						break;
					case R.id.rdio_3:
						data.clear();
						page = 1;
						params.put("page", page + "");
						params.put("type", "三轮车");
						getentdata();
						break;
					case R.id.rdio_4:
						data.clear();
						page = 1;
						params.put("page", page + "");
						params.put("type", "板车");
						getentdata();
						break;
					default:
						break;
				}
			}
		});
		ad.notifyDataSetChanged();

	}


	@Override
	public void regUIEvent() {

	}


}
