/*
 * Shows carpool rides in a pull-to-refresh list that grows page by page from the server. initUI
 * creates the shared params map and data list, requests page 1 through getdate, then wires up the
 * list, adapter and listeners. getdate posts to the nearby endpoint with stored coordinates when
 * the intent's "flag" extra is "附近拼车". Otherwise it posts to the route list endpoint with the
 * searched cities. ActivityCommunicateListCallback appends each reply's rows to data, which
 * PincheAdapter reads by reference, so pulling down clears and reloads page 1 while pulling up
 * appends the next page.
 */
package com.raldanex.app.activity.pinche;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_pinchelist extends MyBaseActivity {
	private PullToRefreshListView mylist;
	/**
	 * Row maps shown by the list; the adapter holds this same list, so rows appended by the
	 * callback appear after notifyDataSetChanged.
	 */
	private ArrayList<Map<String, Object>> data;
	PincheAdapter ad;
	Map<String, Object> params;
	/**
	 * Page number sent with the next request; reset to 1 on pull-down and incremented on pull-up.
	 */
	int page=1;
	Double a,b;

	@Override
	public void undateUI(Message msg) {

	}
	public void gotosearch(View view)
	{
		startActivityByClass(Activity_pinchesearch.class);
	}
	/**
	 * Both branches put the current page, so callers only need to change the page field first;
	 * each reply goes to a new ActivityCommunicateListCallback, which appends to data.
	 */
	private void getdate() 
	{if(getIntent().getStringExtra("flag")!=null&&getIntent().getStringExtra("flag").equals("附近拼车"))
	{
		params.put("page", page);
		// Coordinates are read from the stored preferences under the keys lng and lat, so the
		// nearby query uses whatever values are stored there.
		params.put("lng", getPreferences("lng"));
		params.put("lat", getPreferences("lat"));
		aq.ajax(APPContext.raldanexURL+"nearby_pinche", params, JSONObject.class, new ActivityCommunicateListCallback());
		LogInfo("ddddd",params.toString());

	}else{
		
		params.put("page", page);
		// The route entered on the search screen (none when the list opens from the portal).
		params.put("start_city", getIntent().getStringExtra("start_city"));
		params.put("end_city", getIntent().getStringExtra("end_city"));
		aq.ajax(APPContext.raldanexURL+"pinche_list", params, JSONObject.class, new ActivityCommunicateListCallback());
		LogInfo("ddddd", params.toString());

	}

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_pinchelist);
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivityByClass(Activity_pinchefabu.class);
			}
		});
		setTitle("拼车");
		// data and params must exist before getdate runs, since getdate writes into params and the
		// callback appends to data.
		data = new ArrayList<Map<String, Object>>();

		params = new HashMap<String, Object>();

		getdate();

		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		// BOTH enables pull-down and pull-up, which trigger the two methods of the
		// OnRefreshListener2 set below.
		mylist.setMode(Mode.BOTH);
		ILoadingLayout startLabels = mylist.getLoadingLayoutProxy();
		startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新");// 刷新时
		startLabels.setReleaseLabel("上拉刷新");// 下来达到一定距离时，显示的提示
		ad = new PincheAdapter(Activity_pinchelist.this, data);
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		mylist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Map<String, Object>map=(Map<String, Object>) arg0.getItemAtPosition(arg2);
				Intent intent=new Intent(Activity_pinchelist.this,Activity_pinchedt.class);
				// The row map holds the pid that the callback copied from the server item;
				// toString turns it into the String extra pid.
				intent.putExtra("pid", map.get("pid").toString());
				startActivity(intent);
			}
		});
		mylist.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page=1;
				// getdate puts page again as a number, so this string value is overwritten before
				// the request goes out.
				params.put("page", ""+page);
				// Clearing before the request makes page 1 replace the rows rather than be
				// appended after them.
				data.clear();
				ad.notifyDataSetChanged();
				getdate();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// For example, after pages 1 and 2 have loaded, page becomes 3 and its rows are
				// appended below the existing ones.
				page++;
				params.put("page",""+ page);
				getdate();

			}
		});

	}

	

	@Override
	public void regUIEvent() {

	}

	/**
	 * Turns one page of results into row maps and appends them to data. Any status other than "1"
	 * adds nothing; the refresh indicator and progress dialog are closed whatever the reply.
	 */
	public class ActivityCommunicateListCallback extends AjaxCallback<JSONObject>

	{
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status)

		{
			super.callback(url, object, status);
			try {
				// A null object (failed request) adds nothing.
				if (object != null && object.getString("status").equals("1")) {
					
					
					// Each server item becomes a map with the keys the adapter reads: start_city
					// is stored as startfrom, end_city as destination and starttime as setouttime.
					// A missing key makes obj.get throw, which ends the loop, keeps the rows
					// already added and skips the notify.
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("title", obj.get("title"));
						map.put("pid", obj.get("pid"));
						map.put("startfrom", obj.get("start_city"));
						map.put("destination", obj.get("end_city"));
						map.put("setouttime", obj.get("starttime"));
						map.put("addtime", obj.get("addtime"));
						data.add(map);
					}
					ad.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				mylist.onRefreshComplete();
				dimissProgressDialog();
			}
		}
	};

	/**
	 * Binds each row map to a pinchelistitem view, reusing recycled rows through a Holder kept in
	 * the view's tag.
	 */
	public class PincheAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<Map<String, Object>> data;

		public PincheAdapter(Context context, ArrayList<Map<String, Object>> data) {
			super();

			this.context = context;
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
			return arg0;
		}

		@Override
		public View getView(int arg0, View convertview, ViewGroup arg2) {
			Holder viewholder = new Holder();

			// Only a fresh row is inflated and has its views looked up; a recycled row reuses the
			// Holder stored in its tag.
			if (convertview == null) {

				convertview = LayoutInflater.from(context).inflate(R.layout.pinchelistitem, null);
				viewholder.tv_startfrom = (TextView) convertview.findViewById(R.id.tv_startfrom);
				viewholder.tv_setouttime = (TextView) convertview.findViewById(R.id.tv_setouttime);
				viewholder.tv_destination = (TextView) convertview.findViewById(R.id.tv_destination);
				viewholder.tv_pinche_add_time=(TextView) convertview.findViewById(R.id.tv_pinche_add_time);

				convertview.setTag(viewholder);
			} else {
				viewholder = (Holder) convertview.getTag();
			}
			Map<String, Object> map = data.get(arg0);

			// toString is called on each value directly, so every key must be in the map; the
			// callback puts all of these keys for every row.
			viewholder.tv_startfrom.setText(map.get("startfrom").toString());
			// the server sends "false" when no departure time is set
			if (map.get("setouttime").toString().equals("false")) {
				viewholder.tv_setouttime.setText("出发时间：");
			} else {
				viewholder.tv_setouttime.setText("出发时间：" + map.get("setouttime").toString());

			}

			viewholder.tv_destination.setText(map.get("destination").toString());
			viewholder.tv_pinche_add_time.setText(map.get("addtime").toString());
			

			return convertview;
		}

		private class Holder {
			private TextView tv_startfrom;
			private TextView tv_setouttime;
			private TextView tv_destination;
			private TextView tv_title;
			private RoundAngleImageView img;
			private TextView tv_pinche_add_time;



		}
	}

}
