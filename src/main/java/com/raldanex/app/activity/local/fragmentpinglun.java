/*
 * Shows paged comments for one item. The constructor takes a type string and an id, and each
 * request posts them together with the current page to pinlun_list. The list refreshes in both
 * directions: pulling down clears data and reloads page 1, and pulling up asks for the next page
 * and appends it. Every successful response adds its body and nick pairs to data, which backs the
 * adapter.
 */
package com.raldanex.app.activity.local;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.fragment.BaseFragmentActivity;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.view.Myadapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fragmentpinglun extends BaseFragmentActivity {
    private PullToRefreshListView pinlunlist ;
    private RelativeLayout pinglun;
    private TextView tv_pinglun;
  	/**
  	 * Reused for each parsed comment; every entry added to data is a fresh map.
  	 */
  	HashMap<String, Object> map ;
    Myadapter md;
	private ArrayList<HashMap<String, Object>> data;
	private String type;
    /**
     * Page number sent to the server, starting at 1.
     */
    private int page =1;
    private String id;
   	String gid;

	public fragmentpinglun(int Layoutid,String type ,String id) {
		super(Layoutid);
		this.type =type;	
		this.id = id;
	}
	@Override
	public void undateUI(Message msg) {
		


	}

	@Override
	public void initUI() {
		tv_pinglun =(TextView)findViewById(R.id.tv_pinglun);
		tv_pinglun.setVisibility(View.GONE);
		data = new ArrayList<HashMap<String, Object>>();
		pinlunlist = (PullToRefreshListView) findViewById(R.id.pllist);
		pinglun = (RelativeLayout) findViewById(R.id.pinglun);
		pinglun.setVisibility(View.GONE);
		// Loads page 1 as soon as the views are bound.
		getdate();
	}


	@Override
	public void regUIEvent() {
		 pinlunlist.setMode(PullToRefreshBase.Mode.BOTH);
			pinlunlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
	            @Override
	            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	           	 // Clears data and refreshes the adapter before the reload, so old comments do not
	           	 // stay on screen while page 1 loads.
	           	 data.clear();
	           	 if (md != null) {
	           	 	md.notifyDataSetChanged();
	           	 }
	           	 page = 1;
	           	 getdate();
	            }
	 
	            @Override
	            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	           	 // page is raised before the request and is not lowered if the response is null or
	           	 // its status is not "1", so the next pull-up asks for the page after that one.
	           	 page = page+1;
	           	 getdate();
	            }
	        });

		 
	}
	
	private void getdate(){
		 showProgressDialog("正在载入...", true);
    	Map<String, Object> params = new HashMap<String, Object>();
    	params.put("id", id);
    	params.put("type", type);
    	params.put("page", page);
    	 showProgressDialog("正在提交数据，请稍等", true);
   	 aq.ajax(APPContext.raldanexURL+"pinlun_list", params, JSONObject.class, new AjaxCallback<JSONObject>(){
   		 public void callback(String url, JSONObject object, AjaxStatus status) {
   			 super.callback(url, object, status);
   			 dimissProgressDialog();
   			// onRefreshComplete is called on each path that gets past the null check, so the pull
   			// indicator stops; this is the path for a failed request.
   			if (object == null) {
   				pinlunlist.onRefreshComplete();
   				return;
   			}
   			Log.e("data","这里是数据"+object.toString());
    	try {
			pinlunlist.onRefreshComplete();
			if (!object.getString("status").equals("1")) {
				showToatWithLong(object.getString("message").toString());
			} else {
			JSONArray array = object.getJSONArray("list");
				for(int i = 0; i < array.length(); i++){
					map = new HashMap<String, Object>();
					JSONObject obj = array.getJSONObject(i);
					map.put("body", obj.getString("body"));
					map.put("nick", obj.getString("nick"));
					data.add(map);
				}

				}
			// A new Myadapter over the whole data list is made after each response that leaves
			// data non-empty. When data is empty the previous adapter stays in place.
			if(data.size()>0){
			 md = new Myadapter(getActivity(), data);
            pinlunlist.setAdapter(md);
            md.notifyDataSetChanged();
            Log.e("data",data.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
   		 }
   	 });
}
}
