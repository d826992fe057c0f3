/*
 * Lists food listings for a category given in the launching intent, loaded page by page from the
 * bendi_meishi endpoint into a pull-to-refresh list. The "fenlei" extra becomes both the title and
 * the type1 parameter. The four sort handlers each choose an order code that the shared params map
 * carries. A sort handler clears data and calls getData, which resets page to 1. Pull down also
 * starts again at page 1 but keeps the current order, and pull up asks for the next page. The
 * shared callback appends the parsed rows to data, which LocalcanyinmeishiAdapter shows.
 */
package com.raldanex.app.activity.local;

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
import com.raldanex.app.activity.adpter.LocalcanyinmeishiAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批发餐饮系列列表
 */
public class Activity_localcanyinlist extends MyBaseActivity implements View.OnClickListener {
	private PullToRefreshListView listView;
	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;
	private LocalcanyinmeishiAdapter ad;
	private View view1;
	private View view2;
	private View view3;
	private TextView tv_huxing,tv_quanb,tv_jiage,tv_sxi;
	
	private ArrayList<HashMap<String, Object>> data;
	private ArrayList<HashMap<String, Object>> dataList;
	private LinearLayout nonetLayout;
	/**
	 * 最新，最热，价格升，价格降
	 */
	private String order = "1";
	/**
	 * Resets page to 1, stores the order code in params, redraws the adapter so an already cleared
	 * list shows empty, and sends the request. It does not clear data itself; the sort handlers do
	 * that first.
	 */
	public void getData(String order){
		showProgressDialog("正在加载数据", true);
		page = 1;
		params.put("page", page + "");
		params.put("order", order);
		ad.notifyDataSetChanged();
		aq.ajax(APPContext.raldanexURL + "bendi_meishi", params,
				JSONObject.class, new ActivityCommunicateListCallback());
		// The request is asynchronous, so this line runs before the response arrives. The callback
		// calls onRefreshComplete again once rows come in.
		listView.onRefreshComplete();
	}
	private int page=1;
	Map<String, Object> params = new HashMap<String, Object>();
	@Override
	public void undateUI(Message msg) {
	}
	@Override
	public void initUI() {
		setContentView(R.layout.activity_localpifalist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// A missing network only shows the nonet layout; the screen still builds and requests
		// data.
		if(!NetUtil.CheckNetworkAvailable(this)){
			nonetLayout.setVisibility(1);
		}
		Intent intent = getIntent();
		hidesearchicon();
		String fenlei = intent.getStringExtra("fenlei");
		setTitle(fenlei);
		params.put("type1", fenlei);
		params.put("page", page);
		// This "price" value of "asc" goes out with every request, alongside the order code.
		params.put("price", "asc");
		listView = (PullToRefreshListView) findViewById(R.id.listView1);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Intent intent = new Intent(
						Activity_localcanyinlist.this,
						Activity_localentertainmentdt.class);
				// Positions count the refresh header, so arg2 - 1 maps the tapped row onto data.
				// The bid value is cast to String before it is passed on.
				String bid = (String) data.get(arg2 - 1).get("bid");
				intent.putExtra("bid", bid);
				startActivity(intent); 
				
			}
		});
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		listView.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		listView.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		data = new ArrayList<HashMap<String,Object>>();
		ad = new LocalcanyinmeishiAdapter(getApplicationContext(), data);
		listView.setAdapter(ad);
		// The first load uses the order field's initial value, "1".
		getData(order);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				aq.ajax(
						APPContext.raldanexURL+"bendi_meishi",
						params, JSONObject.class, new ActivityCommunicateListCallback());

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase refreshView) {
				// Only the page number moves forward; the existing rows stay and the next page is
				// appended after them.
				page=page+1;
				params.put("page", page + "");
				
				aq.ajax(
						APPContext.raldanexURL+"bendi_meishi",
						params, JSONObject.class, new ActivityCommunicateListCallback());
				
			
			}
		});
		
	}
	@Override
	public void regUIEvent() {

		
	}
	/**
	 * 点击最热
	 * @param view
	 */
	public void zuire(View view){
		// Order code 2 means most popular, as listed in the comment on the order field.
		order = "2";
		// Changing sort clears rows, and getData requests the first page again.
		data.clear();
		getData(order);
	}
	/**
	 * 最新
	 * @param view
	 */
	public void zuixin(View view){
		order = "1";
		data.clear();
		getData(order);
	}
	/**
	 * Codes 3 and 4 ask for price ascending and price descending.
	 */
	public void priceup(View view){
		order = "3";
		data.clear();
		getData(order);
	}
	public void pricedown(View view){
		order = "4";
		data.clear();
		getData(order);
	}
	/**
	 * 刷新
	 * @param view
	 */
	public void shuaxin(View view){
		// Runs initUI again, which sets up the layout, the network check, a new empty data list
		// and a new adapter. The last chosen order is kept because the order field is not reset,
		// while getData starts again at page 1.
		initUI();
	}
	/**
	 * 列表数据回调
	 */
	private final class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject values, AjaxStatus status) {
			listView.onRefreshComplete();
			
			try {
				// A null response takes the same branch as a non-"1" status and shows the toast.
				// The progress dialog is dismissed only in the success branch.
				if (values != null && values.getString("status").equals("1")) {
					JSONArray array = values.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("img", obj.get("img"));
						map.put("bid", obj.get("bid"));
						map.put("title", obj.get("title"));
						map.put("shop_price", obj.get("shop_price"));
						map.put("tel", obj.get("tel")); 
						map.put("address", obj.get("address")); 
						// This list also copies danwei and pinfen, which the education screen does
						// not read.
						map.put("danwei", obj.get("danwei")); 
						map.put("pinfen", obj.get("pinfen"));
						data.add(map);
					}
				    ad.notifyDataSetChanged();
					listView.onRefreshComplete();
					dimissProgressDialog();
				} else {
					showToatWithShort("服务器异常");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Marks one of four tabs as selected, shows or hides the three filter views, and binds the
	 * list to a new BanjiaitemAdapter over the same data.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad = new BanjiaitemAdapter(
					getApplicationContext(), data);
			listView.setAdapter(ad);
			break;
		case R.id.tv_huxing:
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad1 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			listView.setAdapter(ad1);
			break;
		case R.id.tv_jiage:
			tv_jiage.setSelected(true);
			tv_quanb.setSelected(false);
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			listView.setAdapter(ad2);
			break;
		case R.id.tv_sxi:
			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			listView.setAdapter(ad3);
			break;
		default:
			break;
		}

	}
}
