/*
 * Shows a paged, pull-to-refresh list of listings loaded from the server's fangchan_list endpoint,
 * and opens a detail screen for a tapped row. initUI builds the request parameters, the shared
 * data list and ShopzhuangrangAdapter, then fetches page 1. ActivityCommunicateListCallback parses
 * each response and appends rows to that same list, which the adapter renders. Pull-down, the four
 * sort handlers and shuaxin start again from page 1, while pull-up requests the next page and
 * appends. The tab clicks in onClick only change selection state and filter-row visibility, and
 * swap in a BanjiaitemAdapter over the same list.
 */
package com.raldanex.app.activity.estate;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldanex.app.activity.adpter.BanjiaitemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ershoufangactivity extends MyBaseActivity implements
		View.OnClickListener {
	private PullToRefreshListView mylist;
	private ArrayAdapter<String> arr_adapter;
	private TextView tv_huxing, tv_jiage, tv_sxi, tv_quanb;
	private View view1, view2, view3;
	/**
	 * Rows shown by the list; the same list object is handed to ShopzhuangrangAdapter, so clearing
	 * or appending here changes what the adapter counts and draws.
	 */
	private ArrayList<HashMap<String, Object>> data;

	private SimpleAdapter simpleAdapter;
	private ArrayList<HashMap<String, Object>> dataList;
	private LinearLayout nonetLayout;
	ShopzhuangrangAdapter ad;

	/**
	 * Replaces the data field with a new list of 20 rows, each holding only a title key, and
	 * returns it; the adapter keeps the list it was built with.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < 20; i++) {

			String title = "样例企业名称";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", title);
			data.add(map);
		}
		return data;
	}

	@Override
	public void onClick(View arg0) {
		// Each tab selects itself and deselects the other three, then sets the filter rows:
		// tv_huxing shows view3 only, tv_jiage view1 only, tv_sxi view1 and view2, tv_quanb view2
		// and view3.
		switch (arg0.getId()) {
		case R.id.tv_huxing:

			tv_sxi.setSelected(false);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(true);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			// Each tab installs a fresh BanjiaitemAdapter over the current data list in place of
			// the adapter set in initUI.
			BanjiaitemAdapter baji = new BanjiaitemAdapter(
					getApplicationContext(), data);
			mylist.setAdapter(baji);
			break;
		case R.id.tv_jiage:

			tv_jiage.setSelected(true);
			tv_quanb.setSelected(false);
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter baji1 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			mylist.setAdapter(baji1);
			break;
		case R.id.tv_sxi:
			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter baji2 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			mylist.setAdapter(baji2);
			break;
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter baji3 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			mylist.setAdapter(baji3);
			break;
		default:
			break;
		}

	}

	/**
	 * Does nothing; list updates arrive through ActivityCommunicateListCallback instead of
	 * messages.
	 */
	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void regUIEvent() {

	}
	
	/**
	 * Request parameters reused by every fetch: initUI creates them with page and fenlei, and
	 * getdate adds order, so later pull requests keep the last chosen sort.
	 */
	Map<String, String> params;
	private String order = "1";
	private void getdate(String order) {

		page = 1;
		params.put("page", page + "");
		params.put("order", order);
		// Notifying here makes a list just cleared by a sort handler show empty while the request
		// runs.
		ad.notifyDataSetChanged();
		showProgressDialog("数据正在加载，请稍等", false);
		aq.ajax(APPContext.raldanexURL + "fangchan_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject json, AjaxStatus status) {
			super.callback(url, json, status);
			// The dialog and refresh indicator are closed before the status check, so they end
			// even when json is null or the status is not 1.
			dimissProgressDialog();
			mylist.onRefreshComplete();
			try {
				// Only status 1 appends rows; any other response leaves data unchanged.
				if (json != null && json.getString("status").equals("1")) {
					JSONArray list = json.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						// Each row copies six keys; obj.get throws JSONException if one is absent,
						// which stops the loop and skips the notify below, and the exception is
						// only printed.
						HashMap<String, Object> map = new HashMap<String, Object>();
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

	int page = 1;
	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjialist);
		nonetLayout=(LinearLayout) findViewById(R.id.nonet);
		// With no network, the no-network layout is shown, but setup and the first request still
		// go ahead.
		boolean isNet = NetUtil.CheckNetworkAvailable(Ershoufangactivity.this);
		if (!isNet) {
			nonetLayout.setVisibility(View.VISIBLE);
		}
		
		setTitle("二手房");
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("fenlei", "二手房屋");
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityByClass(FabuXxinactivity.class);
			}
		});
		// data and ad must exist before getdate below, which notifies ad, and before any callback
		// appends to data.
		data = new ArrayList<HashMap<String, Object>>();
		ad = new ShopzhuangrangAdapter(Ershoufangactivity.this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		// BOTH enables both pull-down and pull-up refresh.
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		getdate(order);
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Tapping the first row gives arg2 = 1, which maps to data index 0; that row's fid
				// is passed to Ershoufangxxi as a string extra.
				Intent it = new Intent(Ershoufangactivity.this,
						Ershoufangxxi.class);
				// position 0 is the refresh header
				it.putExtra("fid", data.get(arg2 - 1).get("fid").toString());
				startActivity(it);
			}
		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// 下拉刷新
				page = 1;
				params.put("page", page + "");
				// Clearing before the request is needed because the callback only appends;
				// notifying empties the list view at once.
				data.clear();
				ad.notifyDataSetChanged();

				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "fangchan_list",
						params, JSONObject.class, new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// 上拉刷新
				page++;
				// Page 1 becomes 2 and the response is appended after the rows already shown; page
				// is not lowered here, even if a response fails.
				params.put("page", page + "");

				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "fangchan_list",
						params, JSONObject.class, new ActivityCommunicateListCallback());

			}
		});
	}

	/**
	 * Each sort handler clears the list before fetching, because the callback only appends.
	 * getdate resets the page parameter to 1.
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
	 * Rebuilds the whole screen: the layout, the params map, the data list and the adapter. The
	 * current order value is kept, and the page restarts at 1.
	 */
	public void shuaxin(View v){
		initUI();
	}

	/**
	 * Draws each row from the shared list; getItem returns null, so rows are read from data by
	 * position instead.
	 */
	public class ShopzhuangrangAdapter extends BaseAdapter {
		private Context context;
		ImageLoader imageLoader;
		private ArrayList<HashMap<String, Object>> data;

		public ShopzhuangrangAdapter(Context context,
				ArrayList<HashMap<String, Object>> data) {
			this.context = context;
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply its position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new holder is made on every call but replaced by the tagged one when a recycled
			// row is passed in, so view lookups by id happen once per inflated view.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(
						R.layout.fangchanpubliclistitem, null);
				holder.pd_title = (TextView) convertView
						.findViewById(R.id.tv_housename);
				holder.tv_address = (TextView) convertView
						.findViewById(R.id.tv_address);
				holder.pcimg = (ImageView) convertView.findViewById(R.id.img_pd);
				holder.tv_space = (TextView) convertView
						.findViewById(R.id.tv_space);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every row needs img, title, address, mianji and price present and non-null, since
			// each is converted with toString; the image is requested at 270 by 180.
			ImageUtils.loadImageByURL(data.get(position).get("img").toString(),
					holder.pcimg, 270, 180,context);
			holder.pd_title.setText(data.get(position).get("title").toString());
			holder.tv_address.setText(data.get(position).get("address")
					.toString());
			holder.tv_space.setText(data.get(position).get("mianji").toString());
			holder.tv_price.setText(data.get(position).get("price").toString());

			return convertView;
		}

		private class ViewHolder {
			ImageView pcimg;
			TextView pd_title;
			TextView tv_address;
			TextView tv_space;
			TextView tv_price;
		}

	}

}
