/*
 * Shows one post's replies as a paged pull-to-refresh list under a header. The header holds the
 * post body, author and time passed in through the intent, and the screen also lets the user send
 * a reply. GetDataH requests one page for tid using the shared page counter.
 * ActivityCommunicateListCallback appends the parsed rows to data, which PostlistAd reads by
 * reference. Pulling down resets page to 1 and clears data before fetching; pulling up increments
 * page and appends. A successful reply from huifuMethoud resets the same state and reloads from
 * the first page.
 */
package com.raldanex.app.activity.community;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_huifudtdt extends MyBaseActivity{
	PullToRefreshListView mListView;
	private TextView tv_addcommentscount,tv_date,tv_postcontent,tv_posttitle,
	tv_addtime,tv_authourname,tv_fatie;
	private PostlistAd ad;
	private View header;
	private List<Map<String,Object>> data;
	private EditText edt_says;
	String tid;
	/**
	 * Page number sent with each request: it starts at 1, is reset on pull-down and after a
	 * successful reply, and is incremented on pull-up.
	 */
	int page=1;
	
	@Override
	public void undateUI(Message msg) {
		
	}
	/*****
	 * 获取数据
	 */
	private void getdate(){
	   GetDataH();
	}
	@Override
	public void initUI() {
		setContentView(R.layout.activity_postdtdt);
		setTitle("帖子详情");
		hidesearchicon();
		 header=getLayoutInflater().inflate(R.layout.tiezihuifudetailheader, null);
		 tv_addtime=(TextView) header.findViewById(R.id.tv_time);
		 tv_postcontent=(TextView) header.findViewById(R.id.tv_content);
		 tv_authourname=(TextView) header.findViewById(R.id.tv_username);
		 tv_date=(TextView) header.findViewById(R.id.tv_date);
		 tv_fatie=getTextView(R.id.tv_fatie);
		 tv_fatie.setOnClickListener(new View.OnClickListener() {
			 
	
			@Override
			public void onClick(View arg0) {
				huifuMethoud();
			}
		});
		
		 edt_says=getEditText(R.id.edt_says);
		 // The header text comes from the body, username and addtime extras, and tid from the tid
		 // extra, so the starting activity has to supply them.
		 tv_postcontent.setText(getIntent().getExtras().getString("body"));
		 tv_authourname.setText(getIntent().getExtras().getString("username"));
		 tv_addtime.setText(getIntent().getExtras().getString("addtime"));
		 tid=getIntent().getStringExtra("tid");
		 mListView=(PullToRefreshListView) findViewById(R.id.list_huitie);
		 data=new ArrayList<Map<String,Object>>();
		 // The header is added as a non-selectable row, so it scrolls with the replies but is not
		 // an entry in data.
		 mListView.getRefreshableView().addHeaderView(header, null, false);
		 mListView.setMode(PullToRefreshBase.Mode.BOTH);
		 mListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		 mListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		 mListView.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		 ad=new PostlistAd(context,data);
		 mListView.setAdapter(ad);
		 mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		 });
		 
		 mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			 @Override
			 public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				 // Clearing and notifying before the fetch empties the list at once, and
				 // restarting at page 1 keeps floor numbers starting from 1.
				 page=1;
				 data.clear();
				 ad.notifyDataSetChanged();
				 GetDataH();
			 }

			 @Override
			 public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				 // The callback appends the next page's rows after the current ones.
				 page++;
				 GetDataH();
			 }
		 });
		 getdate();
	}
	
	
	

	@Override
	public void regUIEvent() {
		
	}
	
	private void GetDataH(){
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("tid", tid);
		// hid is always sent as 1, and page as its decimal string.
		params.put("hid", "1");
		params.put("page", page+"");
		aq.ajax(APPContext.yuexicommunityURL + "club_tie_one_list", params, JSONObject.class, new ActivityCommunicateListCallback());
		APPContext.LogInfo("測試+++++++++++++++",params.toString());
	}

	
	
	
	
	/**
	 * 回复帖子
	 */
	private void huifuMethoud(){
	
		Map<String, String>huifuparams=new HashMap<String, String>();
		// Credentials are read from the gds_raldanex preferences under uname and password; a
		// missing value is sent as an empty string.
		huifuparams.put("username", getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("uname", ""));
        huifuparams.put("password", getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("password", ""));
		huifuparams.put("pid", "0");
		huifuparams.put("tid",tid);
		huifuparams.put("body", getEditTextString(edt_says));
		showProgressDialog("正在发送回复，请稍等",false);
		aq.ajax(APPContext.yuexicommunityURL + "club_tie_hui_add", huifuparams, JSONObject.class, new AjaxCallback<JSONObject>(){
			public void callback(String url, JSONObject object, AjaxStatus status) {
				super.callback(url, object, status);
				dimissProgressDialog();
				if(object==null){
					return;
				}
				try {
					// Only a status of 1 counts as success, and either way the server's message is
					// shown as a toast. getString throws if status is missing, which lands in the
					// catch and shows nothing.
					if(object.getString("status").equals("1")){
						showToatWithLong(object.get("message").toString());
						edt_says.setText("");
						edt_says.clearFocus();
						// Resets to the first page and empties data so that the reload rebuilds
						// floor numbers from 1 with the new reply included.
						page=1;
						data.clear();
						getdate();
						
					}else{
						showToatWithLong(object.get("message").toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				
				
			}
			
		});
	
	}
	
	/**
	 * 获得服务器获得的数据
	 * 
	 */

	public class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {
		@Override
		public void callback(String url,JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			
			try {
				if(object==null){
					// On a failed request the refresh indicator is still closed, so the pull
					// gesture does not stay stuck.
					mListView.onRefreshComplete();
					ad.notifyDataSetChanged();
					return;
				}
				JSONArray list=object.optJSONArray("list");
				
				// The indicator is closed before parsing, so it ends even if a row fails to parse.
				mListView.onRefreshComplete();
				JSONObject listob;
				for (int i = 0; i < list.length(); i++) {
		           listob=list.getJSONObject(i);
				   Map<String, Object>map=new HashMap<String, Object>();
				   map.put("tid", listob.optString("tid"));
				   map.put("uid", listob.optString("uid"));
				   // Floor is taken from the row count at insertion, so numbering continues across
				   // pages: with 10 rows already loaded, the first row of the next page becomes
				   // floor 11.
				   map.put("floor", (data.size()+1)+"");
				   map.put("username", listob.optString("username"));
				   map.put("body", listob.optString("body"));
				   map.put("addtime", listob.optString("addtime"));
				   map.put("sum", listob.optString("sum"));
				   map.put("huifucount", listob.optString("huifucount"));
				   JSONArray huifu=listob.optJSONArray("huifu");
				   // The nested huifu array is stored as is and is null when the key is absent.
				   map.put("huifulist",huifu );
				   data.add(map);
	
				}
				ad.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
	 }
	}
	
	

	/**
	 * 帖子楼层适配器
	 *
	 */
	public class PostlistAd extends BaseAdapter{
		private List<Map<String,Object>> data; 
		private Context context;
		public PostlistAd(Context context,List<Map<String,Object>> data) { 
            this.context = context; 
            this.data=data; 
        } 
		

		@Override
		public int getCount() {
			// A null list is treated as empty.
			return data==null?0:data.size(); 
		}

		@Override
		public Object getItem(int position) {
			// getItem returns null, so rows are only reached through data.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
           // The holder is rebuilt from the view ids only on first inflation; recycled views reuse
           // the tagged holder.
           Viewholder holder=new Viewholder();			
			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.postitemdetail, null);
				holder.tv_floor=(TextView) convertView.findViewById(R.id.tv_grayfloor);
				holder.tv_content=(TextView) convertView.findViewById(R.id.tv_content);
				holder.tv_username=(TextView) convertView.findViewById(R.id.tv_username);
				holder.tv_blackfloor=(TextView) convertView.findViewById(R.id.tv_floor);
				holder.tv_sum=(TextView) convertView.findViewById(R.id.tv_commentscounts);
				convertView.setTag(holder);
			}else{
				holder=(Viewholder) convertView.getTag();
			}
			holder.tv_username.setText(data.get(position).get("username").toString());
			holder.tv_floor.setText(data.get(position).get("floor").toString());
			// The same floor value fills two views, the second with the 楼 suffix.
			holder.tv_blackfloor.setText(data.get(position).get("floor").toString()+"楼");
			holder.tv_content.setText(data.get(position).get("body").toString());
			// The count shown on each floor is huifucount, not sum.
			holder.tv_sum.setText(data.get(position).get("huifucount").toString());
			return convertView;
		}
		 public  class  Viewholder{
			 private  TextView	 tv_title,tv_floor,tv_content,tv_delivertime,tv_username,tv_blackfloor,tv_sum;
			
		 } 
		
	}


}
