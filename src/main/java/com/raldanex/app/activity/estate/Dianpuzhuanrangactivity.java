/*
 * Shows a paged, pull-to-refresh list of shop listings from the fangchan_list endpoint with a
 * fixed fenlei category, which the inner ShopzhuangrangAdapter renders as image, title, address,
 * area and price. initUI binds that adapter to the shared data list and loads page 1 through
 * getdate. ActivityCommunicateListCallback appends each reply to data and then notifies ad.
 * Pull-down resets page to 1 and empties data before reloading, pull-up advances page, and a row
 * tap opens Ershoufangxxi with its fid. onClick switches four tab labels and the visibility of
 * view1 to view3 and installs a BanjiaitemAdapter over data.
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
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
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

public class Dianpuzhuanrangactivity extends MyBaseActivity implements
		View.OnClickListener {

	private TextView tv_quanb, tv_huxing, tv_jiage, tv_sxi;
	private View view1, view2, view3;
	private PullToRefreshListView mylist;
	ShopzhuangrangAdapter ad;
	private ArrayList<HashMap<String, Object>> dataList;
	/**
	 * Rows shared by ad, the tab adapters and the callback, keyed title, price, mianji, address,
	 * img and fid; the list is changed in place so adapters holding it see updates after a notify.
	 */
	private ArrayList<HashMap<String, Object>> data;
	/**
	 * One-based page number sent as the page parameter; pull-down sets it to 1 and pull-up adds
	 * one.
	 */
	int page = 1;
	Map<String, String> params;

	/**
	 * Builds 20 title-only rows and assigns them to data as well as returning them, so an adapter
	 * made earlier keeps the previous list.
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
		// Each case selects one of the four labels and deselects the rest; for example tv_sxi
		// shows view1 and view2 and hides view3. Every case replaces ad as the list adapter with a
		// new BanjiaitemAdapter over data.
		switch (arg0.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			this.tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad = new BanjiaitemAdapter(
					getApplicationContext(), data);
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
			BanjiaitemAdapter ad1 = new BanjiaitemAdapter(
					getApplicationContext(), data);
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
			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(
					getApplicationContext(), data);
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
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(
					getApplicationContext(), data);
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
	 * Shows the loading dialog and passes the current params with a new callback to aq.ajax.
	 */
	private void getdate() {
		showProgressDialog("数据正在加载，请稍等", false);
		aq.ajax(APPContext.raldanexURL + "fangchan_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());

	}

	private class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject json, AjaxStatus status) {
			super.callback(url, json, status);
			// The dialog and pull header are reset before parsing, so they also close on a
			// rejected reply or one that fails to parse.
			dimissProgressDialog();
			mylist.onRefreshComplete();
			try {
				// Only a non-null reply whose status string is 1 changes data; a missing status
				// key throws JSONException, which is caught below.
				if (json != null && json.getString("status").equals("1")) {
					JSONArray list = json.getJSONArray("list");

					// Rows are always appended here; the list is empty for page 1 only because
					// pull-down clears data before requesting.
					for (int i = 0; i < list.length(); i++) {
						JSONObject js = list.getJSONObject(i);
						HashMap<String, Object> item = new HashMap<String, Object>();
						// A missing key throws JSONException and ends the loop, leaving earlier
						// rows in data without a notify.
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
		setTitle("店面转租");
		params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("fenlei", "店面转租");
		
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivityByClass(FabuXxinactivity.class);
			}
		});

		data = new ArrayList<HashMap<String, Object>>();
		ad = new ShopzhuangrangAdapter(Dianpuzhuanrangactivity.this, data);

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
				Intent intent = new Intent(Dianpuzhuanrangactivity.this,
						Ershoufangxxi.class);
				// Position minus one indexes data, so position 1 reads the first row.
				intent.putExtra("fid", data.get(arg2 - 1).get("fid").toString());
				startActivity(intent);
			}
		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				page = 1;
				params.put("page", page + "");
				// Clearing and notifying before the request empties the list while it loads, since
				// the callback itself never clears data.
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "fangchan_list", params,
						JSONObject.class,
						new ActivityCommunicateListCallback());

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				{
					// page is raised before the request and stays raised if the reply fails.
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

	/**
	 * 列表数据的适配器
	 */
	public class ShopzhuangrangAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<HashMap<String, Object>> data;
		ImageLoader imageLoader;

		public ShopzhuangrangAdapter(Context context,
				ArrayList<HashMap<String, Object>> data) {
			this.context = context;
			this.data = data;
		}

		@Override
		public int getCount() {
			// The count follows the shared list, so rows appear once the callback adds them and
			// notifies.
			return data.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns no item, so getView and onItemClick read row values from data by position
			// instead.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			// The new holder is filled only when a view is inflated; a recycled convertView
			// supplies its own holder from its tag instead.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.fangchanpubliclistitem, null);

				holder.pd_title = (TextView) convertView
						.findViewById(R.id.tv_housename);
				holder.tv_address = (TextView) convertView
						.findViewById(R.id.tv_address);
				holder.pcimg = (ImageView) convertView
						.findViewById(R.id.img_pd);
				holder.tv_space = (TextView) convertView
						.findViewById(R.id.tv_space);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every row must hold img, title, address, mianji and price, since toString is called
			// on each value; the image is loaded at 100 by 100.
			ImageUtils.loadImageByURL(data.get(position).get("img").toString(),
					holder.pcimg, 100, 100, context);

			holder.pd_title.setText(data.get(position).get("title").toString());
			holder.tv_address.setText(data.get(position).get("address")
					.toString());
			holder.tv_space
					.setText(data.get(position).get("mianji").toString());
			holder.tv_price.setText(data.get(position).get("price").toString());

			return convertView;
		}

		/**
		 * Caches the five child views found at inflation so that recycled rows skip findViewById.
		 */
		private class ViewHolder {
			ImageView pcimg;
			TextView pd_title, tv_price, tv_space, tv_address;

		}

	}

}
