/*
 * Lists the user's red packets of the kind requested with type=1, using a pull-to-refresh list
 * that pages through the wo_hongbao endpoint. The pager field and the listData rows are shared:
 * pulling down clears the rows and reloads page 1, and pulling up requests the next page and
 * appends its items. Each item is copied into a map of id, title, worth, force_time, end_time,
 * image, used and employs strings for the adapter.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;
import android.widget.ListView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.yiyuan.adapter.MyRedBOAdapter;
import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrira.raldanex.tool.APPContext;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRedBActivityO extends BaseActivity{

	private PullToRefreshListView mrba_o_list;
	/**
	 * Page sent as p. It starts at 1, grows by one per pull-up and resets to 1 on pull-down.
	 */
	private int pager=1;
	private MyRedBOAdapter redBOAdapter;
	private ArrayList<HashMap<String, String>> listData;

	@Override
	public void undateUI(Message msg) {
		

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_my_redb_o);
		findid();
		listData=new ArrayList<HashMap<String,String>>();
		redBOAdapter=new MyRedBOAdapter(listData, this, new Userrechargecall() {
			@Override
			public void call(int position) {
			}
		});
		mrba_o_list.setAdapter(redBOAdapter);
		wo_hongbao();
	}

	private void findid() {
		mrba_o_list=(PullToRefreshListView) findViewById(R.id.mrba_o_list);
		// BOTH enables pulling down and pulling up, which map to the two handlers registered in
		// regUIEvent.
		mrba_o_list.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void regUIEvent() {
		mrba_o_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clear then notify, so the list empties before page 1 arrives and the rows are
				// not doubled when it is appended.
				if (listData!=null) {
					listData.clear();
					redBOAdapter.notifyDataSetChanged();
				}
				pager=1;
				wo_hongbao();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pager+=1;
				wo_hongbao();
				
			}
			
		});
		
	}
	
	private void wo_hongbao(){
		// type=1 is the only query difference from MyRedBActivityT, which sends type=2 to the same
		// endpoint.
		String url=StringTools.urlString()+"wo_hongbao?uid="+APPContext.getInstance().getPreferences("uid")+"&p="+pager+"&type=1";
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
			
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				// With no reply the indicator is stopped and nothing else happens; no message is
				// shown.
				if (object == null) {
					mrba_o_list.onRefreshComplete();
					return;
				}
				// Unlike the points screen, result is not trimmed here, and on failure the
				// server's msg text is shown.
				if (object.optString("result").equals("1")) {
					JSONObject data = object.optJSONObject("data");
					JSONArray list = data.optJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject json = list.optJSONObject(i);
						HashMap<String, String> map=new HashMap<String, String>();
						map.put("id", json.optString("id"));
						map.put("title", json.optString("title"));
						map.put("worth", json.optString("worth"));
						map.put("force_time", json.optString("force_time"));
						map.put("end_time", json.optString("end_time"));
						map.put("image", json.optString("image"));
						map.put("used", json.optString("used"));
						map.put("employs", json.optString("employs"));
						listData.add(map);
					}
					
					//刷新listview
					if (listData.size()>0) {
						redBOAdapter.notifyDataSetChanged();;
					}
					if (list.toString().equals("[]")) {
						showToatWithShort("没有数据了");
					}
					
				}else{
					showToatWithShort(object.optString("msg"));
					
				}
				// Ends the refresh indicator for both success and failure replies.
				mrba_o_list.onRefreshComplete();
				
			}
		});
		
	}

}
