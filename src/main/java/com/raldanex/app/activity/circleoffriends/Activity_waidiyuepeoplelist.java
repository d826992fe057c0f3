/*
 * Shows a paged, pull-to-refresh list of people for the city name passed in the "title" extra.
 * Every request posts the shared params map (page and city_name) to xy_yuexiren_list: initUI loads
 * the first page through getdate, pull-down resets to page 1 and clears the rows, and pull-up asks
 * for the next page. ActivityCommunicateListCallback appends each returned person as a four-key
 * map to data, which NonlocalItemAdapter displays. The adapter's per-row callback calls that
 * person's tel, and the right-hand text opens the publish screen.
 */
package com.raldanex.app.activity.circleoffriends;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.NonlocalItemAdapter;
import com.raldanex.utils.CallBackPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_waidiyuepeoplelist extends MyBaseActivity implements
		View.OnClickListener {

	private PullToRefreshListView mListView;
	/**
	 * Page sent to the server. After any change it must be copied into params["page"] as a string,
	 * because params keeps its own text.
	 */
	int page = 1;
	/**
	 * The list handed to NonlocalItemAdapter. It is changed in place, so the adapter must be
	 * notified after each add or clear.
	 */
	private List<HashMap<String, String>> data;
	Map<String, String> params;

	@Override
	public void undateUI(Message msg) {

	}

	NonlocalItemAdapter adapter;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_nonlocal);
		ImageView back = (ImageView) findViewById(R.id.imageView1);
		data = new ArrayList<HashMap<String, String>>();
		back.setOnClickListener(this);
		// The same extra both filters the request as city_name and is appended to the fixed prefix
		// that forms the screen title.
		String title = getIntent().getStringExtra("title");
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("city_name", title);

		setTitle("岳西人在" + title);
		ImageView search = (ImageView) findViewById(R.id.img_search);// 设置搜索
		search.setVisibility(View.GONE);
		TextView publish = (TextView) findViewById(R.id.tv_right);
		publish.setVisibility(View.VISIBLE);
		publish.setText("发布");
		publish.setOnClickListener(this);
		mListView = (PullToRefreshListView) findViewById(R.id.list_nonlocal);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mListView.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");

		// The callback's position indexes data directly. A row whose tel came back missing holds
		// an empty string, which gives the URI "tel:".
		adapter = new NonlocalItemAdapter(context, data,
				new CallBackPosition() {
					@Override
					public void callback(int position) {

						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + data.get(position)
								.get("tel").toString()));
						startActivity(intent);
						showToatWithShort("正在通话中...");

					}
				});
		mListView.setAdapter(adapter);
		getdate();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		}

		);

		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page = 1;
				params.put("page", page + "");
				// The rows are emptied and the adapter notified before the request, so the
				// reloaded page 1 replaces the old rows instead of following them.
				data.clear();
				adapter.notifyDataSetChanged();
				aq.ajax(APPContext.raldanexURL + "xy_yuexiren_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// For example, when page is 3, a pull-up requests page 4 and its rows are appended
				// after the 3 pages already shown.
				page++;
				params.put("page", page + "");

				aq.ajax(APPContext.raldanexURL + "xy_yuexiren_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}
		});
	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * Sends params as they stand. It is called once from initUI, when page is 1.
	 */
	private void getdate() {
		aq.ajax(APPContext.raldanexURL + "xy_yuexiren_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_right:
			Intent intent = new Intent(this,
					NonlocalPublishInfoActivity.class);
			// No extras are passed to the publish screen here.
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
	 * Reads the "list" array into data, then notifies the adapter and stops the refresh animation.
	 * A null object only stops the animation. A JSONException is printed and leaves data as it
	 * was.
	 */
	public class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			if (object == null) {
				mListView.onRefreshComplete();
				return;
			}
			try {
				JSONArray list = object.getJSONArray("list");
				for (int i = 0; i < list.length(); i++) {

					JSONObject obj = list.getJSONObject(i);

					HashMap<String, String> map = new HashMap<String, String>();
					// Only four fields are kept, and the server's city_name is stored under
					// address. optString turns a missing key into an empty string.
					map.put("address", obj.optString("city_name"));
					map.put("img", obj.optString("img"));
					map.put("tel", obj.optString("tel"));
					map.put("name", obj.optString("name"));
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
