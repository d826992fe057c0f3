/*
 * Shows the signed-in user's points records in a pull-to-refresh list, loaded page by page from
 * the wo_integral endpoint. The page field and the listjh rows are shared by the refresh handlers
 * and the loader. Pulling down clears the rows and reloads page 1, and pulling up asks for the
 * next page and appends it. Each reply item becomes a map with money, content and time keys, which
 * the adapter shows.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.yiyuan.adapter.MyPointsAdapter;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrira.raldanex.tool.APPContext;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPointsActivity extends BaseActivity{

	private PullToRefreshListView jf_list;
	/**
	 * Rows shown by myPointsAdapter, which is built over this same list, so adding or clearing
	 * here and then notifying updates the view.
	 */
	private ArrayList<HashMap<String, String>> listjh;
	private MyPointsAdapter myPointsAdapter;
	/**
	 * Page number sent as p. For example, after the first load and two pull-ups it is 3, and a
	 * pull-down sets it back to 1.
	 */
	private int page=1;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_my_points);
		findid();
		listjh = new ArrayList<HashMap<String, String>>();
		MyPoints();
		myPointsAdapter = new MyPointsAdapter(MyPointsActivity.this, listjh);
		jf_list.setAdapter(myPointsAdapter);
		
	}

	private void findid() {
		jf_list = (PullToRefreshListView) findViewById(R.id.jf_list);
		
	}

	@Override
	public void regUIEvent() {
		jf_list.setMode(PullToRefreshBase.Mode.BOTH);
		// 设置刷新时触发的监听事件
		jf_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// 下拉刷新
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Rows are cleared before page 1 is fetched so the fresh results do not append
				// onto the old ones.
				listjh.clear();
				myPointsAdapter.notifyDataSetChanged();
				page = 1;
				MyPoints();
			}

			// 上拉加载
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				page = page + 1;
				MyPoints();
			}
		});

	}

	private void MyPoints() {
		
		// The uid comes from stored preferences and is joined into the query string with the page
		// number.
		String url =StringTools.urlString()+"wo_integral?"+"uid="+APPContext.getInstance().getPreferences("uid")+"&"+"p="+page;
		showProgressDialog("正在加载……", true);
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject object,
					AjaxStatus status) {
				// Dialog and refresh indicator are closed before parsing, so they end even when
				// the reply is null, reports failure or throws.
				dimissProgressDialog();
				jf_list.onRefreshComplete();
				// Any exception while parsing is caught and ignored.
				try {
					if (object!=null) {
						// Success is a result string of "1" after trimming spaces. Any other
						// value, or no reply at all, shows the retry toast.
						if (object.optString("result").trim().equals("1")) {
							JSONObject data = object.optJSONObject("data");
							JSONArray list = data.optJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								JSONObject json = list.optJSONObject(i);
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("money", json.optString("money"));
								map.put("content", json.optString("content"));
								map.put("time", json.optString("time"));
								listjh.add(map);
							}
							myPointsAdapter.notifyDataSetChanged();

							// An empty list in a successful reply means the requested page has no
							// entries, so only the no-more-data toast is shown, and page keeps its
							// advanced value.
							if (list.toString().equals("[]")) {
								showToatWithShort("没有数据了");
							}

						} else {
							showToatWithShort("加载失败,请重试。");
						}
					} else {
						showToatWithShort("加载失败,请重试。");
					}
				} catch (Exception e) {
				}
			}
		});

	}

	@Override
	public void back(View view) {
		finish();

	}

}
