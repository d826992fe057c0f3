/*
 * Shows a paged list of pet-cat listings from the chongwu_list endpoint, with pull-down to reload
 * from page 1 and pull-up to fetch the next page. initUI makes the shared data list and params
 * map, gives the same list to DogsAd, and sends the first request. The sort handlers clear data,
 * reset page and call getdate, which notifies the adapter and sends the request with the new
 * order. Every reply goes through ActivityCommunicateListCallback, which appends parsed rows to
 * data and notifies the adapter. Tapping a row opens the detail screen with that row's cid.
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

public class Activity_petscatlist extends MyBaseActivity {
	PullToRefreshListView mylist;
    DogsAd ad;
    
	/**
	 * Rows shared with DogsAd, keyed dogname, price, describe, address, img and cid.
	 */
	List<Map<String, Object>> data;
	/**
	 * Request parameters type, page and order, changed in place before each request.
	 */
	Map<String, String> params;
	/**
	 * Set to 1 by zuixin, 2 by zuire, 3 by priceup and 4 by pricedown.
	 */
	private String order="1";
    /**
     * One-based page number: set back to 1 by pull-down and the sort handlers, raised by one on
     * pull-up.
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
   		if (!NetUtil.CheckNetworkAvailable(this)) {
			// The no-network layout is only changed at setup; the request is still sent.
			nonetLayout.setVisibility(1);
		}
		setTitle("宠物猫");
		
		mylist=(PullToRefreshListView)findViewById(R.id.listView1);
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		
		// Fresh list and map on each initUI call; page keeps its current value and goes into
		// params as is.
		data = new ArrayList<Map<String, Object>>();
		params=new HashMap<String, String>();
		
		params.put("type", "宠物猫");
		params.put("page", String.valueOf(page));
		
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mylist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        mylist.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		
		ad = new DogsAd(this,data);
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		// The first request is sent before the click and refresh listeners are attached.
		getdate(order);
		mylist.setOnItemClickListener(new AdapterView. OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent=new Intent(Activity_petscatlist.this, Activity_petsdogdt.class);
				intent.putExtra("title", "宠物猫详情");
				// Positions count the list's header row, so tapping the first item (position 1)
				// reads data index 0.
				intent.putExtra("cid", data.get(arg2-1).get("cid").toString());
				startActivity(intent);
			}
		});
		
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
            // Clearing before the request makes the reply replace the list instead of appending to
            // old rows.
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
            // Existing rows stay and the reply for the next page is added after them.
            page++;
            params.put("page", page+"");
            showProgressDialog("数据正在加载，请稍等", false);
            aq.ajax(APPContext.raldanexURL +"chongwu_list", params, JSONObject.class, new ActivityCommunicateListCallback());
            }
        });
		
	}
	/**
	 * Notifying first lets a list that the sort handlers just cleared redraw empty before the
	 * reply arrives.
	 */
	private void getdate(String order) {
		ad.notifyDataSetChanged();
		showProgressDialog("数据正在加载，请稍等", false);
		params.put("order", order);
		LogInfo("QQQQ", params.toString());
		aq.ajax(APPContext.raldanexURL +"chongwu_list", params, JSONObject.class, new ActivityCommunicateListCallback());
	
	}
	/**
	 * Rebuilds the screen from scratch and sends a new request.
	 */
	public void shuaxin(View v)
	{
		initUI();
	}
	public void zuire(View v)
	{
		// Clearing here and not in the callback lets paged replies append; page is reset, so
		// the sorted fetch starts from the first page.
		order="2";
		page=1;
		params.put("page", page+"");
		data.clear();
		getdate(order);
	}
	/**
	 * Same steps as zuire with order 1; clearing before resetting page gives the same result,
	 * since nothing reads either in between.
	 */
	public void zuixin(View v)
	{
		order="1";data.clear();
		page=1;
		params.put("page", page+"");
		getdate(order);
	}
	/**
	 * Same steps as zuire with order 3; pricedown below uses order 4.
	 */
	public void priceup(View v)
	{
		order="3";
		page=1;
		params.put("page", page+"");
		data.clear();
		getdate(order);
	}
	public void pricedown(View v)
	{
		order="4";
		page=1;
		params.put("page", page+"");
		data.clear();
		getdate(order);
	}

	@Override
	public void regUIEvent() {
		
	}
	private class ActivityCommunicateListCallback extends AjaxCallback<JSONObject>{
		
		@Override
		public void callback(String url, JSONObject json, AjaxStatus status) {
			// The dialog and refresh indicator are stopped first, so they end even on a null or
			// failed reply.
			super.callback(url, json, status);
			dimissProgressDialog();
			mylist.onRefreshComplete();
			try {
				
			// Only status "1" adds rows; a missing status or list key throws JSONException, which
			// is caught below.
			if(json != null && json.getString("status") .equals("1"))
			{
				JSONArray list=json.getJSONArray("list");
				JSONObject itemJSONObject;
				for(int i=0;i<list.length();i++)
				{
					itemJSONObject=list.getJSONObject(i);
					Map < String, Object > item=new HashMap<String, Object>();
					// title goes under dogname and chengnuo under describe, the keys getView
					// reads.
					item.put("dogname", itemJSONObject.get("title"));
					item.put("price", itemJSONObject.get("price"));
					item.put("describe", itemJSONObject.get("chengnuo"));
					item.put("address", itemJSONObject.get("address"));
					item.put("img", itemJSONObject.get("img"));
					item.put("cid", itemJSONObject.get("cid"));
					data.add(item);
				}
				// One notify after the loop redraws all appended rows.
				ad.notifyDataSetChanged();
			}
			} catch ( JSONException e) {
				// Rows added before a missing field stay in data without a notify in this call.
				e.printStackTrace();

			}
			
		}
		
	}
    
    /**
     * Adapter over the activity's data list, with each row's position as its id.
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
        public View getView(int position, View convertView, ViewGroup parent) {

            // A holder is only created when inflating; recycled views bring theirs from the tag.
            Holder holder;
            if (convertView == null) {
            	holder=new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.petsdoglistitem, null);

                holder.img = (ImageView) convertView.findViewById(R.id.img_pd);
                holder.tv_dogname = (TextView) convertView.findViewById(R.id.tv_dogname);
                holder.tv_price=(TextView)convertView.findViewById(R.id.tv_price);
                holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                holder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Reloaded on every bind so a recycled row drops its previous item's image.
            ImageUtils.loadImageByURL(data.get(position).get("img").toString(), holder.img, 400, 300, context);
          
            holder.tv_dogname.setText(data.get(position).get("dogname").toString());
            holder.tv_address.setText(data.get(position).get("address").toString());
            // The describe text is shown in this layout.
            holder.tv_describe.setText(data.get(position).get("describe").toString());
            // The price is shown as the server sent it, with no currency sign.
            holder.tv_price.setText(data.get(position).get("price").toString());
         
            return convertView;
        }
        public class Holder {
            public ImageView img;
            public TextView tv_dogname, tv_price, tv_address, tv_describe;
           
        }

    }
	
}
