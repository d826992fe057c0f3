/*
 * Lists group-buy offers from a paged server endpoint in a pull-to-refresh list. initUI builds the
 * shared params map from the intent's "type" extra and the page number, wires GroupbuyAD to the
 * data list, and loads the first page. Pulling down resets to page 1 and clears data; pulling up
 * moves to the next page and appends to it. Every response passes through
 * ActivityCommunicateListCallback, which copies each item into data and refreshes the adapter.
 * Tapping a row opens a detail screen, and the adapter's callback opens a bottom dialog built from
 * that row.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.easemob.chat.activity.Tgdialog;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.GroupbuyAD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这里是团购界面
 */
public class Tuangouactivity extends MyBaseActivity implements View.OnClickListener {

	private TextView tv_title;
	private TextView tv_miaosha;
	private TextView tv_daijinquan;
	private TextView shuaxing;
	private ListView listView;
	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;
	private View view1;
	private View view2;
	private Button tv_groupbuy;
	private ImageView img_car;
	private ImageView img_search;
	private ImageView img_poi;
	private LinearLayout nonetLayout;
	Map<String, Object> params;
	/**
	 * Current page number. It is written into params as a string because the request sends the
	 * values in params.
	 */
	int page = 1;
	GroupbuyAD ad;
	String uid;
	PullToRefreshListView mylist;

	@Override
	public void onClick(View v) {

	}

	/**
	 * 返回按钮点击监听
	 */
	public void ayClick(View View) {
		finish();
	}

	@Override
	public void undateUI(Message msg) {
	}

	private void getdate() {
		showProgressDialog("数据正在加载，请稍等", false);
		aq.ajax(APPContext.raldanexURL + "tuangou_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());

	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			// Both the progress dialog and the refresh spinner are stopped before the null check,
			// so a failed request still ends the loading state.
			dimissProgressDialog();
			mylist.onRefreshComplete();
			if (object == null) {
				return;
			}
			try {
				Log.e("dddd", object.toString());
				// Only status "1" leads to parsing the list; any other status leaves data as it
				// was. A missing "status" key throws JSONException, which the outer catch handles.
				if (object.getString("status").equals("1")) {
					try {
						JSONArray array = object.getJSONArray("list");
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("tid", obj.get("tid"));
							map.put("eid", obj.get("eid"));
							map.put("title", obj.get("title"));
							map.put("uid", obj.get("uid"));
							map.put("type", obj.get("type"));
							map.put("shop_price", obj.get("shop_price"));
							// Some keys are renamed on copy: server "mark_price" becomes
							// market_price, "sum" becomes xiangou, and "quota_sum" becomes sum.
							// Code reading data, such as the dialog callback, uses the new names.
							map.put("market_price", obj.get("mark_price"));
							map.put("xiangou", obj.get("sum"));
							map.put("sum", obj.get("quota_sum"));
							map.put("img", obj.get("img"));
							map.put("end_time", obj.get("end_time"));
							// Appends to the existing data, so pages build up one after another; a
							// pull-down clears the list first.
							data.add(map);
						}
						ad.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	private ArrayList<Map<String, Object>> data;
	private List<Map<String, Object>> dataList;

	@Override
	public void initUI() {
		setContentView(R.layout.tuangouactivity);
		setTitle("团购");
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// This only shows the no-network panel; the request below is still sent either way.
		if (!NetUtil.CheckNetworkAvailable(Tuangouactivity.this)) {
			nonetLayout.setVisibility(LinearLayout.VISIBLE);
		}
		shuaxing = (TextView) findViewById(R.id.shuaxing);
		Button addsp = (Button) findViewById(R.id.bt_das_addsp);
		params = new HashMap<String, Object>();
		hidesearchicon();

		// getStringExtra returns null when the caller passed no "type" extra.
		params.put("f", getIntent().getStringExtra("type"));
		params.put("page", page + "");
		data = new ArrayList<Map<String, Object>>();
		Log.e("params", params.toString());
		ad = new GroupbuyAD(this, data, new Userrechargecall() {

			@Override
			public void call(int position) {
				HashMap<String, String> map = new HashMap<String, String>();
				// position indexes data directly, and toString is called on each value, so these
				// fields must be present and non-null in the row.
				map.put("img", data.get(position).get("img").toString());
				map.put("uid", data.get(position).get("uid").toString());
				map.put("eid", data.get(position).get("eid").toString());
				map.put("market_price", data.get(position).get("market_price")
						.toString());
				map.put("shop_price",
						data.get(position).get("shop_price").toString());
				map.put("title", data.get(position).get("title").toString());
				map.put("tid", data.get(position).get("tid").toString());
				Tgdialog dialog = new Tgdialog(Tuangouactivity.this, map);
				dialog.show(Gravity.BOTTOM);

			}
		});
		mylist = (PullToRefreshListView) findViewById(R.id.list_pull);
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		getdate();
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// page is reset and data cleared before the request, so the first page replaces
				// the list instead of adding to it.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "tuangou_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// page is raised before the request is sent, and the callback appends the new
				// page's items to data.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "tuangou_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());

			}
		});
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(Tuangouactivity.this,
						Activity_groupbuydt.class);
				// The cast assumes the adapter's items are the maps stored in data.
				Map<String, Object> map = (Map<String, Object>) parent
						.getItemAtPosition(position);
				intent.putExtra("tid", map.get("tid").toString());
				intent.putExtra("eid", map.get("eid").toString());
				startActivity(intent);
			}
		});
	}

	@Override
	public void regUIEvent() {
	}

	public void shuaxin(View view) {
		// Reruns initUI, which inflates the layout again, rebuilds params, data and the adapter,
		// and requests again using the current value of page.
		initUI();
	}
}
