/*
 * Shows a paged, pull-to-refresh list of property listings for the category passed in the intent's
 * "title" extra, fetched as JSON from the fangchan_list endpoint. One params map carries page,
 * order and fenlei into each request, and each request ends in ActivityCommunicateListCallback,
 * which appends parsed rows to the shared data list that ShopzhuangrangAdapter renders. Sort
 * buttons and pull-down clear data and go back to page 1, while pull-up bumps page and keeps
 * earlier rows. Tapping a row opens a detail screen with that row's fid.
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

public class Activity_fangchanpubliclistone extends MyBaseActivity implements
		View.OnClickListener {
	
	private PullToRefreshListView mylist;

	private TextView tv_quanb, tv_jiage, tv_huxing, tv_sxi;

	private View view1, view2, view3;

	private LinearLayout nonetLayout;
	
	String title1;
	
	String title;
    /**
     * Built in initUI and reused by every request, so a key set once, such as order, stays until
     * it is overwritten.
     */
    Map<String, String> params;
	private String order="1";
	/**
	 * Page number of the last request; pull-up increments it, while getdate and pull-down set it
	 * back to 1.
	 */
	int page=1;
	private SimpleAdapter simpleAdapter;
	private ArrayAdapter<String> arr_adapter;

	ShopzhuangrangAdapter ad;
	private ArrayList<HashMap<String, Object>> dataList;
	/**
	 * The adapter holds this same list object, so rows the callback appends appear after
	 * notifyDataSetChanged; reassigning the field without building a new adapter would leave the
	 * adapter on the old list.
	 */
	private ArrayList<HashMap<String, Object>> data;

	/**
	 * Replaces data with a new list of 20 rows that hold only a fixed "title", without the img,
	 * quyu, mianji and price keys that ShopzhuangrangAdapter.getView reads.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 20; i++) {
			String title = "示例物流服务中心";
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("title", title);
			data.add(item);
		}
		return data;
	}

	@Override
	public void onClick(View v) {
		// Each tab selects itself, deselects the other three, shows a different pair of view1 to
		// view3, and swaps the list's adapter for a BanjiaitemAdapter over the current data; no
		// request is sent.
		switch (v.getId()) {
		
		case R.id.tv_sxi:
			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter adapter3 = new BanjiaitemAdapter(getApplicationContext(),
					data);
			mylist.setAdapter(adapter3);
			break;
			
			
			

		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter adapter = new BanjiaitemAdapter(getApplicationContext(),
					data);
			mylist.setAdapter(adapter);
			break;
		case R.id.tv_huxing:
			tv_sxi.setSelected(false);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(true);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter adapter1 = new BanjiaitemAdapter(getApplicationContext(),
					data);
			mylist.setAdapter(adapter1);
			break;
			
			
		case R.id.tv_jiage:
			tv_jiage.setSelected(true);
			tv_quanb.setSelected(false);
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
		    view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter adapter2 = new BanjiaitemAdapter(getApplicationContext(),
					data);
			mylist.setAdapter(adapter2);
			break;
		default:
			break;
		}
	}

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Requests page 1 with the given order but does not clear data, so callers that want a fresh
	 * list clear it first, as the sort handlers do; otherwise the reply is appended after the old
	 * rows.
	 */
	private void getdate(String order){
		ad.notifyDataSetChanged();
		// 开启对话框
		showProgressDialog("数据正在加载，请稍等", false);
		page = 1;
		params.put("page", page + "");
		params.put("order", order);
		// 获取数据
		aq.ajax(APPContext.raldanexURL + "fangchan_list", params,
				JSONObject.class,
				new ActivityCommunicateListCallback());
	}
	
	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjialist);
	
		// 网络状态布局
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}
		title1 = getIntent().getStringExtra("title");
		setTitle(title1);
		title = getIntent().getStringExtra("title");
		
		// fenlei takes the category from the "title" extra and is not changed later, so every
		// request from this screen stays in that category.
		params = new HashMap<String, String>();
		params.put("page",  page+"");
		params.put("fenlei", title);
		
		hidesearchicon();
		showRightText("发布");
		setRighttxtClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivityByClass(FabuXxinactivity.class);
				
			}
		});

		// 加载ListView适配器
		
		data=new ArrayList<HashMap<String,Object>>();
		// The list and its adapter exist before the first request so the callback has a list to
		// fill; calling initUI again, as shuaxin does, builds both anew.
		ad=new ShopzhuangrangAdapter(this, data);
		mylist = (PullToRefreshListView) findViewById(R.id.listView1);
		
		// 下拉刷新及上拉加载
				mylist.setMode(PullToRefreshBase.Mode.BOTH);
				mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
				mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
				mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		getdate(order);

		// 给ListView添加单击事件
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(Activity_fangchanpubliclistone.this,
						Activity_fangchanpublicthreedt.class);
				// The row index is taken as one less than the reported position, so position 1
				// reads data.get(0).
				intent.putExtra("fid", data.get(arg2-1).get("fid").toString());
				intent.putExtra("title", title1);
				startActivity(intent);
			}
		});
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {  
			  
			@Override  
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {  
                
                 // Do work to refresh the list here.  
				
				
				 page = 1;
		         params.put("page", page + "");
		         data.clear();
		         ad.notifyDataSetChanged();
		         showProgressDialog("数据正在加载，请稍等", false);
		         // 获取数据
		         aq.ajax(APPContext.raldanexURL + "fangchan_list", params, JSONObject.class,
		                 new ActivityCommunicateListCallback());
				
				
				
            }  
              
            @Override  
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {  
                // Do work to refresh the list here.  
                
            	page++;
                params.put("page", page + "");
                showProgressDialog("数据正在加载，请稍等", false);
                aq.ajax(APPContext.raldanexURL + "fangchan_list", params, JSONObject.class,
                        new ActivityCommunicateListCallback());
            }  
        }); 
		
		
	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * Renders each map in its list as one row with image, title, area, size and price; it only
	 * reads the list.
	 */
	public class ShopzhuangrangAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<HashMap<String, Object>> data;

		public ShopzhuangrangAdapter(Context context,
				ArrayList<HashMap<String, Object>> data) {
			this.context = context;
			this.data = data;
		}

		ImageLoader imageLoader;

		@Override
		public int getCount() {

			return data.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns null rather than the row map, so row data must be read from data directly,
			// as the item click handler does.
			return null;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A holder is made on each call but kept only when a row view is inflated; recycled
			// views reuse the holder stored in their tag.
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
				holder.tv_house_mianji = (TextView) convertView
						.findViewById(R.id.tv_house_mianji);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Each key read here must exist in the row map or toString throws; rows built by the
			// callback carry all of them.
			ImageUtils.loadImageByURL(data.get(position).get("img").toString(), holder.pcimg, 270, 180, context);

			holder.pd_title.setText(data.get(position).get("title").toString());
			// The address line shows "quyu"; the "address" value stored by the callback is not
			// displayed.
			holder.tv_address.setText(data.get(position).get("quyu").toString());
			holder.tv_space.setVisibility(View.GONE);
			// Size is the raw value plus a square metre sign, so 85 becomes 85㎡.
			holder.tv_house_mianji.setText(data.get(position).get("mianji")
					.toString()
					+ "㎡");
			holder.tv_price.setText(data.get(position).get("price").toString());

			return convertView;
		}

		private class ViewHolder {

			private TextView pd_title;
			private TextView tv_address;
			private ImageView pcimg;
			private TextView tv_space;
			private TextView tv_price;
			private TextView tv_house_mianji;
		}

	}	
	
	/**
	 * Each sort handler stores its order code, empties the list and reloads: zuire sends "2",
	 * zuixin "1", priceup "3", pricedown "4".
	 */
	public void zuire(View v) {
		 order = "2";
		 // Page is reset in getdate, so a sort change after paging asks for page 1.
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
	 * Reruns initUI, which creates a new params map, data list and adapter and reloads page 1 with
	 * the current order.
	 */
	public void shuaxin(View v) {
		initUI();
	}
	private class ActivityCommunicateListCallback extends
        AjaxCallback<JSONObject> {

    @Override
    public void callback(String url, JSONObject obj, AjaxStatus status) {
        // The dialog and the pull indicator are closed before any check, so a failed or rejected
        // reply still ends the loading state.
        super.callback(url, obj, status);
        //清除对话框
        dimissProgressDialog();
        mylist.onRefreshComplete();
        // 请求失败时没有返回数据
        if (obj == null) {
            return;
        }
        try {
            // Only status "1" adds rows; any other status leaves the list as it was.
            if (obj.getString("status").equals("1")) {
            	// 店铺列表
            	JSONArray shoplist = obj.getJSONArray("list");

                // 初始化ListView数据
                for (int i = 0; i < shoplist.length(); i++) {
                    // JSONObject.get and getString throw when a key is missing, which ends the
                    // loop; rows added before that stay in data, but notifyDataSetChanged is not
                    // reached.
                    JSONObject item = shoplist.getJSONObject(i);
                    HashMap<String, Object> dataItem = new HashMap<String, Object>();
                    // 添加到ListView数据源
                    
                    dataItem.put("title", item.get("title"));
                    dataItem.put("price", item.get("price"));
                    dataItem.put("mianji", item.get("mianji"));
                    dataItem.put("address", item.get("address"));
                    dataItem.put("img", item.get("img"));
                    dataItem.put("fid", item.get("fid"));
                    dataItem.put("quyu", item.getString("quyu"));
                    data.add(dataItem);
                }
                // 刷新数据
                ad.notifyDataSetChanged();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

}
