/*
 * Shows the paged, pull-to-refresh list for "赠送" listings, filtered by the "leixing" parameter and
 * fetched from the same chongwu_list endpoint. Each tapped row opens the detail screen with a
 * "give" flag set. Requests share the params map; the callback parses the returned list into data,
 * which the adapter holds by reference. Pull-down and the sort buttons start again from page 1
 * with an emptied list, while pull-up fetches the next page and appends it. getdate notifies the
 * adapter before it sends, and this is what makes the sort handlers' clearing visible.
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
import com.ralrira.raldanex.tool.ImageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 赠送宠物页面
 * 
 */
public class Activity_givepets extends MyBaseActivity {
	GiveAdpter ad;
	PullToRefreshListView mylist;
	List<Map<String, Object>> data;
	Map<String, String> params;
	int page = 1;
	private LinearLayout nonetLayout;
	/**
	 * Sort code sent as "order". The four handlers at the end set it to a value from "1" to "4",
	 * and it survives shuaxin.
	 */
	private String order = "1";

	public class GiveAdpter extends BaseAdapter {
		private Context context;
		private List<Map<String, Object>> data;

		/**
		 * The adapter stores the activity's list itself, so rows the callback adds appear after
		 * notifyDataSetChanged.
		 */
		public GiveAdpter(Context context, List<Map<String, Object>> data) {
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
		public View getView(int arg1, View v, ViewGroup arg2) {
			Holder holder = null;
			// A holder is created only for a newly inflated view. Recycled views reuse the holder
			// kept in their tag.
			if (v == null) {
				holder = new Holder();
				v = LayoutInflater.from(context).inflate(R.layout.petsgiveitem,
						null);
				holder.img = (ImageView) v.findViewById(R.id.img_pd);
				holder.tv_dogname = (TextView) v.findViewById(R.id.tv_housename);
				holder.tv_address = (TextView) v.findViewById(R.id.tv_address);
				v.setTag(holder);
			} else {
				holder = (Holder) v.getTag();
			}
			
			// Each row reads "img", "dogname" and "address" from the map the callback built. The
			// image is requested at 400 by 300.
			ImageUtils.loadImageByURL(data.get(arg1).get("img").toString(), holder.img, 400,300, context);
			holder.tv_dogname.setText(data.get(arg1).get("dogname")
					.toString());
			holder.tv_address.setText(data.get(arg1).get("address")
					.toString());

			return v;
		}

		public class Holder {
			public ImageView img;
			public TextView tv_dogname;
			public TextView tv_address;
			public TextView tv_describe;
			public TextView tv_price;
		}

	}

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
		setTitle("赠送宠物/领养");
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		data = new ArrayList<Map<String, Object>>();
		params = new HashMap<String, String>();
		// This list is filtered with "leixing" rather than "type".
		params.put("leixing", "赠送");
		// Uses the current page field, which may be above 1 after paging when shuaxin reruns this;
		// getdate then sets it back to 1 before sending.
		params.put("page", String.valueOf(page));
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");// 刷新时
		mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		ad = new GiveAdpter(this, data);
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(Activity_givepets.this,
						Activity_petsdogdt.class);
				intent.putExtra("title", "详情页面");
				// Tells the detail screen the row came from this list; tapped position 1 maps to
				// data index 0.
				intent.putExtra("give", 1);
				intent.putExtra("cid",data.get(arg2-1).get("cid").toString()); 
				startActivity(intent);

			}
		});
		/* 传递参数，给后台获取数据 */
		getdate(order);
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				params.put("page", page + "");
				// A pull-down empties the list and refetches page 1.
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "chongwu_list",
						params, JSONObject.class,
						new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A pull-up keeps the existing rows and asks for the next page, which the callback
				// appends.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "chongwu_list",
						params, JSONObject.class,
						new ActivityCommunicateListCallback());
			}
		});

	}

	private void getdate(String order) {
		// The sort handlers clear data without notifying the adapter. This call makes the emptied
		// list visible before the new request is sent.
		ad.notifyDataSetChanged();
		showProgressDialog("数据正在加载，请稍等", false);
		params.put("order", order);
		page = 1;
		params.put("page", String.valueOf(page));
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
			// The dialog and spinner are stopped before the null check, so they also end when the
			// request returns no body.
			dimissProgressDialog();
			mylist.onRefreshComplete();// 下拉完成时刷新的方式
			// no response body when the request fails
			if (object == null) {
				return;
			}
			JSONObject obj_info;
			try {
				// Only a status of "1" adds rows. For example, a page of 5 items grows data by 5.
				// A JSONException is printed and ends parsing.
				if (object.getString("status").equals("1")) {
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						obj_info = list.getJSONObject(i);
						map = new HashMap<String, Object>();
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
		
		// Rebuilds the layout, list, params and adapter, then loads page 1 again with the current
		// order.
		initUI();
		
	}
public void zuire(View v){
	// Each sort button sets the order, empties the list and lets getdate publish the change and
	// load page 1.
	order ="2";
	data.clear();
	getdate(order);	
}

public void zuixin(View v){
	order ="1";
	data.clear();
	getdate(order);	
}

public void priceup(View v){
	order ="3";
	data.clear();
	getdate(order);
	
}

public void pricedown(View v){
	order ="4";
	data.clear();
	getdate(order);	
}



}
