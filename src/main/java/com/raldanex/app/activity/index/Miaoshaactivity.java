/*
 * Shows a paged list of limited-time sale items fetched from the server, with pull-to-refresh at
 * both ends. getdate() builds the URL from the page field, turns each entry of the response's list
 * into a string map, appends it to datas and installs a new FriendsAdapter over that list.
 * Pull-down sets page to 1 and pull-up adds one, and both empty datas before fetching. Tapping a
 * row opens Activity_groupandmiaoshadt with zk, tid and eid. The adapter's call() copies one row
 * into the shared map1 and shows a MiaoshaDialog at the bottom of the screen.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.yiyuan.interfac.ShopNumber;
import com.easemob.inface.Updata;
import com.easemob.inface.Updatecallback;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.FriendsAdapter;
import com.raldanex.app.view.MiaoshaDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Miaoshaactivity extends MyBaseActivity  {
	PullToRefreshListView mListView;
	private ArrayList<Map<String,String>> datas;
	private FriendsAdapter mAdapter;
	/**
	 * getdate() reads this when it builds the URL, so after two pull-ups from the start the
	 * request asks for page 3.
	 */
	private int page=1;
	/**
	 * The page number is stored here; the request built in getdate() sends the page field in its
	 * URL rather than reading this map.
	 */
	Map<String,Object> params= new HashMap<String,Object>();
	/**
	 * Shared by every call() from the adapter. Its seven keys are overwritten on each tap, and
	 * this same map object goes to each MiaoshaDialog.
	 */
	HashMap<String, String> map1=new HashMap<String, String>();
	private LinearLayout nonetLayout;
	private Updatecallback updatecallback;

	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_miaosha);
		nonetLayout = (LinearLayout)findViewById(R.id.nonet);
		if(!NetUtil.CheckNetworkAvailable(this)){
			nonetLayout.setVisibility(1);
		}
		setTitle("限时秒杀");
		initView();
		getdate();
		//手动加载 
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
			mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {   //监听
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				//加载最新数据
				page=1;
				params.put("page", ""+ page);
				// Emptying the list and notifying the existing adapter clears the screen at once.
				// mAdapter is still null until a response with status 1 has arrived.
				datas.clear();
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				
				getdate();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				page++;
				params.put("page", ""+ page);
				// The list is emptied here, so once the response refills it, only the new page's
				// rows remain.
				datas.clear();
				//加载更多
				getdate();
			}
		});
	}
	
	 @Override
		public void regUIEvent() {
		    
		    }
	
	 
	 private void initView(){
			mListView = (PullToRefreshListView)findViewById(R.id.friends_display);
			datas = new ArrayList<Map<String, String>>();
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The item must contain zk, tid and eid, because toString() on a missing key
					// throws.
					Intent intent =new Intent(Miaoshaactivity.this, Activity_groupandmiaoshadt.class);
				    Map<String, Object> map=(Map<String, Object>) arg0.getItemAtPosition(arg2);
		             intent.putExtra("zk",map.get("zk").toString());
				     intent.putExtra("tid",map.get("tid").toString());
				     intent.putExtra("eid",map.get("eid").toString());
					startActivity(intent);
				}
			});
			
		}
	 
	 /**
	  * Rebuilds the whole screen. initUI sets the layout again, replaces datas with a new empty
	  * list and fetches with the current page value, which it does not reset.
	  */
	 public void shuaxin(View v){
			initUI();
		}
	 
	 	/**
		 * 获取限时秒杀列表
		 */
		private void getdate(){
			aq.ajax(APPContext.raldanexURL+"tuangou_list&type="+"限时秒杀"+"&page="+page, JSONObject.class, new AjaxCallback<JSONObject>(){
				@Override
				public void callback(String url, JSONObject object,
						AjaxStatus status) {
					super.callback(url, object, status);
					try {
						// This runs before anything that can throw, so the refresh indicator stops
						// even when object is null and the next line throws into the catch.
						mListView.onRefreshComplete();
						Log.e("GGGG", object.toString());
						// Rows are added only when status is "1". Any other status leaves datas
						// and the adapter unchanged.
						if(object.getString("status").equals("1")){
								JSONArray list = object.getJSONArray("list");
							for(int i =0;i < list.length(); i++){
								JSONObject music = list.getJSONObject(i);
									HashMap<String, String> map = new HashMap<String, String>();
									map.put("title", music.getString("title"));
									// Keys are renamed here: the row's shop_price holds the
									// server's mark_price, and miaoshaprice below holds the
									// server's shop_price.
									map.put("shop_price", music.getString("mark_price"));
									map.put("zk", music.getString("zk"));
									map.put("eid", music.getString("eid"));
									map.put("img", music.getString("img"));
									map.put("uid", music.getString("uid"));
									map.put("end_time", music.getString("end_time"));
									map.put("addtime", music.getString("addtime"));	
									map.put("sheng_time", music.getString("sheng_time"));
									map.put("tid", music.getString("tid"));
									map.put("miaoshaprice", music.getString("shop_price"));
									datas.add(map);
									Log.e("datas",datas.toString());
							}
								// A new adapter is built on every successful response and wraps
								// the same datas list that the callbacks below read by index.
								mAdapter = new FriendsAdapter(Miaoshaactivity.this, datas,new Updata() {
									@Override
									public void Updata(int data) {
										// Reloads from scratch with whatever page is currently
										// set.
										datas.clear();
										getdate();
									}

									@Override
									public void call(int data) {
										// data is used as an index into datas, so it must be a
										// valid row position. For example, data 2 copies the third
										// row.
										map1.put("title", datas.get(data).get("title"));
									     map1.put("djg", datas.get(data).get("miaoshaprice"));
									     map1.put("img", datas.get(data).get("img"));
									     map1.put("eid", datas.get(data).get("eid"));
									     map1.put("tid", datas.get(data).get("tid"));
									     map1.put("uid", datas.get(data).get("uid"));
				                         map1.put("zk", datas.get(data).get("zk"));
										Log.e("map", map1.toString());
										final MiaoshaDialog miaoshadt =new MiaoshaDialog(Miaoshaactivity.this, map1,new ShopNumber(){

											@Override
											public void number() {
												
											}});
										miaoshadt.show(Gravity.BOTTOM);
										
									}
								});
								mListView.setAdapter(mAdapter);
								mAdapter.notifyDataSetChanged();
								
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
}
