/*
 * Shows a paged, pull-to-refresh list of entries from the "find" endpoint and opens a different
 * screen depending on each entry's type field. initUI creates the shared list and loads page 1.
 * Pull-down clears the list and reloads page 1, while pull-up advances pager and appends the next
 * page. The adapter is created on the first successful response and is notified after each later
 * load.
 */
package com.easemob.add.yiyuan.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.DiscoverHeroAdapter;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发现英雄
 */
public class DiscoverHeroActivity extends BaseActivity{
	private PullToRefreshListView adh_list;
	/**
	 * Each row maps content, id, image, title, type and hot to string values; the list is created
	 * in initUI before the first request.
	 */
	private ArrayList<HashMap<String, String>> list;
	private DiscoverHeroAdapter heroAdapter;
	private int pager = 1;
	@Override
	public void undateUI(Message msg) {
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_discover_hero);
		findid();
		list=new ArrayList<HashMap<String,String>>();
		DiscoverHero();
	}
	private void findid(){
		adh_list = (PullToRefreshListView) findViewById(R.id.adh_list);
	}
	@Override
	public void regUIEvent() {
		adh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Click positions are offset by one, so position 1 reads list index 0, which
				// assumes one row ahead of the data; types "1", "2" and "3" open their screens and
				// any other type does nothing.
				if(list.get(position -1).get("type").equals("1")){
					Intent intent=new Intent(DiscoverHeroActivity.this,TheSunActivity.class);
					startActivity(intent);
				}else if(list.get(position -1).get("type").equals("2")){
					//邀请朋友
					Intent intent=new Intent(DiscoverHeroActivity.this,InviteFriendsActivity.class);
					startActivity(intent);
				}else if(list.get(position-1).get("type").equals("3")){
					//每日签到
					Intent intent=new Intent(DiscoverHeroActivity.this,UserSingInActivity.class);
					startActivity(intent);
				}
				
			}
		});
		adh_list.setMode(PullToRefreshBase.Mode.BOTH);
		adh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pager=1;
				list.clear();
				// The adapter is still null if no load has succeeded yet, so it is notified only
				// when it exists.
				if(heroAdapter!=null){
					heroAdapter.notifyDataSetChanged();
				}
				DiscoverHero();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pager++;
				DiscoverHero();
			}
		});
	}
	@SuppressWarnings("deprecation")
	private void DiscoverHero(){
		// The page number is the only query parameter, e.g. pager 2 requests "find?p=2".
		String url=StringTools.urlString()+"find?"+"p="+pager;
		// The progress dialog is shown for every page request, including pull-down and pull-up
		// loads.
		showProgressDialog("正在加载……", true);
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus stauts) {
				// The dialog and the refresh indicator are cleared before parsing so that they end
				// whatever the response holds.
				dimissProgressDialog();
				adh_list.onRefreshComplete();
				// Any exception while reading the response, such as getString on a missing result
				// or msg key, is caught and ignored, and the screen keeps its current rows.
				try {
					if (json!=null&&!json.equals("")) {
						if(json.getString("result").trim().equals("1")){
							JSONArray jsonArray=json.optJSONObject("data").optJSONArray("list");
							for(int i=0;i<jsonArray.length();i++){
								HashMap<String, String> hashMap=new HashMap<String, String>();
								JSONObject jsonObject=jsonArray.optJSONObject(i);
								hashMap.put("content", jsonObject.optString("content"));
								hashMap.put("id", jsonObject.optString("id"));
								hashMap.put("image", jsonObject.optString("image"));
								hashMap.put("title", jsonObject.optString("title"));
								hashMap.put("type", jsonObject.optString("type"));
								hashMap.put("hot",  jsonObject.optString("hoy"));
								list.add(hashMap);
							}
							if(heroAdapter==null){
								// The adapter is created once, on the first successful load, and is
								// notified of every later change.
								heroAdapter=new DiscoverHeroAdapter(list, DiscoverHeroActivity.this);
								adh_list.setAdapter(heroAdapter);
							}
							heroAdapter.notifyDataSetChanged();
						}else{
							showToatWithShort(json.getString("msg"));
						}
					}
				} catch (Exception e) {
				}
			}
		});
	}
}
