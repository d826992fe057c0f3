/*
 * Shows a paged, pull-to-refresh list of pet dogs from the chongwu_list endpoint and opens
 * Activity_petsdogdt with the tapped row's cid. initUI builds the data list, the params map and a
 * DogsAd adapter over that same list, then getdate asks for page 1. Pulls and the four sort
 * buttons rewrite the page and order entries in params and ask again. Every response goes through
 * ActivityCommunicateListCallback, which appends parsed rows to data and has the adapter redraw.
 * Because each request reuses the one params map, type, page and order carry over from call to
 * call.
 */
package com.raldanex.app.activity.pets;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_petsdoglist extends MyBaseActivity{
	
	DogsAd ad;
	PullToRefreshListView mylist;
	List<Map<String, Object>> data;
	/**
	 * Request parameters shared by every call; type is fixed at setup, while page and order are
	 * overwritten in place before each request.
	 */
	Map<String, String> params;
	private LinearLayout nonetLayout;
	/**
	 * Sort code sent as order: zuixin sets 1, zuire 2, priceup 3 and pricedown 4.
	 */
	private String order = "1";
	
	/**
	 * One-based page index; pull-up increments it, while pull-down and getdate reset it to 1.
	 */
	int page = 1;
	
	@Override
	public void undateUI(Message msg) {
		
	}
	@Override
	public void initUI() {

		setContentView(R.layout.activity_petspubliclist);
		nonetLayout = (LinearLayout)findViewById(R.id.nonet);
		// The no-network notice is only turned on here; nothing in this class hides it again.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		} 
		hidesearchicon();
		setTitle("宠物狗");
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		data = new ArrayList<Map<String,Object>>();
		params = new HashMap<String, String>();
		params.put("type", "宠物狗");
		params.put("page", String.valueOf(page));
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		// The adapter keeps a reference to this same list, so later clear and add calls on data
		// show up once notifyDataSetChanged runs.
		ad = new DogsAd(this, data);
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
					
				Intent intent = new Intent(Activity_petsdoglist.this,
						Activity_petsdogdt.class);
				intent.putExtra("title", "详情页面");
				// The position counts the pull-to-refresh header as row 0, so the first data row
				// arrives as position 1 and reads data.get(0).
				intent.putExtra("cid", data.get(arg2-1).get("cid").toString());
				startActivity(intent);
			}
		});
		// The first load runs with the current order, which is 1 unless a sort button changed it
		// before shuaxin re-ran initUI.
		getdate(order);
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down restarts from page 1 and clears the rows first, so the response
				// replaces the list instead of extending it.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "chongwu_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up asks for the next page without clearing, so the callback appends; e.g.
				// after page 1 has loaded, the next pull requests page 2.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "chongwu_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}
		});
	}
	
	
	/**
	 * Resets to page 1 and stores order in params, so later pull-up pages keep this sort; the sort
	 * buttons clear data first so the new page 1 is not appended to the old rows.
	 */
	private void getdate(String order){
		ad.notifyDataSetChanged();
		showProgressDialog("数据正在加载，请稍等", false);
		page = 1;
		params.put("page", String.valueOf(page));
		params.put("order", order);
		LogInfo("QQQQ", params.toString());
		aq.ajax(APPContext.raldanexURL + "chongwu_list", params, JSONObject.class,
				new ActivityCommunicateListCallback());
	}
	
	/**
	 * This rebuilds the whole screen, creating a new data list, params map and adapter, then loads
	 * again from page 1.
	 */
	public void shuaxin(View view){
		initUI();
	}
	/**
	 * Each sort button clears the rows before loading so results in the new order are not appended
	 * to the old ones; loading starts again from page 1.
	 */
	public void zuire(View view){
		order = "2";
		data.clear();
		getdate(order);
	}
	public void zuixin(View view){
		order = "1";
		data.clear();
		getdate(order);
	}
	public void priceup(View view){
		order = "3";
		data.clear();
		getdate(order);
	}
	public void pricedown(View view){
		order = "4";
		data.clear();
		getdate(order);
	}
	@Override
	public void regUIEvent() {
		
	}
	/**
	 * Turns each map in the shared list into one item row; the item id is just the row position.
	 */
	public class DogsAd extends BaseAdapter {
		private Context context;
		private List<Map<String, Object>> data;

		public DogsAd(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			Holder holder;
			// A recycled row already carries its Holder as a tag, so views are looked up only when
			// a row is first inflated.
			if (converView == null) {
				holder = new Holder();
				converView = LayoutInflater.from(context).inflate(
						R.layout.petsdoglistitem, null);
				holder.img = (ImageView) converView.findViewById(R.id.img_pd);
				holder.tv_dogname = (TextView) converView
						.findViewById(R.id.tv_dogname);
				holder.tv_price = (TextView) converView
						.findViewById(R.id.tv_price);
				holder.tv_address = (TextView) converView
						.findViewById(R.id.tv_address);
				holder.tv_describe = (TextView) converView
						.findViewById(R.id.tv_describe);
				converView.setTag(holder);

			} else {
				holder = (Holder) converView.getTag();

			}
			// The callback puts every key read here into each row, so these lookups find a value;
			// images are resized to 270 by 180.
			Picasso.with(context).load(data.get(position).get("img").toString()).resize(270, 180).into(holder.img);
			holder.tv_dogname.setText(data.get(position).get("dogname")
					.toString());
			// 地址
			holder.tv_address.setText(data.get(position).get("address")
					.toString());
			// 描述
			holder.tv_describe.setText(data.get(position).get("describe")
					.toString());
			// 价格
			holder.tv_price.setText(data.get(position).get("price").toString());

			return converView;
		}

		public class Holder {
			public ImageView img;
			public TextView tv_dogname;
			public TextView tv_price;
			public TextView tv_address;
			public TextView tv_describe;
		}
	}
	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			// The dialog and refresh indicator close before parsing, so they end even when the
			// response is null or malformed.
			super.callback(url, object, status);
			dimissProgressDialog();
			mylist.onRefreshComplete();
			try {
				// Rows are added only when a response exists and its status is "1"; a missing
				// status or list throws JSONException, caught below, and data stays as it was.
				if (object != null && object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					// A row missing any read field throws part-way, so rows parsed before it stay
					// added and the rest of that page is dropped.
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();
						// Server fields are renamed to the keys DogsAd reads; e.g. title becomes
						// dogname and chengnuo becomes describe.
						map.put("dogname", obj.get("title"));
						map.put("price", obj.get("price"));
						map.put("describe", obj.get("chengnuo"));
						map.put("address", obj.get("address"));
						map.put("img", obj.get("img"));
						map.put("cid", obj.get("cid"));
						data.add(map);
					}
					// The check covers the whole list, so the toast appears only when nothing is
					// loaded at all, not when a later page comes back empty.
					if (data.size() > 0) {
						ad.notifyDataSetChanged();
					} else {
						showToatWithShort("暂无数据");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ad.notifyDataSetChanged();

		}
	}

}
