/*
 * Shows a pull-to-refresh list of city names fetched page by page from the "xy_yuexiren_city"
 * endpoint, and opens Activity_waidiyuepeoplelist for a tapped city with its name as the "title"
 * extra. The data list is shared between the adapter and ActivityCommunicateListCallback, which
 * appends to it and notifies the adapter, while params carries the current page for every request.
 * initUI must build data, params and the adapter before the first getdate call, because the
 * callback writes into that same list. A message with what == 1 sent to the static handler clears
 * the list and requests again.
 */
package com.raldanex.app.activity.circleoffriends;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.NonlocalAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NonlocalRaldanexActivity extends MyBaseActivity implements
		View.OnClickListener {
	/**
	 * Wraps the same list object as data, so notifyDataSetChanged is enough to show rows the
	 * callback appends.
	 */
	NonlocalAdapter ad ;
	private PullToRefreshListView mListView;
	private List<Map<String, Object>> data ;
	/**
	 * Holds the request form fields; only "page" is set, as a decimal string kept in step with
	 * page.
	 */
	Map<String, String> params ;
	/**
	 * One-based page number; pull-down resets it to 1 and pull-up increments it.
	 */
	int page = 1;
	@Override
	public void undateUI(Message msg) {

	}
	/**
	 * Static and reassigned on each initUI, so it refers to the most recently created instance of
	 * this activity.
	 */
	public static Handler handler ;
	@Override
	public void initUI() {
		setContentView(R.layout.activity_nonlocal);
		ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);
		data = new ArrayList<Map<String,Object>>() ;
		imageView1.setOnClickListener(this);
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==1){
					data.clear();
					// Reloads with whatever page params currently holds, because page is not
					// touched here.
					getdate() ;
				}
			}
		};
		params = new HashMap<String, String>() ;
		params.put("page", page+"") ;
		TextView tv_right = (TextView) findViewById(R.id.tv_title);
		tv_right.setText("外地岳西人");
		ImageView img_search = (ImageView) findViewById(R.id.img_search);
		img_search.setVisibility(View.GONE);
		// 右上文字
		TextView tv_publish = (TextView) findViewById(R.id.tv_right);
		tv_publish.setVisibility(View.VISIBLE);
		tv_publish.setText("发布");
		tv_publish.setOnClickListener(this);
		mListView = (PullToRefreshListView) findViewById(R.id.list_nonlocal);
		// BOTH enables pulling at the top and at the bottom, which OnRefreshListener2 routes to
		// its two separate methods.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = mListView.getLoadingLayoutProxy();
		startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新");// 刷新时
		startLabels.setReleaseLabel("上拉刷新");// 下来达到一定距离时，显示的提示
		ad = new NonlocalAdapter(context,data) ;
		mListView.setAdapter(ad);
		getdate() ;
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 跳转到该城市的岳西人列表
				Intent intent = new Intent(NonlocalRaldanexActivity.this,Activity_waidiyuepeoplelist.class);
				// The list position counts the refresh header row, so subtracting one gives the
				// data index; the "address" value is the city name stored by the callback.
				intent.putExtra("title", data.get(position-1).get("address").toString()) ;
				startActivity(intent);
			}
		});
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					// A pull-down restarts at page 1 and empties the list before the request, so
					// the refreshed page replaces the old rows instead of being appended to them.
					page = 1 ;
					params.put("page", page+"");
					data.clear();
					ad.notifyDataSetChanged();
					aq.ajax(APPContext.raldanexURL + "xy_yuexiren_city", params,
							JSONObject.class, new ActivityCommunicateListCallback());
				}

				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					// A pull-up asks for the next page and keeps the existing rows; after two
					// pull-ups from the start page, page is 3 and its cities are appended.
					page++ ;
					params.put("page", page+"");
					aq.ajax(APPContext.raldanexURL + "xy_yuexiren_city", params,
							JSONObject.class, new ActivityCommunicateListCallback());
				}
			});
	}

	@Override
	public void regUIEvent() {

	}
	private void getdate(){
		aq.ajax(APPContext.raldanexURL + "xy_yuexiren_city", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			finish();
			break;
		case R.id.tv_right:
			Intent intent = new Intent(NonlocalRaldanexActivity.this,NonlocalPublishInfoActivity.class) ;
			startActivity(intent);
			break ;
		}
	}
	public class ActivityCommunicateListCallback
	extends AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			// A null object means the request produced no JSON, so only the refresh animation is
			// stopped and the list is left unchanged.
			if (object == null) {
				mListView.onRefreshComplete();
				return;
			}
			try {
				Log.e("UUUU", object.toString()) ;
				// If the response has no "list" array, getJSONArray throws JSONException, which is
				// caught and printed below.
				JSONArray list = object.getJSONArray("list");
				mListView.onRefreshComplete();
				for (int i = 0; i < list.length(); i++) {
					JSONObject obj = list.getJSONObject(i);
					Map<String, Object> map = new HashMap<String, Object>();
					// The server's "city_name" is stored under "address", the key the item click
					// handler reads.
					map.put("address", obj.get("city_name"));
					data.add(map);
				}
				ad.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
