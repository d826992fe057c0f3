/*
 * Shows a paged, pull-to-refresh list of property listings requested from the fangchan_list
 * endpoint with a fixed fenlei category. initUI builds params and the shared data list, binds a
 * SecondhouseAdapter to that list and loads page 1 through getdate. Pull-down resets page to 1 and
 * pull-up advances it, and each request ends in ActivityCommunicateListCallback, which fills data
 * and notifies ad. Tapping a row opens Ershoufangxxi with that row's fid. onClick handles four tab
 * labels, switching their selection and the visibility of view1 to view3, and installs a
 * BanjiaitemAdapter over the same data.
 */
package com.raldanex.app.activity.estate;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.BanjiaitemAdapter;
import com.raldanex.app.activity.adpter.SecondhouseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_registerzhongjie extends MyBaseActivity implements View.OnClickListener {

	private TextView tv_quanb, tv_huxing,tv_jiage, tv_sxi;
	private View view1, view2, view3;
	
	
	private PullToRefreshListView mylist;
	SecondhouseAdapter ad;
	private ArrayList<HashMap<String, Object>> dataList;
	/**
	 * Rows shared by ad, the tab adapters and the response callback, each mapping title, price,
	 * mianji, address, img and fid. initUI creates the list and the callback changes it in place,
	 * so any adapter holding it sees new rows after a notify.
	 */
	private ArrayList<HashMap<String, Object>> data;
	/**
	 * One-based page number sent as the page parameter; pull-down sets it to 1 and pull-up adds
	 * one before each request.
	 */
	int page = 1;
	/**
	 * Parameters reused by every request: page is overwritten before each call, while fenlei keeps
	 * the value set in initUI.
	 */
	Map<String, String> params;

	/**
	 * Builds 20 rows that hold only a title and assigns them to data as well as returning them, so
	 * an adapter created earlier still holds the previous list.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < 20; i++) {
			String text = "示例物流中心";
			HashMap<String, Object> map = new HashMap<String, Object>();

			map.put("title", text);
			data.add(map);
		}
		return data;
	}

	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;

	
	@Override
	public void onClick(View arg0) {
		// Each case selects one label and deselects the other three, then sets view1 to view3; for
		// example tv_jiage shows only view1, while tv_quanb shows view2 and view3. Every case sets
		// a new BanjiaitemAdapter over data as the list adapter in place of ad.
		switch (arg0.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			this.tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad);	
			break;
			 
		case R.id.tv_huxing:
			tv_sxi.setSelected(false);
			this.tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			this.tv_huxing.setSelected(true);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter	ad1 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad1);	
			break;
			case R.id.tv_jiage:
				tv_jiage.setSelected(true);
			this.tv_quanb.setSelected(false);
			tv_sxi.setSelected(false);
			this.tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter	ad2 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad2);		
			break;
		case R.id.tv_sxi:
			tv_sxi.setSelected(true);
			this.tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			this.tv_huxing.setSelected(false);
			
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter	ad3 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad3);		
			break;

		default:
			break;
		}

	}

	
	@Override
	public void undateUI(Message msg) {
		
	}
	
	/**
	 * Shows the loading dialog and passes the current params with a new callback to aq.ajax; the
	 * callback dismisses the dialog when the reply arrives.
	 */
	private void getdate() {
		showProgressDialog("数据正在加载，请稍等", false);
		aq.ajax(APPContext.raldanexURL + "fangchan_list", params, JSONObject.class, new ActivityCommunicateListCallback());

	}
	
	/**
	 * Handles one page of the fangchan_list response and appends its rows to data (page 1 replaces
	 * them), the same list the adapter was built on, so notifyDataSetChanged alone redraws them.
	 */
	private class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject json, AjaxStatus status) {
			super.callback(url, json, status);
			// The dialog and pull header are reset before parsing, so they close even when status
			// is not 1 or parsing throws.
			dimissProgressDialog();
			mylist.onRefreshComplete();
			try {
				// A null reply or any status other than the string 1 leaves data unchanged; a
				// missing status key throws JSONException, which is caught below.
				if (json != null && json.getString("status").equals("1")) {
					JSONArray list = json.getJSONArray("list");
					if (page == 1) {
						data.clear();
					}

					for (int i = 0; i < list.length(); i++) {
						JSONObject js = list.getJSONObject(i);
						HashMap<String, Object> item = new HashMap<String, Object>();
						// js.get throws JSONException for a missing key, which stops the loop:
						// rows added before it stay in data, but notifyDataSetChanged is skipped.
						item.put("title", js.get("title"));
						item.put("price", js.get("price"));
						item.put("mianji", js.get("mianji"));
						item.put("address", js.get("address"));
						item.put("img", js.get("img"));
						item.put("fid", js.get("fid"));
						data.add(item);
					}
					ad.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void initUI() {
		
		setContentView(R.layout.activity_banjialist);
		findViewById(R.id.shuaixuan).setVisibility(View.GONE);
		setTitle("中介房产");
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("fenlei", "中介房产");
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivityByClass(FabuXxinactivity.class);
			}
		});

		data = new ArrayList<HashMap<String, Object>>();
		ad = new SecondhouseAdapter(Activity_registerzhongjie.this, data);

		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		// 设置加载前的提示语
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		getdate();
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(Activity_registerzhongjie.this,
						Ershoufangxxi.class);
				// The position is shifted down by one before indexing data, so position 1 reads
				// data.get(0); the fid is passed on as a string.
				intent.putExtra("fid", data.get(arg2 - 1).get("fid").toString());
				startActivity(intent);
			}
		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Reload starts at page 1, and the callback empties data once that page arrives,
				// so the returned page replaces the list instead of being appended to it.
				page = 1;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "fangchan_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				{
					// page is raised before the request and is not rolled back if the reply fails,
					// so the next pull-up asks for the page after it.
					page++;
					params.put("page", page + "");

					showProgressDialog("数据正在加载，请稍等", false);
					aq.ajax(APPContext.raldanexURL + "fangchan_list", params,
							JSONObject.class,
							new ActivityCommunicateListCallback());
				}

			}

		});

		
	}
	
	

	@Override
	public void regUIEvent() {
		
	}

}
