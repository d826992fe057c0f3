/*
 * Shows a paged, sortable list of entries from the server's "chongwu_list" endpoint, with the type
 * fixed to one category value. initUI builds the list view, the adapter and one shared params map,
 * then loads page 1 through getdate. Pulling down resets to page 1 and clears the rows, and
 * pulling up asks for the next page. Every request uses the same params map and the same callback
 * class, which appends parsed rows to the data list that the adapter reads directly. Tapping a row
 * opens a detail screen with that row's cid.
 */
package com.raldanex.app.activity.pets;

import android.content.Context;
import android.content.Intent;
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
import com.ralrira.raldanex.tool.ImageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//奇石头盆景列表
public class Activity_stone extends MyBaseActivity {
	/**
	 * Rows shown by the adapter, shared by reference with it; the callback fills each map with the
	 * keys dogname, price, describe, address, img and cid.
	 */
	List<Map<String, Object>> data;
	PetsbirdAd ad;
	PullToRefreshListView mylist;
	/**
	 * Reused by every request: it holds type and page, plus order once getdate has run.
	 */
	Map<String, String> params;
	private String order = "1";
	/**
	 * Page number sent to the server, counted from 1; pull-down and getdate set it back to 1, and
	 * pull-up adds one.
	 */
	int page = 1;
	
	private LinearLayout nonetLayout;


	@Override
	public void undateUI(android.os.Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_petspubliclist);
		
		// 判断是否有网络，如没有网络加载提示信息
			nonetLayout = (LinearLayout) findViewById(R.id.nonet);
			if (!NetUtil.CheckNetworkAvailable(Activity_stone.this)) {
				nonetLayout.setVisibility(1);// 没有网络
			}//end if

		hidesearchicon();

		setTitle("奇石头盆景");

		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		// BOTH turns on pull-down and pull-up, so both methods of the OnRefreshListener2 below can
		// fire.
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		data = new ArrayList<Map<String, Object>>();

		params = new HashMap<String, String>();
		params.put("type", "奇石头盆景");
		params.put("page", String.valueOf(page));

		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");

		// The adapter holds this same list instance, so the list changes on screen by changing
		// data and calling notifyDataSetChanged.
		ad = new PetsbirdAd(Activity_stone.this, data);
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();

		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(Activity_stone.this,
						Activity_petsdogdt.class);
				intent.putExtra("title", "详情页面");
				// The position is taken as one past the data index, as with one header row:
				// tapping the first data row gives arg2 = 1 and reads data.get(0).
				intent.putExtra("cid", data.get(arg2-1).get("cid").toString());
				startActivity(intent);

			}
		});
		// The first load goes through getdate, which also writes the current order into params.
		getdate(order);

		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				// Going back to page 1 and clearing the rows before the request means the
				// callback's append leaves only the fresh first page.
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
				// Rows from the next page are appended, not replaced; page stays increased even if
				// the request then fails.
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
	 * Handles every list request: it stops the progress dialog and the refresh indicator first,
	 * then parses the response.
	 */
	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			dimissProgressDialog();
			// This runs before parsing, so the pull spinner stops even on a null response or a
			// failed status.
			mylist.onRefreshComplete();

			try {
				// Rows are added only for a non-null object whose status is "1"; any other result
				// leaves data as it was, and an empty list adds nothing.
				if (object != null && object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");

					for (int i = 0; i < list.length(); i++) {

						JSONObject obj = list.getJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();
						// Server keys are renamed to the keys the adapter reads, for example title
						// becomes dogname and chengnuo becomes describe.
						map.put("dogname", obj.get("title"));
						map.put("price", obj.get("price"));
						map.put("describe", obj.get("chengnuo"));
						map.put("address", obj.get("address"));
						map.put("img", obj.get("img"));
						// get throws JSONException if a key is missing, which ends the loop with
						// the rows added so far and skips the notify below.
						map.put("cid", obj.get("cid"));

						data.add(map);

					}

					ad.notifyDataSetChanged();

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes the sort order, resets page to 1 and sends the request; it does not clear data, so
	 * the sort buttons clear it before calling.
	 */
	private void getdate(String order) {
		// Notifying here makes rows the caller just cleared disappear before the new page arrives.
		ad.notifyDataSetChanged();
		showProgressDialog("数据正在加载，请稍等", false);
		params.put("order", order);
		page = 1;
		params.put("page", page + "");

		aq.ajax(APPContext.raldanexURL + "chongwu_list", params,
				JSONObject.class, 
				new ActivityCommunicateListCallback());

	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * Runs the whole initUI again, which makes a new data list, adapter and listeners and reloads
	 * from page 1.
	 */
	public void shuaxin(View view) {
		initUI();
	}

	/**
	 * Each sort button sets order 1 to 4, clears the rows and reloads; getdate resets page to 1.
	 */
	public void zuire(View view) {
		order = "2";
		data.clear();
		getdate(order);
	}

	public void zuixin(View view) {
		order = "1";
		data.clear();
		getdate(order);
	}

	public void priceup(View view) {
		order = "3";
		data.clear();
		getdate(order);
	}

	public void pricedown(View view) {
		order = "4";
		data.clear();
		getdate(order);
	}

	// 自定义ListView控件的适配器
	public class PetsbirdAd extends BaseAdapter {
		private Context context;
		/**
		 * The activity's own data list, not a copy, so getCount and getView always see the latest
		 * rows.
		 */
		private List<Map<String, Object>> data;

		public PetsbirdAd(Context context, List<Map<String, Object>> data) {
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
			return position;
		}

		ImageLoader imageLoader;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh holder is made on every call, but it is replaced by the stored tag when a
			// row view is reused.
			ViewHolder holder = new ViewHolder();

			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.birdslistitem, null);
				holder.pd_title = ((TextView) convertView
						.findViewById(R.id.tv_housename));
				holder.tv_address = (TextView) convertView
						.findViewById(R.id.tv_address);
				holder.pcimg = ((ImageView) convertView
						.findViewById(R.id.img_pd));
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				// Keeping the holder as the view's tag lets reused rows skip the findViewById
				// lookups.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The image is loaded from the row's img value at a requested size of 270 by 180.
			ImageUtils.loadImageByURL(data.get(position).get("img")
					.toString(), holder.pcimg, 270,
					180, context);

			holder.pd_title.setText(data.get(position).get("dogname")
					.toString());
			holder.tv_address.setText(data.get(position).get("address")
					.toString());
			// The price is shown with a yen sign in front, for example 120 becomes ¥120.
			holder.tv_price.setText("¥" + data.get(position).get("price")
					.toString());

			return convertView;
		}

		private class ViewHolder {
			TextView pd_title;
			TextView tv_space;
			TextView tv_address;
			ImageView pcimg;
			TextView tv_price;

		}

	}

}
