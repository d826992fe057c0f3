/*
 * Shows a pull-to-refresh list of hotels, loaded page by page from the hotel_list endpoint, with
 * four buttons that change the sort order. initUI builds one shared params map and one data list.
 * getdate and the two pull handlers change the "page" and "order" entries in that map and send it.
 * ActivityCommunicateListCallback appends each returned hotel to data, and HotellistAdapter
 * renders the same list. Tapping a row opens Activity_hotelinfodt with that hotel's hid.
 */
package com.raldanex.app.activity.hotels;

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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_hotellist extends MyBaseActivity{
	// 列表
	PullToRefreshListView list;
	// 数据
	private ArrayList<Map<String, Object>> data;
	private String order="1";
	private PullToRefreshListView list_ceke;

	private Map<String, String> params;
	int page = 1;//第几页
	private LinearLayout nonetLayout;

	@Override
	public void undateUI(Message msg) {
		
	}
	
	public void canyinlist(View view){
	
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_personallist);
		nonetLayout=(LinearLayout) findViewById(R.id.nonet);
		//如果没有网络，显示提示界面
		if(!NetUtil.CheckNetworkAvailable(Activity_hotellist.this)){
			nonetLayout.setVisibility(1);
		}
		hidesearchicon();
		setTitle("酒店预订");
		hidesearchicon();
		//网络访问参数
		params = new HashMap<String, String>();
		params.put("page", page+"");
		//数据适配器
		data = new ArrayList<Map<String, Object>>();
		list = (PullToRefreshListView) findViewById(R.id.listview1);
		// BOTH turns on the two handlers below: pull down reloads page 1, pull up fetches the next
		// page.
		list.setMode(PullToRefreshBase.Mode.BOTH);
		list.getLoadingLayoutProxy().setPullLabel("下滑刷新");
		list.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
		list.getLoadingLayoutProxy().setReleaseLabel("上滑刷新");
		//加载酒店列表数据
		getdate(order);
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			//下啦刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Refresh keeps whatever "order" getdate last put in params, so the current sort
				// survives a pull-down; rows are cleared and notified before the request so stale
				// hotels vanish at once.
				page = 1;
				params.put("page", page+"");
				data.clear();
				ad.notifyDataSetChanged();
				//网络获取数据
				showProgressDialog("正在加载数据，请稍等", true);
				aq.ajax(APPContext.raldanexURL+"hotel_list", params, JSONObject.class, new ActivityCommunicateListCallback());
			}
			//上啦加载更多
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Rows are not cleared here, so the callback appends page N+1 after the rows
				// already shown; page is advanced before the reply arrives, whether or not it
				// succeeds.
				page ++;
				params.put("page", page+"");
				//网络获取数据
				showProgressDialog("正在加载数据，请稍等", true);
				aq.ajax(APPContext.raldanexURL+"hotel_list", params, JSONObject.class, new ActivityCommunicateListCallback());
			}

		});
		//设置数据适配器
		ad = new HotellistAdapter(getApplicationContext(), data);
		list.setAdapter(ad);
		//设置每个条目点击事件
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(Activity_hotellist.this,Activity_hotelinfodt.class);
				//获取点击条目的酒店id并携带
				intent.putExtra("hid",data.get(arg2-1).get("hid").toString());
				startActivity(intent);
			}
		});
		//刷新下列表
		ad.notifyDataSetChanged(); 
	}

	@Override
	public void regUIEvent() {
		
	}
	
	HotellistAdapter ad ;
	/**
	 * Re-runs the whole setup: the layout, params, data list and adapter are all rebuilt, while
	 * order keeps its current value.
	 */
	public void shuaxin(View view){
		initUI();
	}
	
	//最热
	public void zuire(View view){
		order="2";
		// Switching the sort order clears the rows; getdate starts again from page 1.
		data.clear();
		getdate(order);
	}
	//最新
	public void zuixin(View view){
		order="1";
		data.clear();
		getdate(order);
	}

	/**
	 * Sends order code 3; pricedown sends 4, zuire 2 and zuixin 1.
	 */
	public void priceup(View view){
		order="3";
		data.clear();
		getdate(order);
	}
	
	public void pricedown(View view){
		order="4";
		data.clear();
		getdate(order);
	}
	
	private void getdate(String order) {
		// Callers clear data first, so this notify removes the old rows from view before the new
		// page arrives.
		if (ad != null) {
			ad.notifyDataSetChanged();
		}
		showProgressDialog("正在加载数据，请稍等", false);
		// Always restarts at page 1 and stores the order in params, so a later pull-up continues
		// with this sort.
		page = 1;
		params.put("page", page+"");
		params.put("order",order);
		LogInfo("QQQQ",params.toString());
		aq.ajax(APPContext.raldanexURL+"hotel_list", params, JSONObject.class, new ActivityCommunicateListCallback());
	}

	/**
	 * Handles the reply for the first load, refresh, load-more and sort changes alike. It only
	 * appends, so the caller decides whether old rows stay.
	 */
	public class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject json, AjaxStatus status) {
			// Stops the refresh animation and dismisses the dialog before any checks, so the UI
			// stops spinning even when the reply is null or malformed.
			list.onRefreshComplete();
			dimissProgressDialog();
			super.callback(url, json, status);
			// 请求失败时没有返回数据
			if (json == null) {
				return;
			}
			try {
				// Only status "1" is parsed. A missing "status", "list" or hotel field throws
				// JSONException, which ends the loop; rows added before the throw stay in data.
				if (json.getString("status").equals("1")) {
					JSONArray jsonList = json.getJSONArray("list");

					for (int i = 0; i < jsonList.length(); i++) {
						JSONObject hotel = jsonList.getJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("title", hotel.get("title"));
						map.put("img", hotel.get("img"));
						map.put("price", hotel.get("price"));
						map.put("hid", hotel.get("hid"));
						map.put("hid", hotel.get("hid"));
						map.put("address", hotel.get("address"));
						map.put("lat", hotel.get("lat"));
						map.put("lng", hotel.get("lng"));
						map.put("title", hotel.get("title"));
						data.add(map);
					}
					// Rows cleared beforehand were notified where they were cleared; this
					// notifies the rows just added.
					if (data.size() > 0) {
						ad.notifyDataSetChanged();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		};
	}
	
	/**
	 * Holds the activity's own data list rather than a copy, so rows added or cleared there appear
	 * after notifyDataSetChanged.
	 */
	public class HotellistAdapter extends BaseAdapter {

		ImageLoader imageLoader;
		private Context context;
		private ArrayList<Map<String, Object>> data;
		public HotellistAdapter(Context context,
				ArrayList<Map<String, Object>> data) {
			super();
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
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			ViewHolder viewHolder = null;

			// A row layout is inflated only when no recycled view is given; its four views are
			// cached in a ViewHolder on the tag, and reused rows have every field overwritten
			// below.
			if (arg1 == null) {
				arg1 = LayoutInflater.from(context).inflate(
						R.layout.yuexihotelitem, null);
				viewHolder = new ViewHolder();
				viewHolder.img_pd = (ImageView) arg1
						.findViewById(R.id.img_hotel);
				viewHolder.tv_title = (TextView) arg1
						.findViewById(R.id.tv_title);
				viewHolder.tv_price = (TextView) arg1
						.findViewById(R.id.tv_price);
				viewHolder.tv_address = (TextView) arg1
						.findViewById(R.id.tv_address);
				arg1.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) arg1.getTag();
			}

			/********** 见面图片缩略图 ****************/

			if ("".equals(data.get(arg0).get("img").toString())) {
				// 替换宣传图片
				viewHolder.img_pd.setBackgroundResource(R.drawable.empty_photo);
			} else {
				// Any non-empty img value is passed on as the image URL; the placeholder
				// background is set only on the other branch.
				ImageUtils.loadImageByURL(data.get(arg0).get("img").toString(),
						viewHolder.img_pd, 200, 160, context);
			}
            // get on a JSON null returns JSONObject.NULL, so such a field shows as the text
            // "null".
            viewHolder.tv_title.setText(data.get(arg0).get("title").toString());
            viewHolder.tv_price.setText("价 格 : "+data.get(arg0).get("price").toString());
            viewHolder.tv_address.setText(data.get(arg0).get("address").toString());
			return arg1;
		}

		/**
		 * Caches the four views of one row so findViewById runs once per inflated row.
		 */
		class ViewHolder {

			// 酒店图片
			private ImageView img_pd;
			// 酒店名称
			private TextView tv_title;
			// 价格
			private TextView tv_price;
			//地址
			private TextView tv_address;

		}

	}
}
