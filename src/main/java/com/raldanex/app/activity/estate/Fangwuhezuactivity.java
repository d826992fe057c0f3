/*
 * Shows a paged list of shared-rental listings from the server's chuzu_list endpoint, with
 * pull-down to reload, pull-up to append the next page, and four sort buttons. initUI builds the
 * request params and the data list, attaches a HouserentAdapter to that list, and fires the first
 * request through getdate. Every request, whichever path starts it, is answered by
 * ActivityCommunicateListCallback, which appends parsed rows to the shared data list and refreshes
 * the adapter. The page counter and params map are shared by all request paths, so fenlei and
 * order carry over to later pages until initUI rebuilds them.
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
import com.raldanex.app.activity.adpter.HouserentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fangwuhezuactivity extends MyBaseActivity implements View.OnClickListener{
	/**
	 * Page number sent to the server; pull-down and getdate set it to 1, and pull-up adds 1 before
	 * each request.
	 */
	int page = 1;
	private LinearLayout nonetLayout;
	private ArrayList<HashMap<String, Object>> dataList;	
	private ArrayAdapter<String> arr_adapter;	
	private PullToRefreshListView mylist;
	HouserentAdapter ad;
	/**
	 * Request map reused by every call; it holds page and fenlei, plus order once getdate has run.
	 */
	Map<String, String> params;
	/**
	 * Sort key sent as order. shuaxin keeps it because initUI does not reset it.
	 */
	private String order = "1";
	/**
	 * Rows shown by the list, shared by ad, the tab adapters in onClick and the callback, which
	 * only ever appends to it.
	 */
	private ArrayList<HashMap<String, Object>> data;
	private TextView tv_quanb;
	private TextView tv_huxing;
	private TextView tv_jiage;
	private TextView tv_sxi;
	private View view1,view2,view3;
	private SimpleAdapter simpleAdapter;


	/**
	 * Replaces data with a new list of 20 rows, each holding only a title.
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
		// Each tab marks itself selected, clears the other three, sets its own mix of view1 to
		// view3 visibility, and puts a new BanjiaitemAdapter over the same data list onto the list
		// view.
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
	 * The order key changes here and page goes back to 1, so a re-sort after a pull-up asks for
	 * the first page.
	 */
	private void getdate(String order) {
		showProgressDialog("数据正在加载，请稍等", false);
		page = 1;
		params.put("page", page + "");
		params.put("order", order);
		// Callers clear data before calling, so this empties the visible list before the reply
		// arrives.
		ad.notifyDataSetChanged();
		// The reply goes to ActivityCommunicateListCallback, which appends to data.
		aq.ajax(APPContext.raldanexURL + "chuzu_list", params,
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
		setTitle("合租房");
		// Params are rebuilt on every initUI and page is reset here, so a refresh via shuaxin
		// starts from page 1.
		page = 1;
		params = new HashMap<String, String>();
		params.put("page", page + "");
		// fenlei stays in params for every later request, including next pages and re-sorts.
		params.put("fenlei", "合租");
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityByClass(FabuXxinactivity.class);
			}
		});
		data = new ArrayList<HashMap<String, Object>>();
		// ad is built over this exact list, so later code clears and appends to it rather than
		// assigning a new list.
		ad = new HouserentAdapter(this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		// BOTH enables pull-down and pull-up, which drive the two methods of the
		// OnRefreshListener2 set below.
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		// The first load uses the current order, which is "1" on a fresh activity.
		getdate(order);
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent(Fangwuhezuactivity.this, Activity_Fangchanpublictwo.class);
				// Position is one past the data index: a tap at position 1 sends the cid of
				// data.get(0).
				it.putExtra("cid", data.get(position-1).get("cid").toString());
				it.putExtra("title", "详情");
				startActivity(it);
			}
		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				params.put("page", page + "");
				// Clearing first makes the reply's rows the whole list instead of being appended
				// after the old ones.
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "chuzu_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// There is no clear here, so the next page's rows land after the current ones; for
				// example, page 2 follows page 1's rows.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "chuzu_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}
		});

	}

	/**
	 * Each of the four sort handlers clears the list and reloads page 1 with its own order key:
	 * zuixin 1, zuire 2, priceup 3, pricedown 4.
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
	 * Rebuilds the screen through initUI, creating a new layout, params, data list and adapter,
	 * then reloads page 1 with the current order.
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
			// The dialog and the refresh spinner are stopped before any check, so a null reply or
			// a failed parse still ends the loading state.
			super.callback(url, object, status);
			dimissProgressDialog();
			mylist.onRefreshComplete();
			// A null object means no JSON came back, and the rows stay unchanged.
			if (object == null) {
				return;
			}
			try {
				// Rows are added only when status is "1". A missing status key throws
				// JSONException.
				if (object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("title", obj.get("title"));
						map.put("price", obj.get("price"));
						map.put("mianji", obj.get("mianji"));
						map.put("img", obj.get("img"));
						// The server's tingshi field is stored under roomtype.
						map.put("roomtype", obj.get("tingshi"));
						map.put("cid", obj.get("cid"));
						// Pull-down and sorts clear the list beforehand, so only pull-up truly
						// extends it.
						data.add(map);
					}
					ad.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				// A missing field stops the loop partway; rows added before it stay in data, but
				// the adapter is not notified.
				e.printStackTrace();
			}
		}
	}
}
