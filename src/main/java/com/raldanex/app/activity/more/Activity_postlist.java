/*
 * Shows the topics the user has posted, loaded from my_topic with the uid from preferences.
 * getdate turns each entry of the response's list into a map, appends it to data, then builds a
 * new PostlistAd over data and sets it on the list. PostlistAd inflates postitem rows, caches
 * their views in a Viewholder stored as the row's tag, and fills in the title and add time.
 * Tapping a row opens Activity_postdetail with that topic's tid.
 */
package com.raldanex.app.activity.more;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.community.Activity_postdetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的社区
 * 
 */
public class Activity_postlist extends MyBaseActivity {

	PullToRefreshListView mylist;
	private PostlistAd ad;
	/**
	 * The same list instance is handed to PostlistAd, so rows added here are exactly what the
	 * adapter shows.
	 */
	private List<Map<String, Object>> data;
	private TextView tv_communityowner;
	private TextView tv_title;
	String qid;

	@Override
	public void undateUI(Message msg) {

	}

	private void getdate() {

		Map<String, String> params = new HashMap<String, String>();
		// uid is read through the base class's getPreferences.
		params.put("uid", getPreferences("uid"));
		LogInfo("dddd", params.toString());
		aq.ajax(APPContext.raldanexURL + "my_topic", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {

						super.callback(url, object, status);
						// No status field is checked. A response without "list" throws
						// JSONException, which is caught and printed.
						if (object == null) {
							return;
						}
						try {
							LogInfo("tty", object.toString());
							JSONArray list = object.getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								JSONObject listob = list.getJSONObject(i);
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("qid", listob.get("qid"));
								map.put("tid", listob.get("tid"));
								map.put("title", listob.get("title"));
								// The jinghua value is stored under the key img.
								map.put("img", listob.get("jinghua"));
								map.put("body", listob.get("body"));
								map.put("username", listob.get("username"));
								map.put("body", listob.get("body"));
								map.put("addtime", listob.get("addtime"));
								data.add(map);
								LogInfo("daaaa", data.toString());
							}

							// The adapter is built only after all rows are parsed, so nothing
							// appears until the whole response has been read.
							ad = new PostlistAd(Activity_postlist.this, data);
							mylist.setAdapter(ad);
							ad.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_postlist);
		setTitle("我的社区");
		hidesearchicon();
		mylist = (PullToRefreshListView) findViewById(R.id.list_post);
		data = new ArrayList<Map<String, Object>>();
		this.getdate();
		tv_title = (TextView) findViewById(R.id.tv_title);
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(Activity_postlist.this,
						Activity_postdetail.class);
				// arg2 - 1 is used as the index into data, so the row at position 1 opens the
				// first topic.
				intent.putExtra("tid", data.get(arg2 - 1).get("tid").toString());
				startActivity(intent);
			}
		});

	}

	@Override
	public void regUIEvent() {

	}

	public class PostlistAd extends BaseAdapter {
		private Context context;
		private List<Map<String, Object>> data;

		public PostlistAd(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
		}

		@Override
		public int getCount() {
			LogInfo("tttt", data.size() + "");
			// The row count follows data, so new rows appear only after notifyDataSetChanged or a
			// new adapter.
			return data.size();

		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			// Row ids are the positions themselves.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on each call, but it is replaced by the tagged one when a
			// recycled view is passed in.
			Viewholder holder = new Viewholder();
			if (convertView == null) {
				// 获得条目视图
				convertView = LayoutInflater.from(context).inflate(
						R.layout.postitem, null);
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_sum= (TextView) convertView
						.findViewById(R.id.tv_sumcount);
				holder.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.tv_delivertime = (TextView) convertView
						.findViewById(R.id.tv_delivertime);
				holder.tv_deliverperson = (TextView) convertView
						.findViewById(R.id.tv_deliverperson);
				// Storing the holder as the view's tag lets recycled views skip the findViewById
				// lookups.
				convertView.setTag(holder);
			} else {
				holder = (Viewholder) convertView.getTag();
			}
			// Only title and addtime are written per row. toString needs both keys in every map,
			// and getdate puts both for each row.
			holder.tv_title.setText(data.get(position).get("title").toString());
			holder.tv_delivertime.setText(data.get(position).get("addtime").toString());
			return convertView;
		}

		public class Viewholder {
			private TextView tv_title, tv_sum, tv_content, tv_delivertime, tv_deliverperson;
			private ImageView img_club;

		}
	}

}
