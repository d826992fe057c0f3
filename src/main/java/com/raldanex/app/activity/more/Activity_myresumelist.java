/*
 * Shows the user's resumes, fetched page by page from user_job, in a pull-to-refresh list. One
 * shared params map holds uid and page, and initUI fills it once. The first load, pull-down,
 * pull-up and the static handler all post that same map with a new
 * ActivityCommunicateListCallback, which appends the returned rows to receiveplacedata and
 * refreshes the adapter. Pull-down resets to page 1 and clears the list, while pull-up advances
 * the page and keeps the existing rows. Tapping a row opens Activity_updatereceiveplc with that
 * resume's jid.
 */
package com.raldanex.app.activity.more;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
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

/**
 * 我的简历
 * */
public class Activity_myresumelist extends MyBaseActivity {

	private PullToRefreshListView relist;
	private ArrayList<Map<String, Object>> receiveplacedata;
	private CommantsAd<Map<String, Object>> ad;
	/**
	 * Shared request parameters. page is overwritten in place before each paging request, and uid
	 * is set once in initUI.
	 */
	Map<String, Object> params = new HashMap<String, Object>();
	public static Handler handler;
	public static Handler myhandler;
	/**
	 * One-based number of the page last requested.
	 */
	int page = 1;

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * 获取我的简历列表
	 */
	private void getreceiveplace() {

		showProgressDialog("提交数据，请稍候...", true);

		aq.ajax(APPContext.raldanexURL + "user_job",

		params, JSONObject.class, new ActivityCommunicateListCallback());

	}

	public void addnewplace(View view) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_recieveplacelist);
		setTitle("我的简历");
		hidesearchicon();
		showRightText("编辑");
		params.put("uid", getSharedPreferences("gds_raldanex",
				MODE_PRIVATE).getString("uid", ""));
		// Sent as a string, for example "1" on the first load.
		params.put("page", page + "");
		this.setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivityByClass(Activity_publishresume.class);
			}
		});
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The reload reuses the current page value. For example, after two pull-ups page
				// is 3, so this fetches page 3 into the emptied list.
				if (msg.what == 1) {
					receiveplacedata.clear();
					getreceiveplace();
				}
			}

		};
		receiveplacedata = new ArrayList<Map<String, Object>>();
		relist = (PullToRefreshListView) findViewById(R.id.list_recieveplace);
		relist.setMode(PullToRefreshBase.Mode.BOTH);
		relist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		relist.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		relist.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		// Built once over receiveplacedata, so the callback only has to append rows and call
		// notifyDataSetChanged.
		ad = new CommantsAd<Map<String, Object>>(Activity_myresumelist.this,
				R.layout.itemmyresumelist, receiveplacedata) {

			@Override
			public void convert(PublicViewholder holdehelper,
					Map<String, Object> item) {
				holdehelper
						.text(R.id.tv_name,
								"标      题 :" + item.get("title").toString())
						.text(R.id.tv_fenlei,
								"期望工作 :" + item.get("fenlei").toString())
						.text(R.id.tv_type,
								"工作性质 :" + item.get("type").toString());

			}
		};
		relist.setAdapter(ad);
		this.getreceiveplace();
		relist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down restarts at page 1 and empties the visible list before the response
				// arrives.
				page = 1;
				params.put("page", page + "");
				receiveplacedata.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "user_job",

				params, JSONObject.class,

				new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up requests the next page, for example 1 becomes 2, and its rows are
				// appended after the existing ones.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "user_job",

				params, JSONObject.class, new ActivityCommunicateListCallback());
			}
		});
		relist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 - 1 is used as the data index, so the row at position 1 opens the first
				// resume.
				startActivity(getIntent(Activity_updatereceiveplc.class)
						.putExtra(
								"jid",
								receiveplacedata.get(arg2 - 1).get("jid")
										.toString()));
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void regUIEvent() {

	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			dimissProgressDialog();
			// Ends the pull indicator before the null check, so it stops even when no JSON
			// arrives.
			relist.onRefreshComplete();
			if (object == null)
				return;
			try {
				JSONObject ob = object;

				LogInfo("ddaaa", object.toString());
				// A status other than "1" leaves the list as it was.
				if (!ob.getString("status").equals("1"))
					return;

				JSONArray message = ob.getJSONArray("list");

				for (int i = 0; i < message.length(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();

					JSONObject meobj = message.getJSONObject(i);
					// meobj.get throws JSONException when a key is missing. That ends the loop
					// with the earlier rows of the page already added, and notifyDataSetChanged is
					// not called.
					map.put("jid", meobj.get("jid"));

					map.put("title", meobj.get("title"));
					map.put("fenlei", meobj.get("fenlei"));
					map.put("type", meobj.get("type"));

					receiveplacedata.add(map);
				}
				ad.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
