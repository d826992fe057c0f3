/*
 * Shows a paged list of pet-bird listings fetched from the chongwu_list endpoint, with pull-down
 * to reload from the first page and pull-up to fetch the next page. initUI builds the shared data
 * list and params map, binds the adapter to that same list, and sends the first request. The sort
 * handlers and refresh listeners change page and order in params and then send the same request.
 * Every reply goes through ActivityCommunicateListCallback, which appends parsed rows to data and
 * notifies the adapter. Tapping a row opens a detail screen with that row's cid.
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 玩赏鸟
 **/
public class Activity_petsbird extends MyBaseActivity {

	    PullToRefreshListView mylist;
	    PetsbirdAd ad;
	
	    /**
	     * Rows shared with the adapter, each keyed dogname, price, describe, address, img and cid,
	     * as filled in by the callback.
	     */
	    List<Map<String, Object>> data;
	    /**
	     * Request parameters type, page and order, changed in place so each request carries the
	     * latest page and sort order.
	     */
	    Map<String, String> params;
	    /**
	     * Set to 1 by zuixin, 2 by zuire, 3 by priceup and 4 by pricedown, and sent as the order
	     * parameter.
	     */
	    private String order="1";//排序方式
	    /**
	     * One-based page number: set back to 1 by pull-down and the sort handlers, raised by one
	     * on pull-up.
	     */
	    int page = 1;

	    private LinearLayout nonetLayout;
		@Override
		public void undateUI(Message msg) {
			
		}

		@Override
		public void initUI() {
			setContentView(R.layout.activity_petspubliclist);
			
	   		nonetLayout=(LinearLayout) findViewById(R.id.nonet);
	   		// The no-network layout is only changed here, at setup; the request below is still
	   		// sent either way.
	   		if (!NetUtil.CheckNetworkAvailable(this)) {
				nonetLayout.setVisibility(1);
			}
	   		hidesearchicon();
			setTitle("玩赏鸟");
			
			mylist=(PullToRefreshListView)findViewById(R.id.listView1);
			mylist.setMode(PullToRefreshBase.Mode.BOTH);
			
			// A new list and map are made on every initUI call, but page keeps its current value
			// and goes into params as is.
			data = new ArrayList<Map<String, Object>>();
			params=new HashMap<String, String>();
			
			params.put("type", "玩赏鸟");
			params.put("page", String.valueOf(page));
			
			mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
            mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
            mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
			
			// The adapter keeps this same list, so clear and add on data show up once
			// notifyDataSetChanged runs.
			ad = new PetsbirdAd(this,data);
			mylist.setAdapter(ad);
			ad.notifyDataSetChanged();
			mylist.setOnItemClickListener(new AdapterView. OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					Intent intent=new Intent(Activity_petsbird.this, Activity_petsdogdt.class);
					intent.putExtra("title", "详情页面");
					// Positions count the list's header row, so tapping the first item (position
					// 1) reads data index 0.
					intent.putExtra("cid", data.get(arg2-1).get("cid").toString());
					startActivity(intent);
				}
			});
			getdate(order);
			
			mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

	            @Override
	            public void onPullDownToRefresh(
	                    PullToRefreshBase<ListView> refreshView) {
	            // Clearing before the request makes the reply replace the list rather than append
	            // to old rows.
	            page=1;
                params.put("page", page+"");
                data.clear();
                ad.notifyDataSetChanged();
                showProgressDialog("数据正在加载，请稍等", false);
                aq.ajax(APPContext.raldanexURL +"chongwu_list", params, JSONObject.class, new ActivityCommunicateListCallback());
	            }

	            @Override
	            public void onPullUpToRefresh(
	                    PullToRefreshBase<ListView> refreshView) {
	            // Existing rows are kept and the next page's reply is appended after them, e.g.
	            // page 2 follows page 1's rows.
	            page++;
                params.put("page", page+"");
                showProgressDialog("数据正在加载，请稍等", false);
                aq.ajax(APPContext.raldanexURL +"chongwu_list", params, JSONObject.class, new ActivityCommunicateListCallback());
	            }
	        });
			
		}
		/**
		 * Puts order into params and sends the request; callers set page beforehand, and the
		 * callback closes the progress dialog.
		 */
		private void getdate(String order) {
			showProgressDialog("数据正在加载，请稍等", false);
			params.put("order", order);
			LogInfo("QQQQ", params.toString());
			aq.ajax(APPContext.raldanexURL +"chongwu_list", params, JSONObject.class, new ActivityCommunicateListCallback());
		
		}
		/**
		 * Rebuilds the whole screen: new layout, list, params and adapter, followed by a fresh
		 * request.
		 */
		public void shuaxin(View v)
		{
			initUI();
		}

		@Override
		public void regUIEvent() {
			
		}
		public void zuire(View v)
		{
			// Sorting clears the list and restarts at page 1 before the request.
			order="2";
			page=1;
			params.put("page", page+"");
			data.clear();
			ad.notifyDataSetChanged();
			getdate(order);
		}
		/**
		 * Same steps as zuire, with order 1.
		 */
		public void zuixin(View v)
		{
			order="1";page=1;params.put("page", page+"");data.clear();
			ad.notifyDataSetChanged();
			getdate(order);
		}
		/**
		 * Same steps as zuire, with order 3; pricedown below uses order 4.
		 */
		public void priceup(View v)
		{
			order="3";
			page=1;
			params.put("page", page+"");
			data.clear();
			ad.notifyDataSetChanged();
			getdate(order);
		}
		public void pricedown(View v)
		{
			order="4";
			page=1;
			params.put("page", page+"");
			data.clear();
			ad.notifyDataSetChanged();
			getdate(order);
		}
		
		private class ActivityCommunicateListCallback extends AjaxCallback<JSONObject>{
			
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// The dialog and refresh indicator are stopped before parsing, so they end even
				// when json is null or status is not "1".
				super.callback(url, json, status);
				dimissProgressDialog();
				mylist.onRefreshComplete();
				try {
					
				// Only status "1" adds rows; any other reply leaves data unchanged, and a missing
				// status key throws JSONException, which is caught below.
				if(json != null && json.getString("status") .equals("1"))
				{
					JSONArray list=json.getJSONArray("list");
					JSONObject itemJSONObject;
					for(int i=0;i<list.length();i++)
					{
						itemJSONObject=list.getJSONObject(i);
						Map < String, Object > item=new HashMap<String, Object>();
						// title is stored under dogname and chengnuo under describe, the keys the
						// adapter reads.
						item.put("dogname", itemJSONObject.get("title"));
						item.put("price", itemJSONObject.get("price"));
						item.put("describe", itemJSONObject.get("chengnuo"));
						item.put("address", itemJSONObject.get("address"));
						item.put("img", itemJSONObject.get("img"));
						item.put("cid", itemJSONObject.get("cid"));
						data.add(item);
					}
					// One notify after the loop redraws every new row at once.
					ad.notifyDataSetChanged();
				}
				} catch ( JSONException e) {
					e.printStackTrace();

				}
				
			}
			
		}
	    
	    /**
	     * Adapter over the activity's data list; each row's id is its position.
	     */
	    public class PetsbirdAd extends BaseAdapter {
	        private Context context;
	        private List<Map<String, Object>> data;
	        ImageLoader imageLoader;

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
	            return data.get(position);
	        }

	        @Override
	        public long getItemId(int position) {
	            return position;
	        }


	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {

	            // This new holder is only kept when a view is inflated; a recycled view brings its
	            // own holder from its tag.
	            ViewHolder holder = new ViewHolder();
	            if (convertView == null) {

	                convertView = LayoutInflater.from(context).inflate(R.layout.birdslistitem, null);
	                holder.pd_title = (TextView) convertView.findViewById(R.id.tv_housename);
	                holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
	                holder.pcimg = (ImageView) convertView.findViewById(R.id.img_pd);
	                holder.tv_price=(TextView)convertView.findViewById(R.id.tv_price);

	                convertView.setTag(holder);
	            } else {
	                holder = (ViewHolder) convertView.getTag();
	            }
	            // Called on every bind, because a recycled row still shows the image of its
	            // previous item.
	            ImageUtils.loadImageByURL(data.get(position).get("img").toString(), holder.pcimg, 400, 300, context);//加载封面图片
	          
	            holder.pd_title.setText(data.get(position).get("dogname").toString());
	            holder.tv_address.setText(data.get(position).get("address").toString());
	           
	            // The price is shown after a ¥ sign.
	            holder.tv_price.setText("¥"+data.get(position).get("price").toString());
	         
	            return convertView;
	        }
	        
	        private class ViewHolder{
	        
	            ImageView pcimg;//宝贝图片
	            TextView pd_title,tv_space,tv_address,tv_price;
	            
	        }

	    }
	}
