/*
 * Shows a paged list of house-purchase requests from the fangchan_list endpoint, with pull-down to
 * reload, pull-up to append the next page, and four sort buttons. initUI builds the params and
 * data list, binds a SecondhouseAdapter to that list and starts the first load through getdate.
 * All requests return through ActivityCommunicateListCallback, which appends parsed rows to the
 * shared data list and notifies the adapter. page, params and order are shared by every request
 * path, so the current sort and fenlei ride along on each later page.
 */
package com.raldanex.app.activity.estate;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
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

public class Fangwuqiugouactivity extends MyBaseActivity implements View.OnClickListener{
	/**
	 * Page sent to the server. getdate and pull-down set it to 1, and pull-up increments it before
	 * requesting.
	 */
	int page = 1;
	private LinearLayout nonetLayout;
	private ArrayList<HashMap<String, Object>> dataList;	
	private ArrayAdapter<String> arr_adapter;	
	private PullToRefreshListView mylist;
	SecondhouseAdapter ad;
	/**
	 * One map reused for every request; it holds page and fenlei, plus order after getdate.
	 */
	Map<String, String> params;
	/**
	 * Sort key; it survives shuaxin because initUI leaves it alone.
	 */
	private String order = "1";
	/**
	 * Backing list for ad, the onClick tab adapters and the callback; the callback only appends to
	 * it.
	 */
	private ArrayList<HashMap<String, Object>> data;
	private TextView tv_quanb;
	private TextView tv_huxing;
	private TextView tv_jiage;
	private TextView tv_sxi;
	private View view1,view2,view3;
	private SimpleAdapter simpleAdapter;


	/**
	 * Replaces data with a new list of 20 title-only rows.
	 */
	public  ArrayList<HashMap<String,Object>> getData(){
		data = new ArrayList<HashMap<String,Object>>();
		for(int i =0;i<20;i++){
			
			String title="示例物流服务站";
			HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("title", title);
			data.add(map);
		}
		return data;
	}

	// 切换筛选标签
	@SuppressWarnings("deprecation")
	public void onClick(View v) {
		// Each tab selects itself, deselects the other three, applies its own visibility mix for
		// view1 to view3, and sets a new BanjiaitemAdapter over the same data list.
		switch (v.getId()) {
		// 全部
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad);
			break;
		// 户型
		case R.id.tv_huxing:
			tv_sxi.setSelected(false);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(true);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad2);

			break;
		// 价格
		case R.id.tv_jiage:
			tv_jiage.setSelected(true);
			tv_quanb.setSelected(false);
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad3);
			break;
		// 筛选
		case R.id.tv_sxi:
			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad4 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(ad4);
		default:
			break;
		}
	}

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Sets the order and restarts from page 1, so sorting after a pull-up requests the first
	 * page again.
	 */
	private void getdate(String order) {
		showProgressDialog("数据正在加载，请稍等", false);
		page = 1;
		params.put("page", page + "");
		params.put("order", order);
		// Callers have already cleared data, so the list shows empty until the reply arrives.
		ad.notifyDataSetChanged();
		aq.ajax(APPContext.raldanexURL + "fangchan_list", params,
				JSONObject.class,
				new ActivityCommunicateListCallback());
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjialist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		}
		setTitle("房屋求购");
		params = new HashMap<String, String>();
		// page is written as it stands, but getdate later in this method overwrites it with 1
		// before the first request goes out.
		params.put("page", page + "");
		// fenlei stays in params for every later page and sort request.
		params.put("fenlei", "房屋求购");
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityByClass(FabuXxinactivity.class);
			}
		});
		data = new ArrayList<HashMap<String, Object>>();
		// The adapter keeps this list object, so changes must go into it rather than into a
		// replacement list.
		ad = new SecondhouseAdapter(this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		// BOTH turns on pull-down and pull-up, handled by the OnRefreshListener2 set below.
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		// The first load uses the current order, which is "1" unless a sort button changed it
		// before shuaxin.
		getdate(order);
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent(Fangwuqiugouactivity.this, Activity_fangchanpublicone.class);
				// The data index is position minus one: position 1 sends the fid of data.get(0).
				it.putExtra("fid", data.get(position-1).get("fid").toString());
				it.putExtra("title", "求购详情");
				startActivity(it);
			}
		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				params.put("page", page + "");
				// Clearing first makes the reply replace the list rather than add to it.
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "fangchan_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Without a clear, the new page is appended after the rows already shown.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "fangchan_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}
		});

	}

	/**
	 * Each sort handler clears the rows and reloads page 1 with its key: zuixin 1, zuire 2,
	 * priceup 3, pricedown 4.
	 */
	public void zuire(View v) {
		order = "2";
		data.clear();
		getdate(order);
	}

	public void zuixin(View v) {
		order = "1";
		data.clear();
		getdate(order);
	}

	public void priceup(View v) {
		order = "3";
		data.clear();
		getdate(order);
	}

	public void pricedown(View v) {
		order = "4";
		data.clear();
		getdate(order);
	}

	/**
	 * Re-runs initUI, which inflates the layout again, builds new params, data and adapter, and
	 * reloads with the kept order.
	 */
	public void shuaxin(View v) {
		initUI();
	}

	@Override
	public void regUIEvent() {

	}
	
	/**
	 * 消息返回
	 * 
	 */
	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			// Loading UI is ended before any check, so null or unparsable replies never leave the
			// dialog or spinner showing.
			super.callback(url, object, status);
			dimissProgressDialog();
			mylist.onRefreshComplete();
			// A null object means no JSON came back; data is left as it was.
			if (object == null) {
				return;
			}
			try {
				// Only status "1" adds rows. A missing status key throws JSONException.
				if (object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("title", obj.get("title"));
						map.put("price", obj.get("price"));
						map.put("mianji", obj.get("mianji"));
						// This list stores address where the rental list stores roomtype.
						map.put("address", obj.get("address"));
						map.put("img", obj.get("img"));
						map.put("fid", obj.get("fid"));
						// Appends; only pull-up keeps the earlier rows, since the other paths
						// cleared them first.
						data.add(map);
					}
					ad.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				// A missing field ends parsing partway; rows added before it remain, but
				// notifyDataSetChanged is skipped.
				e.printStackTrace();
			}
		}
	}
}
