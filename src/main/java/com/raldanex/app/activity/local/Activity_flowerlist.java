/*
 * Shows a paged, sortable list of local flower products of one type, passed in as the "type"
 * extra, and opens a detail screen for a tapped row. initUI builds the shared params map, the data
 * list and the BendiCakeAdapter over that same list, then requests page 1. Pull-down, the sort
 * buttons and getdate all restart at page 1 after the rows are cleared, while pull-up asks for the
 * next page. Every response goes through ActivityCommunicateListCallback, which only appends to
 * data and then notifies the adapter. onClick switches tab highlights and hands the same rows to a
 * new BanjiaitemAdapter.
 */
package com.raldanex.app.activity.local;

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
import com.raldanex.app.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_flowerlist extends MyBaseActivity implements View.OnClickListener {
	private TextView tv_sxi, tv_huxing, tv_jiage, tv_quanb;
	private PullToRefreshListView mylist;
	private SimpleAdapter simpleAdapter;
	/**
	 * Rows shown by the list, one map per product with keys title, bid, address, img and
	 * shop_price; the adapter holds this same list object, so changes here appear once it is
	 * notified.
	 */
	private ArrayList<HashMap<String, Object>> data;
	private ArrayList<HashMap<String, Object>> dataList;
	private ArrayAdapter<String> arr_adapter;
	BendiCakeAdapter ad;
	private LinearLayout nonetLayout;
	/**
	 * One map reused by every request, so "type1" set in initUI is sent with every later page and
	 * sort change.
	 */
	Map<String, String> params;
	private View view1, view2, view3;
	private String order = "1";// 1最新，2最热，3、4按价格排序
	String type;
	/**
	 * Page last requested; reset to 1 whenever the list is rebuilt from the top.
	 */
	int page = 1;

	@Override
	public void undateUI(Message msg) {
	}

	/**
	 * Reuses the shared params map and restarts at page 1, so "type1" goes along with the new order;
	 * callers that change the sort must clear data first, since the callback only appends.
	 */
	private void getdate(String order) {
		page = 1;
		params.put("page", "" + page);
		showProgressDialog("数据正在加载，请稍等", false);
		params.put("order", order);
		// Redraws the list so rows cleared by the caller vanish before the new response arrives.
		ad.notifyDataSetChanged();
		LogInfo("QQQQ", params.toString());
		aq.ajax(APPContext.raldanexURL + "bendi_xianhua", params, JSONObject.class, new ActivityCommunicateListCallback());
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_baomulist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (NetUtil.CheckNetworkAvailable(this)) {
		} else {
			nonetLayout.setVisibility(1);
		}
		// The type extra serves both as the screen title and as the "type1" filter sent to the
		// server.
		type = getIntent().getStringExtra("type");
		setTitle(type);
		hidesearchicon();
		params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));

		params.put("type1", type);

		hidesearchicon();
		// A fresh list and adapter on each call, so shuaxin, which calls initUI again, starts from
		// an empty list but keeps the current order.
		data = new ArrayList<HashMap<String, Object>>();
		ad = new BendiCakeAdapter(Activity_flowerlist.this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		mylist.setMode(PullToRefreshBase.Mode.BOTH);// 可以拉也可以推
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 下拉时刷新数据状态
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();

		getdate(order);

		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The list reports positions one higher than the index in data, because its first
				// position is a header row, so arg2 - 1 is used. For example, the first product
				// arrives as 1 and reads data.get(0).
				Intent intent = new Intent(Activity_flowerlist.this,
						Activity_refreshflowerdt.class);
				intent.putExtra("bid", data.get(arg2 - 1).get("bid").toString());
				intent.putExtra("img", data.get(arg2 - 1).get("img").toString());

				startActivity(intent);
			}
		});

		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
						// A full reload: page 1 with the current sort, and data cleared first
						// because the callback appends.
						page = 1;
						params.put("page", "" + page);
						params.put("order", order);
						data.clear();
						ad.notifyDataSetChanged();
						showProgressDialog("数据正在加载，请稍等", false);
						aq.ajax(APPContext.raldanexURL + "bendi_xianhua",
								params, JSONObject.class,
								new ActivityCommunicateListCallback());

					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						// Moves on to the next page; the callback adds its rows below the ones
						// already shown.
						page++;

						params.put("page", "" + page);
						params.put("order", order);
						showProgressDialog("数据正在加载，请稍等", false);
						aq.ajax(APPContext.raldanexURL + "bendi_xianhua",
								params, JSONObject.class,
								new ActivityCommunicateListCallback());

					}
				});
	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			// The progress dialog and refresh indicator are closed before the null check, so they
			// also stop when the request returned nothing.
			dimissProgressDialog();
			mylist.onRefreshComplete();
			if (object == null) {
				return;
			}
			try {
				LogInfo("sb", object.toString());
				if (object.getString("status").equals("1")) {
					JSONArray jr = object.getJSONArray("list");
					for (int i = 0; i < jr.length(); i++) {
						JSONObject obj = jr.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// JSONObject.get throws when a key is missing, which ends the loop in the
						// catch below. A JSON null is stored as JSONObject.NULL, whose toString
						// gives "null" in getView.
						map.put("title", obj.get("title"));
						map.put("bid", obj.get("bid"));
						map.put("address", obj.get("address"));
						map.put("img", obj.get("img"));
						map.put("shop_price", obj.get("shop_price"));
						data.add(map);
					}
					ad.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public class BendiCakeAdapter extends BaseAdapter {
		private ArrayList<HashMap<String, Object>> data;
		ImageLoader imageLoader;
		private Context context;

		public BendiCakeAdapter(Context context,
				ArrayList<HashMap<String, Object>> data) {

			this.context = context;
			this.data = data;

		}

		@Override
		public int getCount() {
			// Counts straight from the shared data list, so the size follows whatever the
			// callbacks added or cleared.
			return this.data.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position, not the row map; callers read rows from data directly.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {

			// A new holder is made on every call, but for a recycled row it is replaced by the one
			// stored in the view's tag, so the lookups run only once per inflated row.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.bendirefreshfloweritem, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.tv_sum = (TextView) convertView
						.findViewById(R.id.tv_sum);
				holder.img_pd = (RoundAngleImageView) convertView
						.findViewById(R.id.img_pd);
				holder.tv_address = (TextView) convertView
						.findViewById(R.id.tv_address);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Reads the image URL from the row's map and loads it into the rounded image view,
			// passing 200 and 160 as the size.
			ImageUtils.loadImageByURL(data.get(position).get("img").toString(),
					holder.img_pd,
					200,
					160,
					context);

			holder.title.setText(data.get(position).get("title").toString());
			holder.tv_address.setText(data.get(position).get("address")
					.toString());
			holder.tv_sum.setText("hh");
			holder.tv_price.setText(data.get(position).get("shop_price")
					.toString());

			return convertView;
		}

		private class ViewHolder {
			private RoundAngleImageView img_pd;
			private TextView title, tv_price, tv_sum, tv_address, tv_pinlunsum;
			private ImageView img_commentsstar;
		}

	}

	@Override
	public void regUIEvent() {
	}

	@Override
	public void onClick(View arg0) {
		// Each case highlights one tab and sets view1, view2 and view3: tv_quanb shows view2 and
		// view3, tv_huxing only view3, tv_jiage only view1, and tv_sxi view1 and view2.
		switch (arg0.getId()) {
		case R.id.tv_quanb:
			
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			// The new adapter reads the same data list, so rows already loaded show at once.
			BanjiaitemAdapter ad1 = new BanjiaitemAdapter(getApplicationContext(),data);
			mylist.setAdapter(ad1);
			break;
		case R.id.tv_huxing:
			tv_sxi.setSelected(false);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(true);

			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(getApplicationContext(),data);
			mylist.setAdapter(ad2);
			break;
		case R.id.tv_jiage:

			tv_jiage.setSelected(true);
			tv_quanb.setSelected(false);
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(getApplicationContext(),data);
			mylist.setAdapter(ad3);
			break;
		case R.id.tv_sxi:

			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad4 = new BanjiaitemAdapter(getApplicationContext(),data);
			mylist.setAdapter(ad4);

			break;
		default:
			break;
		}
	}
	public void shuaxin(View view) {
		initUI();
	}
	public void zuire(View view){
		//最热
		order = "2";
		// Rows are cleared before the reload so the new sort is not mixed with the old one.
		data.clear();
		getdate(order);
	}
	
	public void zuixin(View view){
		//最新
		order = "1";
		data.clear();
		getdate(order);
	}
	public void priceup(View view){
		// Codes 3 and 4 are the two price sorts, chosen by priceup and pricedown respectively.
		order = "3";
		data.clear();
		getdate(order);
	}
	public void pricedown(View view){
		order = "4";
		data.clear();
		getdate(order);
	}
}
