/*
 * Lists the shop items of one category as a grid and opens SPActivity for a tapped item. initUI
 * inflates the layout, binds the GoodsAd adapter to dataList, shows the title extra and calls load
 * with the cid extra. The response appends items to dataList and refreshes the adapter, and a tap
 * looks up the item in dataList by its position.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.umeng.socialize.utils.Log;
import com.raldanex.app.activity.adpter.GoodsAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表界面
 * */
public class GoodsListactivity extends MyBaseActivity {

	private MyGridView listView;

	private GoodsAd simpleAdapter;
	/**
	 * Shared by the adapter and the click listener; entries are only appended, never removed.
	 */
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	String cid;
	private LinearLayout nonetLayout;
	private LinearLayout shuaixuan;

	TextView title;

	@Override
	public void undateUI(Message msg) {
		
	}


	@Override
	public void initUI() {
		setContentView(R.layout.goodslistactivity);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
			
		}
		listView = (MyGridView) findViewById(R.id.listView1);
		title = (TextView) findViewById(R.id.title);
		simpleAdapter = new GoodsAd(this,dataList);
		listView.setAdapter(simpleAdapter);
		title.setText(getIntent().getStringExtra("title"));
		cid = getIntent().getStringExtra("cid");
		listView.setOnItemClickListener(new OnItemListSelectedListeners());
		load();
	}

	/**
	 * Runs initUI again, which binds a new adapter to the same dataList and requests page 1 again.
	 */
	public void shuaxin(View v){
		initUI();
	}
	@Override
	public void regUIEvent() {
		
	}
	/**
	 * Reads the gid key of the tapped entry and sends it to SPActivity under the cid extra.
	 */
	class OnItemListSelectedListeners implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("gid", dataList.get(position).get("gid"));
			Intent intent = new Intent(GoodsListactivity.this,SPActivity.class);
			intent.putExtra("cid", map.get("gid"));
			Log.e("map", map.toString());
			startActivity(intent);
		}
	};
	
	/**
	 * Requests only page 1 of shop_goods_lists for the category, sent as pid.
	 */
	private void load(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("pid", cid);
		map.put("page", "1");
		showProgressDialog("正在获取数据！", true);
		aq.ajax(APPContext.raldanexURL + "shop_goods_lists&", map, JSONObject.class, new AjaxCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject json,
					AjaxStatus status) {
				try {
					// Dismissed before the null check, so the dialog closes even when no response
					// arrives.
					dimissProgressDialog();
					if (json == null) {
						return;
					}
					Log.e("1ssss", APPContext.raldanexURL + "shop_goods_lists&"+map.toString());
					Log.e("ssssssssssss", json.toString());
					// Items are added only when status is 1, but the adapter is notified in every
					// case that gets past the null check.
					if (json.optString("status").equals("1")) {
						JSONArray lists = json.getJSONArray("list");
						for (int i = 0; i < lists.length(); i++) {
							HashMap<String, String> hashMap = new HashMap<String, String>();
							JSONObject list_data = lists.getJSONObject(i);
							hashMap.put("img", list_data.optString("img"));
							// The id stored under gid comes from each entry's cid field.
							hashMap.put("gid", list_data.optString("cid"));
							hashMap.put("title", list_data.optString("title"));
							hashMap.put("shop_price", list_data.optString("shop_price"));
							hashMap.put("fu_title", list_data.optString("fu_title"));
							
							dataList.add(hashMap);
							Log.e("1ssss", hashMap.toString());
						}
					}
					simpleAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}	
			}
		});
		
	}
	

	public void ayClick(View view){
		finish();
	}
}
