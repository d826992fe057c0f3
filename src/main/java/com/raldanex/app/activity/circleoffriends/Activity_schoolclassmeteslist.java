/*
 * Shows a paged, pull-to-refresh list of alumni for the school id passed in the "xid" extra.
 * initUI builds the list and a shared params map holding page and xid, then getdate loads the
 * first page. Pull-down resets page to 1 and clears the rows, pull-up advances page, and each
 * request posts that same params map to xy_xiaoyou_list. ActivityCommunicateListCallback appends
 * every returned row, as a map of strings, to data, which the adapter displays. Tapping a row
 * opens Activity_xiaoyoudt with that row's map, the adapter's callback calls the row's tel, and
 * the right-hand text opens the publish screen with the same xid.
 */
package com.raldanex.app.activity.circleoffriends;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.NonlocalItemAdapter;
import com.raldanex.app.activity.local.Activity_xiaoyoudt;
import com.raldanex.utils.CallBackPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校友
 */
public class Activity_schoolclassmeteslist extends MyBaseActivity implements
		View.OnClickListener {

	private PullToRefreshListView mListView;
	/**
	 * Current page number. It reaches the server only through params["page"], which holds a string
	 * copy, so every change here must be written back into params before the next request.
	 */
	int page = 1;
	/**
	 * Rows shown by NonlocalItemAdapter. The adapter is given this same list object, so rows are
	 * added and cleared in place and the adapter must be notified after each change.
	 */
	private List<HashMap<String, String>> data;
	Map<String, String> params;

	@Override
	public void undateUI(Message msg) {

	}

	NonlocalItemAdapter adapter;

	private List<HashMap<String, Object>> list;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_nonlocal);
		ImageView back = (ImageView) findViewById(R.id.imageView1);
		data = new ArrayList<HashMap<String, String>>();
		list = new ArrayList<HashMap<String, Object>>();

		back.setOnClickListener(this);
		// The xid extra filters every request and is forwarded unchanged to the publish screen.
		String xid = getIntent().getStringExtra("xid");
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("xid", xid);

		setTitle("校友");
		ImageView search = (ImageView) findViewById(R.id.img_search);// 设置搜索
		search.setVisibility(View.GONE);
		TextView publish = (TextView) findViewById(R.id.tv_right);
		publish.setVisibility(View.VISIBLE);
		publish.setText("发布");
		publish.setOnClickListener(this);
		mListView = (PullToRefreshListView) findViewById(R.id.list_nonlocal);
		// BOTH turns on pull-down, which reloads from page 1, and pull-up, which loads the next
		// page.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mListView.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");

		adapter = new NonlocalItemAdapter(context, data,
				new CallBackPosition() {
					@Override
					public void callback(int position) {
						tel = data.get(position).get("tel").toString();
						// ACTION_CALL places the call straight away rather than opening the
						// dialer, which on Android requires the CALL_PHONE permission. The
						// position here indexes data directly.
						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + tel));
						startActivity(intent);
						Toast.makeText(context, "正在通话中...", Toast.LENGTH_SHORT).show();

					}
				});

		mListView.setAdapter(adapter);

		getdate();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The refreshable list puts its loading header at position 0, so the click
				// position is one past the index in data.
				HashMap<String, String> map = data.get(arg2 - 1);
				Intent intent = new Intent(Activity_schoolclassmeteslist.this,
						Activity_xiaoyoudt.class);
				intent.putExtra("list", map);
				startActivity(intent);
			}

		});

		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page = 1;
				params.put("page", page + "");
				// Clearing and notifying before the request empties the screen at once, so the
				// page 1 rows are not appended after the old ones.
				data.clear();
				adapter.notifyDataSetChanged();
				aq.ajax(APPContext.raldanexURL + "xy_xiaoyou_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// For example, after the first load page is 1. One pull-up sets it to 2 and
				// requests page 2, and the callback appends those rows after page 1's rows.
				page++;
				params.put("page", page + "");

				aq.ajax(APPContext.raldanexURL + "xy_xiaoyou_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}
		});
	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * Requests whatever page params currently names. initUI calls it once, while page is still 1.
	 */
	private void getdate() {
		aq.ajax(APPContext.raldanexURL + "xy_xiaoyou_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_right:
			Intent intent = new Intent(this,
					NonlocalPublishInfoActivity.class);
			// Passes the same school id on, so the publish screen posts under this list.
			intent.putExtra("xid", getIntent().getStringExtra("xid"));
			startActivity(intent);
			break;
		case R.id.imageView1:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Turns the server's "list" array into rows in data, then notifies the adapter and ends the
	 * refresh animation. optString stores an empty string for a missing key, so every row holds
	 * all eleven keys.
	 */
	public class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			// A failed request that yields no object only ends the refresh.
			super.callback(url, object, status);
			if (object == null) {
				mListView.onRefreshComplete();
				return;
			}
			Log.e("QAQ", "object" + object.toString());
			try {
				// A response without a "list" array throws JSONException, which is only printed.
				// In that case the rows are left unchanged.
				JSONArray list = object.getJSONArray("list");
				for (int i = 0; i < list.length(); i++) {

					JSONObject obj = list.getJSONObject(i);

					HashMap<String, String> map = new HashMap<String, String>();
					// Several server keys are renamed here: city_name becomes address, xid becomes
					// lxid, ah becomes aihao, jieje becomes jianjie and type becomes banji.
					map.put("address", obj.optString("city_name"));
					map.put("img", obj.optString("img"));
					map.put("tel", obj.optString("tel"));
					map.put("name", obj.optString("name"));
					map.put("lxid", obj.optString("xid"));
					map.put("qq", obj.optString("qq"));
					map.put("weixin", obj.optString("weixin"));
					map.put("adds", obj.optString("adds"));
					map.put("aihao", obj.optString("ah"));
					map.put("jianjie", obj.optString("jieje"));
					map.put("banji", obj.optString("type"));
					data.add(map);
				}
				adapter.notifyDataSetChanged();
				mListView.onRefreshComplete();

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
