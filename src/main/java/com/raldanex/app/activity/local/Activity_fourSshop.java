/*
 * Shows a paged grid of enterprises of the kind "4s店" from the enterprise_list endpoint, sorted
 * with order_rank "asc". Pull-down sets isclean and resets the page so the next response replaces
 * the rows, while pull-up advances the page and appends. Tapping a cell passes that row's whole
 * map and its bid to Activity_fourSshopdt.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.raldanex.app.activity.adpter.FourSshopAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_fourSshop extends MyBaseActivity {
	private PullToRefreshGridView gd;
	private ArrayList<HashMap<String, Object>> data;
	private FourSshopAdapter ad;
	private int page = 1;
	/**
	 * Tells the callback whether to clear data before adding the response; set just before each
	 * refresh request.
	 */
	private boolean isclean = false;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.car_fours_shop);
		setTitle("4s店");
		gd = (PullToRefreshGridView) findViewById(R.id.car_fours_shop);
		data = new ArrayList<HashMap<String, Object>>();
		Log.e("TAG", "data=" + data.toString());
		// The request is sent before the adapter exists. Its response comes back later on the
		// callback, by which time ad has been set on the next lines.
		getdate();
		ad = new FourSshopAdapter(getApplicationContext(), data);
		gd.setAdapter(ad);

	}

	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		// page is sent as an Integer here, unlike the string page values used on the flower list
		// screen.
		params.put("page", page);
		params.put("order_rank", "asc");
		params.put("act", "4s店");
		aq.ajax(APPContext.raldanexURL + "enterprise_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	@Override
	public void regUIEvent() {
		gd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Activity_fourSshop.this,
						Activity_fourSshopdt.class);
				HashMap<String, Object> list = data.get(position);
				// HashMap is Serializable, so the row goes whole in the "list" extra; the detail
				// screen reads its title, body, address, tel, img and bid keys.
				intent.putExtra("list", list);
				intent.putExtra("bid", data.get(position).get("bid").toString());
		Log.e("daaddd", data.get(position).get("bid").toString());
				startActivity(intent);
			}

		});
		gd.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				isclean = true;
				page = 1;
				getdate();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				isclean = false;
				page += 1;
				getdate();
			}

		});
	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			gd.onRefreshComplete();
			dimissProgressDialog();

			if (object == null) {
				return;
			}
			LogInfo("obj", object.toString());
			try {
				if (object.getString("status").equals("1")) {
					if (isclean) {
						data.clear();
					}
					JSONArray joi = object.getJSONArray("list");
					for (int i = 0; i < joi.length(); i++) {
						JSONObject obj = joi.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// optString gives an empty string for a missing key, so one incomplete
						// entry does not stop the loop. The server fields eid, logo, mobile and
						// name are stored as bid, img, tel and body, the keys the detail screen
						// reads.
						map.put("title", obj.optString("title"));
						map.put("bid", obj.optString("eid"));
						map.put("address", obj.optString("address"));
						map.put("img", obj.optString("logo"));
						map.put("tel", obj.optString("mobile"));
						map.put("body", obj.optString("name"));
						data.add(map);
					}
					// Notifies when rows exist or after a clear. For example, a pull-down that
					// returns no entries still redraws the grid empty, because isclean is true
					// even though data.size() is 0.
					if (data.size() > 0 || isclean) {
						ad.notifyDataSetChanged();
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}
}
