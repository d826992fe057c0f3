/*
 * Beauty-services list screen. initUI sets up a pull-to-refresh list backed by data and fetches
 * page 1 of the bendi_meiti endpoint for type1 美容. Pull-down resets to page 1 and clears the list,
 * and pull-up requests the next page and appends to it. The radio bar switches type1 and reloads
 * from page 1. Every request shares the params map and ends in ActivityCommunicateListCallback,
 * which appends the parsed rows to data and refreshes the adapter.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.Bendimeirongmeiti;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_beautyjiaren extends MyBaseActivity {
	private PullToRefreshListView list_ceke;
	Bendimeirongmeiti adapter;
	/**
	 * Rows shown by the adapter; the click handler and the callback both index into this same
	 * list.
	 */
	private ArrayList<Map<String, Object>> data;
	private RadioGroup rg_entertainmentselecbar;
	/**
	 * Shared query for every request; page and type1 are overwritten in place before each call.
	 */
	Map<String, Object> params = new HashMap<String, Object>();
	/**
	 * Next page to request, starting at 1.
	 */
	int page = 1;
	private LinearLayout nonetLayout;
	@Override
	public void undateUI(Message msg) {
		
	}
	private void getdate() {
		showProgressDialog("正在加载数据", true);
		aq.ajax(APPContext.raldanexURL + "bendi_meiti", params, JSONObject.class,
				new ActivityCommunicateListCallback());
	}
	
	@Override
	public void initUI() {
		setContentView(R.layout.activity_localebeautyindex);
		nonetLayout=(LinearLayout) findViewById(R.id.nonet);
		if(!NetUtil.CheckNetworkAvailable(this)){
			nonetLayout.setVisibility(1);
		}
		setTitle("美容美体");
		hidesearchicon();
		// page is sent as a string, e.g. page 2 goes out as "2".
		params.put("page", page + "");
		params.put("type1", "美容");

		// data is replaced on each initUI run, and the new adapter is bound to it.
		data = new ArrayList<Map<String, Object>>();
		list_ceke = (PullToRefreshListView) findViewById(R.id.list_beauty);
		adapter = new Bendimeirongmeiti(getApplicationContext(), data);
		// BOTH enables pull-down (reload) and pull-up (next page).
		list_ceke.setMode(PullToRefreshBase.Mode.BOTH);
		list_ceke.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		list_ceke.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		list_ceke.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		list_ceke = (PullToRefreshListView) findViewById(R.id.list_beauty);
		list_ceke.setAdapter(adapter);
		getdate();
		list_ceke.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				Intent intent = new Intent(Activity_beautyjiaren.this,Activity_waimaidt.class);
				// Positions run one ahead of data indices, so position 1 maps to data entry 0.
				String bid = data.get(arg2 - 1).get("bid").toString();
				intent.putExtra("bid", bid);
				intent.putExtra("type", "本地服务");
				startActivity(intent);
			}
		});
		list_ceke.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page = 1;
				params.put("page", page + "");
				// Clearing before the request keeps the reloaded page from being appended to the
				// old rows.
				data.clear();
				adapter.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_meiti", params, JSONObject.class, new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// page advances before the request is sent, so after page 2 the next pull-up asks
				// for page 3.
				page = page + 1;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等",false);
				aq.ajax(APPContext.raldanexURL + "bendi_meiti", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}
		});
		rg_entertainmentselecbar = getRadioGroup(R.id.rg_entertainmentselectbar);
		rg_entertainmentselecbar
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						// Each case resets to page 1, swaps type1 and reloads; an unlisted id
						// changes nothing but still notifies the adapter.
						switch (arg1) {
						case R.id.rdio_beautysalon:
							data.clear();
							page = 1;
							params.put("type1", "美容");
							params.put("page", page + "");
							getdate();
							break;
						case R.id.rdio_fixfingertop:
							data.clear();
							page = 1;
							params.put("page", page + "");
							params.put("type1", "亮甲");
							getdate();
							break;
						case R.id.radio_haircut:
							data.clear();
							page = 1;
							params.put("page", page + "");
							params.put("type1", "美发");
							getdate();
							break;
						case R.id.rdio_healthcare:
							data.clear();
							page = 1;
							params.put("page", page + "");
							params.put("type1", "保健");
							getdate();
							break;
						}
						adapter.notifyDataSetChanged();
					}
				});

		adapter.notifyDataSetChanged();
	}

	@Override
	public void regUIEvent() {
		
	}
	public void shuaxin(View view) {
		initUI();
	}
	/**
	 * Handles every list response: ends the refresh animation and the dialog, then appends rows
	 * when status is "1".
	 */
	public final class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject values, AjaxStatus status) {
			// Called before any check, so the pull animation also stops when the request fails.
			list_ceke.onRefreshComplete();
			dimissProgressDialog();
			// no data when the request failed
			if (values == null) {
				return;
			}
			try {
				if (values.getString("status").equals("1")) {
					JSONArray array = values.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("img", obj.get("img"));
						map.put("bid", obj.get("bid"));
						map.put("title", obj.get("title"));
						map.put("shop_price", obj.get("shop_price"));
						// The JSON field mark_price is stored under the key maket_price.
						map.put("maket_price", obj.get("mark_price"));
						map.put("tel", obj.get("tel"));
						map.put("address", obj.get("address"));
						data.add(map);
					}
					adapter.notifyDataSetChanged();
					list_ceke.onRefreshComplete();
					dimissProgressDialog();
				} else {
					// Any other status leaves data unchanged and shows a short toast.
					showToatWithShort("服务器异常");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
