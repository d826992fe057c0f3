/*
 * Fetches a list of entries from the "banzhu_list" endpoint and shows them, and gives the title
 * bar a right-hand action that opens an application screen. The request starts in initUI before
 * the adapter exists. Its callback appends rows to the data list the adapter was built on, then
 * notifies the adapter. Each row holds "uname", "avatar" and "posi".
 */
package com.ralrira.raldanex.activity.secondmarket;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.BanwuAdapter;
import com.lorlania.library.view.MyListView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.Shengqingbanzhu;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class activity_banwu extends MyBaseActivity {


	MyListView banwuList;
	private BanwuAdapter adapter;
	/**
	 * Passed by reference to the adapter, so rows appended here only show after
	 * notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, Object>>data		= new ArrayList<HashMap<String, Object>>();
	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_banwu);
		aq.id(R.id.tv_title).text("版务列表");
		showRightText("申请版务");
		// Called before the adapter is created; this works because the callback runs later, and
		// adapter must be set by the time the response arrives.
		getdata();
		banwuList=(MyListView) findViewById(R.id.banwuList);
		adapter=new BanwuAdapter(activity_banwu.this, data);
		banwuList.setAdapter(adapter);
		aq.id(R.id.tv_right).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			// Forwards the "qid" extra this screen was started with unchanged to the next screen.
			startActivity(getIntent(Shengqingbanzhu.class).putExtra("qid", getIntent().getStringExtra("qid")));//申请版务
				
			}
		});
	}

	@Override
	public void regUIEvent() {

	}
	
	private void getdata() {
		aq.ajax(APPContext.sqyuexiURL + "banzhu_list", JSONObject.class, new AjaxCallback<JSONObject>(){
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			// A null object means the request failed or returned no JSON; the list stays as it is.
			if (object == null) {
				dimissProgressDialog();
				return;
			}
			Log.e("object", object.toString());
			 // Only status "1" adds rows; any other status leaves data untouched and only closes
			 // the dialog.
			 if(object.optString("status").equals("1")){
				 	HashMap<String, Object> map = null;
					JSONArray array = object.optJSONArray("list");
					for(int i = 0;i < array.length();i++){
						JSONObject obj = array.optJSONObject(i);
						map = new HashMap<String, Object>();
						map.put("uname", obj.optString("uname"));
						map.put("avatar", obj.optString("avatar"));
						map.put("posi", obj.optString("posi"));
						data.add(map);
						Log.e("ddda", data.toString());
					}
					adapter.notifyDataSetChanged();
					 }
			 	dimissProgressDialog();
				
		}});
		
	

	}

}
