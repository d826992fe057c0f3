/*
 * Lists local items for one type and type1 pair, fetched page by page from bendi_pifa, and opens
 * the detail screen for a tapped row. initUI reads both extras into the shared params map, which
 * also carries the current page. Every load posts that map and is handled by one callback class
 * that fills data for the adapter. Pulling down restarts at page 1 and pulling up asks for the
 * next page.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_localpifalist extends MyBaseActivity
{
	private TextView tv_jiage,tv_huxing,tv_sxi,tv_quanb;
	/**
	 * Request parameters kept across loads; after initUI only page changes, so each request
	 * repeats type and type1.
	 */
	Map<String, String> params = new HashMap<String, String>();
	private PullToRefreshListView listView;
	private CommantsAd<HashMap<String, Object>> ad;
	private ArrayList<HashMap<String,Object>> data;
	/**
	 * Page of the latest request, starting at 1; pull-up raises it before sending, and the
	 * callback reads it to decide whether to clear data.
	 */
	int page =1;
	private ArrayList<HashMap<String, Object>> dataList;
	private SimpleAdapter simpleAdapter;
	private LinearLayout nonetLayout;
	private View view1,view2,view3;
	private ArrayAdapter<String> arr_adapter;
	String type,type1,img;
	@Override
	public void undateUI(Message msg)
	{}
	/**
	 * Posts params as they stand, so initUI must put type, type1 and page into it first.
	 */
	private void getdate()
	{
		showProgressDialog("正在加载数据，请稍等", true);
		aq.ajax(APPContext.raldanexURL+"bendi_pifa", params, JSONObject.class,new ActivityCommunicateListCallback());
	}
	@Override
	public void initUI()
	{
		setContentView(R.layout.activity_localpifalist);
		nonetLayout=(LinearLayout) findViewById(R.id.nonet);
	 if (!NetUtil.CheckNetworkAvailable(Activity_localpifalist.this)) {
	         nonetLayout.setVisibility(1);
	     }
		 // type1 serves both as the screen title and as a request parameter.
		 type1=getIntent().getStringExtra("type1");
		 setTitle(type1);
		 type=getIntent().getStringExtra("type");
		 params.put("type", type);
		 params.put("type1", type1);
		// data has to exist before getdate and the adapter, because the callback and the adapter
		// both work on this same list.
		data = new ArrayList<HashMap<String, Object>>();//加载动态数据 
		params.put("page", page+"");
		 listView = (PullToRefreshListView) findViewById(R.id.listView1);
		 // BOTH enables pull-down and pull-up, which the refresh listener below maps to the first
		 // page and the next page.
		 listView.setMode(PullToRefreshBase.Mode.BOTH);
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			 public void onItemClick(AdapterView<?> parent, View view,int position, long id)
			{
				 Intent intent = new Intent(Activity_localpifalist.this,Activity_localpifadt.class);
				 // Rows are the maps the callback built, so bid and img are keys it always sets;
				 // flage "1" makes the detail screen show its layout_one variant.
				 Map<String, Object> map = (Map<String, Object>) parent.getItemAtPosition(position);
				 intent.putExtra("bid", map.get("bid").toString());
				 intent.putExtra("img", map.get("img").toString());
				 intent.putExtra("flage", "1");
				 startActivity(intent);
			}
		});
		getdate();
		// ad is assigned here, after the request has been sent; the callback calls
		// notifyDataSetChanged on it when the reply is handled.
		listView.setAdapter(ad = new CommantsAd<HashMap<String, Object>>(this, R.layout.pifalistitem, data)
		{
			@Override
			public void convert(PublicViewholder holdehelper,HashMap<String, Object> item) 
			{
				// Each item holds the img, title, shop_price and address keys that the callback
				// puts in every row.
				holdehelper.loadImageView(R.id.img_localjiancai, item.get("img").toString())
				.text(R.id.tv_pdname,item.get("title").toString())
				.text(R.id.tv_price, item.get("shop_price").toString())
				.text(R.id.tv_address, item.get("address").toString());
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() 
		{
			public void onPullDownToRefresh(PullToRefreshBase refreshView)
			{
				page = 1;
				params.put("page", page + "");
				// Rows are replaced only when the first page's reply arrives, so a failed
				// request keeps the current list.
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_pifa", params, JSONObject.class, new ActivityCommunicateListCallback());
			}
			public void onPullUpToRefresh(PullToRefreshBase refreshView)
			{
				// Example: after page 1, a pull-up sends page "2", and that reply's rows are
				// appended after the first page's rows.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_pifa", params, JSONObject.class, new ActivityCommunicateListCallback());
			}
		});
		
		}
	/**
	 * Shared handler for initial, refresh and paging loads; it appends rows, clearing them first
	 * when a first-page reply succeeds.
	 */
	private class ActivityCommunicateListCallback extends AjaxCallback<JSONObject>
	{
		public void callback(String url, JSONObject object,com.androidquery.callback.AjaxStatus status)
		{
			super.callback(url, object, status);
			dimissProgressDialog();
			listView.onRefreshComplete();
			try
			{
				if (object != null && object.getString("status").equals("1"))
				{
					JSONArray list=object.getJSONArray("list");
					// Example: with pages 1 to 3 shown, a pull-down sets page to 1, and a
					// successful reply clears all rows before adding the first page's.
					if (page == 1)
					{
						data.clear();
					}
					for(int i=0;i<list.length();i++)
					{
						JSONObject jsobj=list.getJSONObject(i);
						HashMap<String, Object> map=new HashMap<String, Object>();
						// get keeps the JSON values as they are and convert calls toString on them
						// later; a missing key throws JSONException, which ends the loop and skips
						// notifyDataSetChanged for that reply.
						map.put("title", jsobj.get("title"));
						map.put("bid",jsobj.get("bid"));
						map.put("address", jsobj.get("address"));
						map.put("img", jsobj.get("img"));
						map.put("shop_price", jsobj.get("shop_price"));
						data.add(map);
					}
					ad.notifyDataSetChanged();
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		};
	}
	/**
	 * Repeats initUI, which makes a new data list and adapter and sends page as it stands, since
	 * page is not reset here.
	 */
	public void shuaxin(View view)
    {
        initUI();
    }
	@Override
	public void regUIEvent()
	{
	}
}
