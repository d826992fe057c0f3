package com.ralrira.raldanex.my;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.socialize.utils.Log;
import com.raldanex.app.activity.adpter.businessAdapter;
import com.raldanex.app.activity.tourist.Activity_travalhouse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class activity_businfor extends MyBaseActivity {
	
	private MyGridView mybusinfo;
	private businessAdapter ad;
	private PullToRefreshScrollView scroll_busniss;
	/**
	 * Holds the last page requested; the initial load sends no "page" key, so the first pull-up
	 * requests page 2.
	 */
	private int page = 1;
	private ArrayList<HashMap<String, Object>>	data		= new ArrayList<HashMap<String, Object>>();
	/**
	 * Shared by every request; the "page" value stays in the map between requests until it is
	 * overwritten.
	 */
	private HashMap<String, String> params		= new HashMap<String, String>();
	/**
	 * Scratch field reassigned for each parsed row, so every row added to data is a distinct map.
	 */
	HashMap<String, Object> buildingInfoHashMap = new HashMap<String, Object>();
	@Override
	public void undateUI(Message msg) {
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_businfo);
		setTitle("商家信息");
		scroll_busniss = (PullToRefreshScrollView)findViewById(R.id.scroll_busniss);
		scroll_busniss.setMode(PullToRefreshBase.Mode.BOTH);
		mybusinfo = (MyGridView) findViewById(R.id.mybusinfo);
		LogInfo("sssddd","111");
		// Runs before ad is assigned; the callback dereferences ad, so the adapter must exist
		// before the response arrives.
		getdata();
		ad = new businessAdapter(getApplicationContext(),data);
		mybusinfo.setAdapter(ad);
	}

	@Override
	public void regUIEvent() {
		scroll_busniss.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				showProgressDialog("正在刷新，请稍后...", true);
				// Resetting the page and clearing data makes the refreshed result replace the list
				// instead of being appended. Notifying now empties the grid while the request
				// runs.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				aq.ajax(
						APPContext.raldanexURL + "enterprise_list",
						params,JSONObject.class,new ActivityCommunicateListCallback());
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				showProgressDialog("正在刷新，请稍后...", true);
				// Each pull-up increments page, so 1 becomes 2, then 3, and the new rows are
				// appended after the old ones.
				page += 1;
				params.put("page", page + "");
				aq.ajax(
						APPContext.raldanexURL + "enterprise_list",
						params, JSONObject.class,
						new ActivityCommunicateListCallback());
				
			}
		});
		
		mybusinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes data directly, which relies on the adapter showing data in the
				// same order.
				startActivity(getIntent(Activity_travalhouse.class).putExtra(
						"eid",data.get(position).get("eid").toString()));
			}
		});
	}
	private void getdata() {
		showProgressDialog("正在刷新，请稍后...", true);
		aq.ajax(APPContext.raldanexURL + "enterprise_list", params,JSONObject.class, new ActivityCommunicateListCallback());
	}
	private class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			// Both indicators are stopped before the null check so a failed request still ends the
			// spinner and dialog.
			dimissProgressDialog();
			scroll_busniss.onRefreshComplete();
			if (object == null) {
				return;
			}
			Log.e("object", object.toString());
			try {
				// A missing "status" throws and is caught below; any value other than "1" adds
				// nothing.
				if(object.getString("status").equals("1")){
					JSONArray infoJsonArray = object.optJSONArray("list");
					for(int i = 0; i< infoJsonArray.length(); i++){
						// getString throws on a row missing any of the four fields. That ends the
						// loop: rows already added stay in data, but the adapter is not notified.
						JSONObject infoJsonObject = infoJsonArray.getJSONObject(i);
						buildingInfoHashMap = new HashMap<String, Object>();
						// The server's "logo" field is stored under "img", the key the rest of the
						// screen reads.
						buildingInfoHashMap.put("img", infoJsonObject.getString("logo"));
						buildingInfoHashMap.put("eid", infoJsonObject.getString("eid"));
						buildingInfoHashMap.put("title", infoJsonObject.getString("title"));
						buildingInfoHashMap.put("address", infoJsonObject.getString("address"));
						data.add(buildingInfoHashMap);
						dimissProgressDialog();
						LogInfo("sss",data.toString());
					}
					ad.notifyDataSetChanged();
					pd.dismiss();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
