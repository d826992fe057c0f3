/*
 * Lists rental-wanted property entries in a pull-to-refresh list, loading pages from the
 * fangchan_list endpoint into the shared data list that backs the adapter ad. initUI builds the
 * request map params with page and fenlei, then starts the first load through getdate. Later
 * requests come from the sort handlers, from pull-down (restart at page 1) and from pull-up (next
 * page). Every request uses ActivityCommunicateListCallback, which only appends parsed rows to
 * data, so callers that want a fresh list clear data first. Because params is one map reused
 * across requests, the last order and page values stay in it until overwritten.
 */
package com.raldanex.app.activity.estate;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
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

public class Fangwuqiuzuactivity extends MyBaseActivity implements View.OnClickListener {


	private SimpleAdapter simpleAdapter;

	private ArrayAdapter<String> arr_adapter;

	private PullToRefreshListView mylist;

	/**
	 * data holds one map per row with keys title, price, mianji, address, img and fid; callbacks
	 * append to it and refresh paths clear it.
	 */
	private ArrayList<HashMap<String, Object>> dataList, data;



	SecondhouseAdapter ad;

	private TextView tv_quanb,tv_jiage,tv_sxi,tv_huxing;

	private View view1,view2,view3;
	/**
	 * Shared by all requests: page, fenlei and order set for one call are still present for the
	 * next.
	 */
	Map<String, String> params;
	private LinearLayout nonetLayout;

	/**
	 * Current sort code sent as order; shuaxin does not reset it, so a reload keeps the last
	 * chosen sort.
	 */
	private String order = "1";




	
	/**
	 * Page number sent with each request: reset to 1 by getdate and pull-down, incremented by
	 * pull-up, so two pull-ups after the first load request page 3.
	 */
	int page=1;


	/**
	 * Replaces the data field with a new list of 20 maps that each hold only the same title; rows
	 * loaded earlier are no longer referenced by data.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i <20; i++) {
		
			String title = "示例物流服务社";
			
			
			
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			map.put("title",title);

			
			

			data.add(map);
		}

		return data;
	}

	@Override
	public void onClick(View arg0) {
		// Each tab marks itself selected and the other three unselected, sets its own mix of view1
		// to view3 visibility, and installs a new BanjiaitemAdapter over the same data list in
		// place of the list's current adapter.
		switch (arg0.getId()) {
		
		
		
		case R.id.tv_quanb:
			
			//全部列表
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter adapter = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(adapter);
			
			
			break;
		case R.id.tv_huxing:
			
			tv_sxi.setSelected(false);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(true);
			
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			
			
			BanjiaitemAdapter adapter2 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(adapter2);
			
			break;
		case R.id.tv_jiage:
			tv_jiage.setSelected(true);
			tv_quanb.setSelected(false);
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			
			
			BanjiaitemAdapter adapter3 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(adapter3);
			//价格
			break;
			
			
			
			
		case R.id.tv_sxi:
			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			
			
			BanjiaitemAdapter adapter4 = new BanjiaitemAdapter(getApplicationContext(), data);
			mylist.setAdapter(adapter4);
			
			
			//筛选
			break;
			
		
			
		default:
			break;
		}
		
		
	}


	@Override
	public void undateUI(Message msg) {

	}
	
	 /**
	  * Starts a fresh query for the given sort code by resetting page to 1 and setting order in
	  * params, then requesting fangchan_list. It does not clear data itself; the sort handlers
	  * clear it before calling, and initUI creates a new empty list.
	  */
	 private void getdate(String order){
	        showProgressDialog("数据正在加载，请稍等", false);
	        page = 1;
	        params.put("page", page + "");
	        params.put("order", order);
	        ad.notifyDataSetChanged();
	        aq.ajax(APPContext.raldanexURL + "fangchan_list", params,
	                JSONObject.class, new ActivityCommunicateListCallback());

	    }
	    
	    /**
	     * Shared by every list request. On status "1" it appends each entry of list to data and
	     * notifies ad; any other reply leaves data as it is.
	     */
	    @SuppressWarnings("rawtypes")
	    private class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {

	        @Override
	        public void callback(String url, JSONObject json, AjaxStatus status) {
	            super.callback(url, json, status);
	            dimissProgressDialog();
	           // Stops the pull-to-refresh indicator before parsing, so it ends even when the
	           // reply is null or malformed.
	           mylist.onRefreshComplete();
	            try {
	                // json is null on a network failure, so it is checked before use. Only
	                // JSONException is caught.
	                if (json != null && json.getString("status").equals("1")) {
	                    JSONArray jBooks = json.getJSONArray("list");
	                    for (int i = 0; i < jBooks.length(); i++) {
	                        JSONObject obj = jBooks.getJSONObject(i);
	                       
	                        // Copies six fields per entry. obj.get throws JSONException on a
	                        // missing key, and the catch sits outside the loop, so earlier entries
	                        // stay in data but ad is not notified.
	                        HashMap<String, Object> map = new HashMap();
	                        map.put("title", obj.get("title"));
	                        map.put("price", obj.get("price"));
	                        map.put("mianji", obj.get("mianji"));
	                        map.put("address", obj.get("address"));
	                        map.put("img", obj.get("img"));
	                        map.put("fid", obj.get("fid"));
	                        data.add(map);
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
	        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
	        // Shows the offline panel when no network is available; setup and loading still go
	        // ahead.
	        if (!NetUtil.CheckNetworkAvailable(this)) {
	            nonetLayout.setVisibility(View.VISIBLE);
	        }
	        setTitle("房屋求租");
	        // A fresh params map per initUI; fenlei fixes the category for every request from this
	        // screen.
	        params = new HashMap<String, String>();
	        params.put("page",page+"");
	        params.put("fenlei","房屋求租");
	        hidesearchicon();
	       showRightText("发布");
	       setRighttxtClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivityByClass(FabuXxinactivity.class);
				
			}
		});
	        // data and ad are created before the list is bound, so the first load and later
	        // callbacks fill this new list.
	        data = new ArrayList<HashMap<String, Object>>();
	        ad = new SecondhouseAdapter(this, data);
	        mylist = (PullToRefreshListView) findViewById(R.id.listView1);
	        // BOTH enables pull-down and pull-up, which call onPullDownToRefresh and
	        // onPullUpToRefresh below.
	        mylist.setMode(PullToRefreshBase.Mode.BOTH);
	        mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
	        mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");// 刷新时
	        mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");// 下来达到一定距离时，显现的提示
	        mylist.setAdapter(ad);
	        ad.notifyDataSetChanged();
	       getdate(order);
	        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            	
	                Intent intent = new Intent(Fangwuqiuzuactivity.this, Activity_fangchanpublicone.class);
	                // Subtracts one from position, so position 1 maps to data index 0; that row's
	                // fid selects the detail shown.
	                intent.putExtra("fid", data.get(position - 1).get("fid").toString());
	                intent.putExtra("title", "求租详情");
	                startActivity(intent);
	            }
	        });
	        
	        mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

	            @Override
	            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	                // Pull-down restarts at page 1 and clears data first, because the callback
	                // only appends.
	                page = 1;
	                params.put("page", page + "");
	                data.clear();
	                ad.notifyDataSetChanged();
	                showProgressDialog("数据正在加载，请稍等", false);
	                aq.ajax(APPContext.raldanexURL + "fangchan_list", params,
	                        JSONObject.class, new ActivityCommunicateListCallback());
	            }

	            @Override
	            public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	                // Pull-up asks for the next page without clearing, so its rows are appended
	                // after the current ones.
	                page++;
	                params.put("page", page + "");
	                showProgressDialog("数据正在加载，请稍等", false);
	                aq.ajax(APPContext.raldanexURL + "fangchan_list", params,
	                        JSONObject.class, new ActivityCommunicateListCallback());
	            }
	        });
	    }
	
	
	
	
	


	@Override
	public void regUIEvent() {

	}
	
	/**
	 * Each sort handler follows the same pattern: order codes run from "1" to "4", data is
	 * cleared, then getdate is called, which resets the page value in params to 1.
	 */
	public void zuire(View v){
		order="2";
		 data.clear();
		getdate(order);
		
	}
	
	public void zuixin(View v){
		// Code "1" equals the initial value of order, so this selects the same sort as the first
		// load.
		order="1";
		data.clear();
		getdate(order);
		
	}
	
	public void priceup(View v){
		order="3";
		data.clear();
		getdate(order);
	}
	
	public void pricedown(View v){
		order="4";
		data.clear();
		getdate(order);
		
	}
	/**
	 * Rebuilds the whole screen: initUI inflates the layout again, recreates params, data and ad,
	 * and reloads page 1 with the current order.
	 */
	public void shuaxin(View view) {
	      initUI();
	    }
	
	


}
