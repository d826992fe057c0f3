/*
 * Shows a pull-to-refresh list of local fruit shops, loaded page by page from the bendi_shuiguo
 * endpoint. initUI builds a shared request map and the row list data, which BendiCakeAdapter
 * displays. getdate, the pull listeners and the sort methods all post that map, and
 * ActivityCommunicateListCallback appends each reply's rows to data and refreshes the adapter.
 * Sorting and pull-down clear data first so the reply replaces the old rows, while pull-up keeps
 * them so the next page is appended. Tapping a row opens Activity_fruitedt with that row's bid and
 * img.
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
import com.raldanex.app.activity.adpter.BendiCakeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地水果店铺列表
 * 
 */
public class Activity_fruitlist extends MyBaseActivity implements View.OnClickListener {
	/**
	 * Rows shown by the list, one map per shop with keys title, bid, address, img and shop_price;
	 * the adapter reads this same list, so changes appear on screen only after
	 * notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, Object>> data;

	BendiCakeAdapter ad;
	private SimpleAdapter simpleAdapter;

	/**
	 * Created in initUI and reused by every request.
	 */
	Map<String, String> params;
	private View view1, view2,view3;
	private TextView tv_sxi, tv_quanb, tv_huxing, tv_jiage;
	/**
	 * Sort code sent as the order parameter; it starts at "1" for the first load.
	 */
	private String order = "1";
	String type;
	private ArrayAdapter<String> arr_adapter;
	private PullToRefreshListView mylist;
	/**
	 * Page number sent with the next request; pull-up increments it, and every other load resets
	 * it to 1.
	 */
	int page = 1;
	private LinearLayout nonetLayout;
	

	@Override
	public void undateUI(Message msg) {

	}

	private class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			// The dialog and the refresh spinner are closed before the null check so they also
			// stop when the request fails.
			dimissProgressDialog();
			mylist.onRefreshComplete();
			// no response body when the request failed
			if (object == null) {
				return;
			}
			try {
				// Only status "1" is read; any other status leaves data untouched and skips the
				// redraw.
				if (object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// obj.get throws JSONException when a key is missing; rows added before
						// that item stay in data, but the adapter is not notified for them.
						map.put("title", obj.get("title"));
						map.put("bid", obj.get("bid"));
						map.put("address", obj.get("address"));
						map.put("img", obj.get("img"));
						map.put("shop_price", obj.get("shop_price"));
						data.add(map);
					}
					// A single notification after the loop redraws all appended rows at once.
					ad.notifyDataSetChanged();
				}

			} catch (JSONException e) {
				e.printStackTrace();

			}
		}
	}

	private void getdate(String order) {
		// Redraws first, so a list the caller has just cleared empties on screen before the reply
		// arrives.
		ad.notifyDataSetChanged();
		showProgressDialog("数据正在加载，请稍等", false);
		// params is shared by every request, so type1 and price carry over from earlier calls;
		// page restarts at 1 and order is replaced here.
		page = 1;
		params.put("page", page + "");
		params.put("order", order);
		// The callback appends to data, so callers clear data beforehand whenever the result
		// should replace the list.
		aq.ajax(APPContext.raldanexURL + "bendi_shuiguo", params, JSONObject.class,
				new ActivityCommunicateListCallback());
	}

	@Override
	public void initUI() {

		setContentView(R.layout.activity_baomulist);
		nonetLayout=(LinearLayout) findViewById(R.id.nonet);
		// Only shows the no-network layout; the first request below is still sent.
		if(!NetUtil.CheckNetworkAvailable(this)){
			nonetLayout.setVisibility(View.VISIBLE);
		}
		type = getIntent().getStringExtra("type");
		setTitle(type);
		hidesearchicon();
		params = new HashMap<>();
		params.put("page", page + "");
		// type1 is the intent's type extra, which also becomes the screen title.
		params.put("type1", type);
		params.put("price", "desc");
		hidesearchicon();
		data = new ArrayList<HashMap<String, Object>>();
		ad = new BendiCakeAdapter(Activity_fruitlist.this, data);

		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		// BOTH enables the pull-down and pull-up listeners registered below.
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();

		getdate(order);

		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(Activity_fruitlist.this, Activity_fruitedt.class);
				// Positions include the list's header row, so position 1 maps to data index 0; for
				// example, tapping the third shop gives arg2 3 and reads data.get(2).
				intent.putExtra("bid", data.get(arg2 - 1).get("bid").toString());
				intent.putExtra("img", data.get(arg2 - 1).get("img").toString());
				startActivity(intent);
			}
		});

		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Starting from page 1 with data cleared makes the reply replace the list; order
				// keeps whatever value the last getdate stored in params.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_shuiguo", params, JSONObject.class,
						new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example: after the first load page is 1, so this asks for page 2 and the
				// callback appends its rows below the existing ones.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_shuiguo", params, JSONObject.class,
						new ActivityCommunicateListCallback());
			}
		});
	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sxi: {
			// Each tab case marks only its own tab as selected, sets the visibility of view1,
			// view2 and view3, and rebinds the list to a new BanjiaitemAdapter over the same data
			// list.
			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad4 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad4);

			break;
		}
		case R.id.tv_huxing: {
			tv_sxi.setSelected(false);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(true);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad2);
			break;
		}
		case R.id.tv_jiage: {
			tv_jiage.setSelected(true);
			tv_quanb.setSelected(false);
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad3);
		
			break;
		}
		case R.id.tv_quanb: {
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 刷新
	 * 
	 * @param view
	 */
	public void shuaxin(View view) {
		// Rebuilds the layout, params, data and adapter; the reload starts again from page 1.
		initUI();
	}

	/**
	 * 最热
	 * 
	 * @param view
	 */
	public void zuire(View view) {
		// Order codes are "1" newest, "2" hottest, "3" price ascending, "4" price descending; each
		// sort restarts from page 1.
		order = "2";

		// Clearing before getdate makes the newly sorted rows replace the old ones instead of
		// being appended to them.
		data.clear();
		getdate(order);
	}

	/**
	 * 最新
	 * 
	 * @param view
	 */
	public void zuixin(View view) {
		order = "1";

		data.clear();
		getdate(order);
	}

	/**
	 * 价格升序
	 * 
	 * @param view
	 */
	public void priceup(View view) {
		order = "3";

		data.clear();
		getdate(order);
	}

	/**
	 * 价格降序
	 * 
	 * @param view
	 */
	public void pricedown(View view) {
		order = "4";

		data.clear();
		getdate(order);
	}
}
