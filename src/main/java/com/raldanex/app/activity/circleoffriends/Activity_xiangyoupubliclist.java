/*
 * Shows comrade contacts from xy_zhanyou_list, filtered by the "fenlei" extra, in a
 * pull-to-refresh list, with a progress dialog while a request runs. getdate posts a fresh map
 * holding only fenlei, while pull-up posts the params field with page, xid and fenlei. Both
 * responses go through ActivityCommunicateListCallback, which appends rows to data for
 * ComradeinarmsItemAdapter. The static handler lets other code ask for a reload by sending a
 * message whose what is 2. A row tap opens the dialer for that row's tel, and the right-hand text
 * opens ComradePublishActivity with fenlei and bingzhong.
 */
package com.raldanex.app.activity.circleoffriends;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldanex.app.activity.adpter.ComradeinarmsItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 战友联络
 */

public class Activity_xiangyoupubliclist extends MyBaseActivity implements
		View.OnClickListener {

	/**
	 * Static, so code outside this activity can post to it. It is replaced each time initUI runs.
	 * A message with what equal to 2 clears data and reloads through getdate.
	 */
	public static Handler handler;
	String fenlei;
	ComradeinarmsItemAdapter adapter;
	String bingzhong;

	/**
	 * Rows shared with ComradeinarmsItemAdapter. The list is mutated in place, and the adapter is
	 * notified after changes.
	 */
	private ArrayList<Map<String, Object>> data;
	private PullToRefreshListView mListView;
	private Map<String, Object> params;
	int page = 1;
	String xid;

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * 获取战友列表
	 */
	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", false);

		// This local map hides the params field, so the request carries fenlei alone, with no page
		// or xid.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("fenlei", fenlei);
		aq.ajax(APPContext.raldanexURL + "xy_zhanyou_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_comradeinarms_item);
		setTitle("战友联络");
		hidesearchicon();
		fenlei = this.getIntent().getStringExtra("fenlei");
		showRightText("发布");
		bingzhong = this.getIntent().getStringExtra("bingzhong");
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 2) {
					data.clear();
					getdate();
				}
			}
		};
		setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(getIntent(ComradePublishActivity.class)
						.putExtra("fenlei", fenlei)
						.putExtra("bingzhong", bingzhong));
			}
		});

		xid = this.getIntent().getStringExtra("xid");
		mListView = (PullToRefreshListView) findViewById(R.id.list_comradeinarms_item);// 显示发布人信息的List
		mListView.setAdapter(adapter);
		// The values are Objects, but page is still stored as its string form.
		params = new HashMap<String, Object>();
		params.put("page", page + "");
		params.put("xid", xid);
		data = new ArrayList<Map<String, Object>>();
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.getLoadingLayoutProxy().setPullLabel("下滑刷新");
		mListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
		mListView.getLoadingLayoutProxy().setReleaseLabel("上滑刷新");
		// Built after data exists so that the adapter wraps the same list the callback fills.
		adapter = new ComradeinarmsItemAdapter(this, data);
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		getdate();

		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page = 1;
				params.put("page", page + "");
				data.clear();
				adapter.notifyDataSetChanged();
				showProgressDialog("正在加载数据，请稍等", true);
				getdate();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {

				page++;
				params.put("page", page + "");
				showProgressDialog("正在加载数据，请稍等", true);
				// Pull-up sends the field params (page, xid and fenlei) to the same endpoint as the
				// first load, and the rows are appended to the same list.
				params.put("fenlei", fenlei);
				aq.ajax(APPContext.raldanexURL + "xy_zhanyou_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The refreshable list's header occupies position 0, so the click position minus
				// one is the data index. ACTION_DIAL only opens the dialer with the number filled
				// in and does not place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + data.get(arg2 - 1).get("tel")));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("tel", tel);
				context.startActivity(intent);
			}
		});

	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			finish();
			break;

		default:
			break;
		}
	}

	public class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			// Both the refresh animation and the dialog are ended before any checks, so they close
			// even when object is null or parsing throws.
			mListView.onRefreshComplete();
			dimissProgressDialog();
			super.callback(url, object, status);
			if (object == null) {
				return;
			}
			try {
				LogInfo("UUUU", object.toString());
				JSONArray list = object.getJSONArray("list");
				for (int i = 0; i < list.length(); i++) {

					JSONObject obj = list.getJSONObject(i);
					Map<String, Object> map = new HashMap<String, Object>();

					// get, unlike optString, throws JSONException for a missing key. That ends the
					// loop, and rows added before it stay in data. The keys are renamed: name
					// becomes title, xy_zid becomes xid and bingzhong becomes type.
					map.put("title", obj.get("name"));
					map.put("xid", obj.get("xy_zid"));
					map.put("img", obj.get("img"));
					map.put("type", obj.get("bingzhong"));
					map.put("tel", obj.get("tel"));
					data.add(map);
					LogInfo("UUUU", data.toString());
				}
				adapter.notifyDataSetChanged();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Adapter over a list of maps that inflates armyitemone for each row and shows only the map's
	 * title value.
	 */
	public class Armysonitem extends BaseAdapter {
		ImageLoader imageLoader;
		private List<Map<String, Object>> data;
		private Context context;

		public Armysonitem(Context contex, List<Map<String, Object>> data) {
			super();
			this.context = contex;
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int arg0) {
			return data.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The item id is simply the position.
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup arg2) {
			ViewHolder holder = null;
			// A new row view and its holder are made only when there is no recycled view. A
			// recycled view keeps its TextView in the tag, which avoids a second findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.armyitemone, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_armytype);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each map must hold a non-null title, or toString throws.
			holder.title.setText(data.get(position).get("title").toString());

			return convertView;
		}

		private class ViewHolder {
			TextView title;

		}
	}

}
