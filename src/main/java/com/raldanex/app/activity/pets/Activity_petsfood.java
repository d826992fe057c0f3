/*
 * Lists pet supplies and food from the chongwu_goods_list endpoint in a pull-to-refresh list and
 * opens GoodsInfoactivity with the tapped row's gid. initUI creates the data list, the shared
 * params map and a Petsfood adapter over that same list, then getdate requests page 1. Pulls and
 * the sort buttons rewrite the page and order entries of params before asking again.
 * ActivityCommunicateListCallback appends each parsed item to data and refreshes the adapter. Only
 * page and order are sent; no type entry is set.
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
import com.ralrira.raldanex.tool.ImageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.index.GoodsInfoactivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宠物用品/宠物食品
 *
 */
public class Activity_petsfood extends MyBaseActivity{
	Petsfood ad;
	PullToRefreshListView mylist;
	List<Map<String, Object>> data;
	/**
	 * Parameters reused by every request, so a pull-up page keeps the order last stored by
	 * getdate.
	 */
	Map<String, String> params;
	private LinearLayout nonetLayout;
	/**
	 * Sort code sent as order; zuixin sets 1, zuire 2, priceup 3 and pricedown 4.
	 */
	private String order = "1";
	/**
	 * One-based page index; pull-up increments it, while pull-down and getdate set it back to 1.
	 */
	int page = 1;
	@Override
	public void undateUI(Message msg) {
		
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_petspubliclist);
		nonetLayout = (LinearLayout)findViewById(R.id.nonet);
		// The no-network notice is only made visible here; nothing in this class hides it.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		} 
		hidesearchicon();
		setTitle("宠物用品/食品");
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		data = new ArrayList<Map<String,Object>>();
		params = new HashMap<String, String>();
		// Only page is set here; order is added later by getdate.
		params.put("page", String.valueOf(page));
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		// The adapter holds this same list, so changes made to data by the pulls, sort buttons and
		// callback appear after notifyDataSetChanged.
		ad = new Petsfood(this, data);
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
					
				Intent intent = new Intent(Activity_petsfood.this,
						GoodsInfoactivity.class);
				// The header row takes position 0, so a tap at position 1 reads the gid of
				// data.get(0).
				intent.putExtra("gid", data.get(arg2-1).get("gid").toString());
				startActivity(intent);
			}
		});
		getdate(order);
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down clears the rows and restarts at page 1, so the response replaces the
				// list.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "chongwu_goods_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up keeps the rows and requests the next page, which the callback appends;
				// e.g. page 1 shown, the next pull asks for page 2.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "chongwu_goods_list", params,
						JSONObject.class, new ActivityCommunicateListCallback());
			}
		});
	}
	/**
	 * The order is kept in params, so later page requests keep the same sort.
	 */
	private void getdate(String order){
		// Page resets to 1 so a new sort starts from the first page.
		page = 1;
		params.put("page", page + "");
		ad.notifyDataSetChanged();
		showProgressDialog("数据正在加载，请稍等", false);
		params.put("order", order);
		aq.ajax(APPContext.raldanexURL + "chongwu_goods_list", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}
	
	/**
	 * This rebuilds the screen and its lists from scratch and then requests page 1
	 * again.
	 */
	public void shuaxin(View view){
		initUI();
	}
	/**
	 * Each sort button stores its order code and clears the rows, so the page 1 that comes back
	 * under the new sort replaces them instead of being added below.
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
	 * Renders each map in the shared list as one goods row; the item id is the row position.
	 */
	public class Petsfood extends BaseAdapter {
		private Context context;
		private List<Map<String, Object>> data;

		public Petsfood(Context context, List<Map<String, Object>> data) {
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
			// A recycled row keeps its Holder as a tag, so views are found only when the row is
			// first inflated.
			if (converView == null) {
				holder = new Holder();
				converView = LayoutInflater.from(context).inflate(
						R.layout.petsfoodsitem, null);
				holder.img = (ImageView) converView.findViewById(R.id.img_pd);
				// The name comes from the tv_housename view of petsfoodsitem; only image, name and
				// price are bound for this layout.
				holder.tv_dogname = (TextView) converView
						.findViewById(R.id.tv_housename);
				holder.tv_price = (TextView) converView
						.findViewById(R.id.tv_price);
				converView.setTag(holder);

			} else {
				holder = (Holder) converView.getTag();

			}
			// The image is requested at 270 by 180 for the row's img URL.
			ImageUtils.loadImageByURL(data.get(position).get("img").toString(),
					holder.img, 270, 180, context);
			holder.tv_dogname.setText(data.get(position).get("dogname").toString());
			// 价格
			holder.tv_price.setText("¥"+data.get(position).get("price").toString());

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
			// The dialog and refresh indicator close before parsing, so they end even for a null
			// or malformed response.
			super.callback(url, object, status);
			dimissProgressDialog();
			mylist.onRefreshComplete();
			try {
				// Items are added only for a non-null response whose status is "1"; a missing
				// status, list or item field throws JSONException, caught below, and any rows
				// added before the failure stay.
				if (object != null && object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("dogname", obj.get("title"));
						// Price comes from shop_price and the tap target from gid, the keys
						// getView and onItemClick read.
						map.put("price", obj.get("shop_price"));
						map.put("img", obj.get("img"));
						map.put("gid", obj.get("gid"));
						data.add(map);
					}
					// An empty result shows no message; the adapter just redraws whatever rows are
					// held.
					ad.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
