/*
 * Shows a paged, pull-to-refresh list of listings for the fixed type "观赏鱼" fetched from the
 * chongwu_list endpoint, and opens a detail screen for a tapped row. Every request goes through
 * aq.ajax with the shared params map, so handlers set page and order in that map before calling.
 * Each response lands in ActivityCommunicateListCallback, which appends parsed rows to data. The
 * adapter reads that same list object, so any change shows only after notifyDataSetChanged. A
 * pull-down or sort button clears the list and starts again at page 1; a pull-up asks for the next
 * page and appends it.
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
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_fish extends MyBaseActivity {
	PullToRefreshListView mylist;
	PetsfishAd ad;
	List<Map<String, Object>> data;
	/**
	 * Shared request parameters: a request sends whatever page and order this map holds when
	 * aq.ajax is called.
	 */
	Map<String, String> params;
	private LinearLayout nonetLayout;
	/**
	 * Sort code sent as "order". The four button handlers set it to a value from "1" to "4".
	 * initUI does not reset it, so shuaxin reloads with the last chosen order.
	 */
	private String order ="1";
	int page = 1;
	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_petspubliclist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		}
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		setTitle("观赏鱼");
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		data = new ArrayList<Map<String, Object>>();
		params = new HashMap<String, String>();
		params.put("type", "观赏鱼");
		page = 1;
		params.put("page", String.valueOf(page));
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");// 刷新时
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		 // The adapter keeps a reference to this same list rather than a copy. Because initUI
		 // creates a new list, it must also create a new adapter, or the old adapter would keep
		 // showing the old list.
		 ad = new PetsfishAd(this, data);
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(Activity_fish.this,
						Activity_petsdogdt.class);
				intent.putExtra("title", "详情页面");
				// The position passed in counts one row ahead of the data index, so one is
				// subtracted: tapping the first listing arrives as 1 and reads data.get(0).
				intent.putExtra("cid",data.get(arg2-1).get("cid").toString()); 
				startActivity(intent);

			}
		});
		
		// Initial load of page 1 with the current order. It runs before the refresh listener is
		// attached.
		getdate(order);
		/* 传递参数，给后台获取数据 */
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down restarts paging, so the current rows are dropped and page 1 is
				// fetched again.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "chongwu_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A pull-up does not clear data, so the callback appends the next page after the
				// rows already shown.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "chongwu_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());
			}
		});
	}

	/**
	 * Always requests page 1 but leaves data as it is. The sort handlers clear the list first, so
	 * page 1 does not end up appended to stale rows.
	 */
	private void getdate(String order) {
		showProgressDialog("数据正在加载，请稍等", false);
		page = 1;
		params.put("page", page + "");
		params.put("order", order);
		LogInfo("QQQQ", params.toString());
		aq.ajax(APPContext.raldanexURL + "chongwu_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	
	
	}
	

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(java.lang.String url, JSONObject object,
				AjaxStatus status) {
			super.callback(url, object, status);
			Map<String, Object> map = null;
			// The dialog and the refresh spinner are stopped before the null check, so a failed
			// request with no body still ends both.
			dimissProgressDialog();
			mylist.onRefreshComplete();// 下拉完成时刷新的方式
			// no response body when the request fails
			if (object == null) {
				return;
			}
			JSONObject obj_info;
			try {
				// Rows are added only when status is "1". Any other status leaves the list
				// unchanged. A JSONException, for example from a missing field, is only printed,
				// and items parsed before it stay in data.
				if (object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						obj_info = list.getJSONObject(i);
						map = new HashMap<String, Object>();
						// Server fields are renamed to the keys the adapter reads: "title" becomes
						// "dogname" and "chengnuo" becomes "describe".
						map.put("dogname", obj_info.get("title"));
						map.put("price", obj_info.get("price"));
						map.put("describe", obj_info.get("chengnuo"));
						map.put("address", obj_info.get("address"));
						map.put("img", obj_info.get("img"));
						map.put("cid", obj_info.get("cid")); 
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
	public void regUIEvent() {

	}

	public void shuaxin(View v) {
		// Rebuilds the whole screen: the layout, a new list, new params and a new adapter. It then
		// reloads page 1 with the order that was last chosen.
		initUI();
	}
	
	public void zuire(View v){
		// Each sort handler clears the list and notifies the adapter before getdate fetches page
		// 1, so old rows vanish while the request runs.
		order ="2";
		data.clear();
		ad.notifyDataSetChanged();
		getdate(order);	
	}
	
	public void zuixin(View v){
		order ="1";
		data.clear();
		ad.notifyDataSetChanged();
		getdate(order);	
	}
	
	public void priceup(View v){
		order ="3";
		data.clear();
		ad.notifyDataSetChanged();
		getdate(order);
		
	}
	
	public void pricedown(View v){
		order ="4";
		data.clear();
		ad.notifyDataSetChanged();
		getdate(order);	
	}
	
	
	
	

	public class PetsfishAd extends BaseAdapter {

		private Context context;
		private List<Map<String, Object>> data;
		
		ImageLoader imageLoader;

		public PetsfishAd(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;

		}

		@Override
		public int getCount() {

			return data.size();
		}

		@Override
		public Object getItem(int arg0) {
			return data.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			// When a recycled view is passed in, this fresh holder is discarded and the one stored
			// in the view's tag is used instead.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.birdslistitem, null);
				holder.pd_title = (TextView) convertView
						.findViewById(R.id.tv_housename);
				holder.tv_address = (TextView) convertView
						.findViewById(R.id.tv_address);
				holder.pcimg = (ImageView) convertView
						.findViewById(R.id.img_pd);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// An empty URL cancels any pending Picasso load aimed at this recycled ImageView, so
			// an earlier row's image cannot arrive late. The placeholder is then shown.
			if (data.get(position).get("img").toString().equals("")) {
				Picasso.with(context).cancelRequest(holder.pcimg);
				holder.pcimg.setImageDrawable(null);
				holder.pcimg.setBackgroundResource(R.drawable.empty_photo);
			} else {
				 // The image is downloaded and resized to 270 by 180 before it is put into the
				 // row's ImageView.
				 Picasso.with(context).load(data.get(position)
				 .get("img").toString()).resize(270, 180).into(holder.pcimg);
				
			}

			holder.pd_title.setText(data.get(position).get("dogname")
					.toString());
			holder.tv_address.setText(data.get(position).get("address")
					.toString());
			holder.tv_price
					.setText("¥" + data.get(position).get("price").toString());
			return convertView;
		}

		private class ViewHolder {
			ImageView pcimg;
			TextView pd_title;
			TextView tv_address;
			TextView tv_price;
			TextView tv_space;

		}

	}
}
