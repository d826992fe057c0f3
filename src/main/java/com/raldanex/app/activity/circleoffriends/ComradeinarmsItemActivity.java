/*
 * Lists the sub-items for one category, loading pages from the xy_fenlei endpoint with the type
 * code passed in the intent. The first load and both refresh directions share params, and the page
 * counter is written into it before each request. Every ActivityCommunicateListCallback appends
 * the returned list to data, the same list the Armysonitem adapter renders. Pulling down resets to
 * page 1 and clears data first, while pulling up advances the page and keeps existing rows.
 * Tapping a row opens Activity_xiangyoupubliclist with the row's xid, the intent title as fenlei
 * and the row title as bingzhong.
 */
package com.raldanex.app.activity.circleoffriends;

import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComradeinarmsItemActivity extends MyBaseActivity implements View.OnClickListener {

	private ArrayList<Map<String, Object>> data;
	private Map<String, Object> params;
	private PullToRefreshListView mListView;
	private Armysonitem ad;
	/**
	 * Page counter, sent as a string in params. For example, after the first load and two pull-ups
	 * it holds 3, so the next request asks for page "3".
	 */
	int page = 1;
	String type;
	String fenlei,bingzhong;

	@Override
	public void undateUI(Message msg) {

	}

	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", false);
		aq.ajax(APPContext.raldanexURL + "xy_fenlei", params, JSONObject.class,
				new ActivityCommunicateListCallback());
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_comradeinarms_item);
		setTitle(getIntent().getStringExtra("title"));
		hidesearchicon();
		// fenlei holds the category title rather than a separate extra, and is forwarded on item
		// clicks.
		fenlei =getIntent().getStringExtra("title");
		type = getIntent().getStringExtra("type");
		mListView = (PullToRefreshListView) findViewById(R.id.list_comradeinarms_item);
		params = new HashMap<String, Object>();
		params.put("page", page + "");
		params.put("type", type);
		data = new ArrayList<Map<String, Object>>();
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.getLoadingLayoutProxy().setPullLabel("下滑刷新");
		mListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
		mListView.getLoadingLayoutProxy().setReleaseLabel("上滑刷新");
		ad = new Armysonitem(this, data);
		mListView.setAdapter(ad);
		ad.notifyDataSetChanged();
		getdate();
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Clearing data before the request keeps a refresh from duplicating rows, since
				// the callback only appends.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("正在加载数据，请稍等", true);
				aq.ajax(APPContext.raldanexURL + "xy_fenlei", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				page++;
				params.put("page", page + "");
				showProgressDialog("正在加载数据，请稍等", true);
				aq.ajax(APPContext.raldanexURL + "xy_fenlei", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(ComradeinarmsItemActivity.this,Activity_xiangyoupubliclist.class);
					// The refreshable list puts a header row ahead of the data, so the clicked
					// position is one more than the index into data; position 1 maps to
					// data.get(0).
					intent.putExtra("xid",data.get(position - 1).get("xid").toString());
					intent.putExtra("fenlei",fenlei);
					intent.putExtra("bingzhong",data.get(position - 1).get("title").toString());
					startActivity(intent); 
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
			ComradeinarmsItemActivity.this.finish();
			break;

		}
	}

	public class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject json, AjaxStatus status) {
			// The refresh indicator and the dialog are closed before the null check, so a failed
			// request still ends the loading state.
			mListView.onRefreshComplete();
			dimissProgressDialog();
			super.callback(url, json, status);
			try {
				// json is null when the request fails; nothing is added to the list then.
				if (json == null) {
					return;
				}
				LogInfo("UUUU", json.toString());
				// Each entry's name is stored as title and its xid as xid. A missing list or field
				// throws JSONException, which skips the remaining entries and the adapter
				// notification.
				JSONArray array = json.getJSONArray("list");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					Map<String, Object> m = new HashMap<String, Object>();
					m.put("title", obj.get("name"));
					bingzhong=obj.get("name").toString();
					m.put("xid", obj.get("xid"));
					data.add(m);
				}
				ad.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Armysonitem holds the activity's data list by reference, so entries appended there show
	 * after notifyDataSetChanged.
	 */
	public class Armysonitem extends BaseAdapter {

		ImageLoader imageLoader;
		private List<Map<String, Object>> data;
		private Context context;

		public Armysonitem(Context con, List<Map<String, Object>> da) {
			context = con;
			data = da;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled through the ViewHolder kept in the view tag, so findViewById runs
			// only when a new row is inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.armyitemone, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_armytype);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText(data.get(position).get("title").toString());
			return convertView;
		}

		private class ViewHolder {
			TextView title;// 标题
		}
	}
}
