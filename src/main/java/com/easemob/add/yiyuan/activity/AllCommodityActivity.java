/*
 * Shows a category side tab and a paged grid of goods for the chosen category and sort mode, with
 * pull-to-refresh at both ends. initUI builds the views and the grid adapter, then column loads
 * the categories, puts an all-categories entry first, selects a tab and calls all_goods for page
 * 1. all_goods builds its request from the shared fields screen, cateid and pager, and either
 * replaces or appends to all_goods_list, which the adapter displays. Tab clicks, the five sort
 * buttons and pull-down reset pager to 1 and reload, while pull-up advances pager and appends.
 */
package com.easemob.add.yiyuan.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.AdapterCategroy;
import com.easemob.add.adapter.AllSPAdapter;
import com.easemob.add.yiyuan.interfac.ShopNumber;
import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.raldanex.app.view.DialogAddShopCar;
import com.raldanex.app.view.VerticalSlidingTab;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllCommodityActivity extends BaseActivity{
	private TextView tv_aac_pmd;
	private VerticalSlidingTab vstContent;//侧边TAB
	/**
	 * After each successful column load, index 0 is the "全部" entry with cateid "0" and later
	 * entries follow the server order, so a tab index can be used directly as an index into this
	 * list.
	 */
	private ArrayList<HashMap<String, String>> column_list = new ArrayList<HashMap<String,String>>();//分类
	private PullToRefreshGridView gv_view_cate;
	/**
	 * The same list object is handed to AllSPAdapter, and the callbacks below read it by grid
	 * position; it is only cleared and appended to, never reassigned.
	 */
	private ArrayList<HashMap<String, String>> all_goods_list = new ArrayList<HashMap<String,String>>();
	private AllSPAdapter allSPAdapter;//分类商品适配器了
	/**
	 * Both values go into every all_goods request; "0" matches the prepended all-categories entry
	 * and "1" is the same value the first sort button sets.
	 */
	private String cateid = "0",screen = "1";
	/**
	 * pager is the 1-based page for the next request; leftPosition keeps its previous value when
	 * column finds no title equal to its argument.
	 */
	private int pager = 1,leftPosition=0;
	private ImageButton ibTop;
	@Override
	public void undateUI(Message msg) {
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_all_commodity);
		showProgressDialog("正在加载...", true);
		setTitle("全部商品");
		findid();
		// The callback copies the tapped row's fields into a map under the keys given to
		// DialogAddShopCar, so for example yunjiage is passed as "djg" and zongrenshu as "zrs".
		allSPAdapter=new AllSPAdapter(this, new Userrechargecall() {
			@Override
			public void call(int position) {
				HashMap<String, String> map=new HashMap<String, String>();
				map.put("djg", all_goods_list.get(position).get("yunjiage"));
				map.put("img", all_goods_list.get(position).get("thumb"));
				map.put("title", all_goods_list.get(position).get("title"));
				map.put("shenyurenshu", all_goods_list.get(position).get("shenyurenshu"));
				map.put("spid", all_goods_list.get(position).get("id"));
				map.put("zrs", all_goods_list.get(position).get("zongrenshu"));
				new DialogAddShopCar(AllCommodityActivity.this, map, new ShopNumber() {
					
					@Override
					public void number() {
						
					}
				}).show(80);
			}
		}, all_goods_list);
		gv_view_cate.setAdapter(allSPAdapter);
		
		// Unless a category title is itself empty, the empty string matches nothing, so the tab at
		// leftPosition is selected, which is 0 on first launch.
		column("");
	}
	/**
	 * sb is a category title to select; the loop does not stop at the first match, so the last
	 * equal title wins, e.g. titles ["全部","A","B"] with sb "B" give leftPosition 2.
	 */
	private void column(String sb){
		String url = StringTools.urlString()+"column_lists";
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// A null response means the request failed; the status message is shown and no
				// goods request follows.
				if(json == null){
					Toast.makeText(AllCommodityActivity.this, status.getMessage(), Toast.LENGTH_SHORT).show();
					return;
				}
				if("1".equals(json.optString("result"))){
					if(column_list != null){
						column_list.clear();
					}
					
					HashMap<String, String> hashMap=new HashMap<String, String>();
					hashMap.put("cateid", "0");
					hashMap.put("title", "全部");
					column_list.add(hashMap);
					
					JSONArray jsonArray=json.optJSONArray("data");
					for(int a=0;a<jsonArray.length();a++){
						JSONObject jsonObject=jsonArray.optJSONObject(a);
						HashMap<String, String> hashMap3=new HashMap<String, String>();
						hashMap3.put("cateid", jsonObject.optString("cateid"));
						hashMap3.put("title", jsonObject.optString("name"));
						column_list.add(hashMap3);
					}
					for(int i = 0;i<column_list.size();i++){
						if(sb.equals(column_list.get(i).get("title"))){
							leftPosition=i;
						}
					}
					
					vstContent.setAdapter(new AdapterCategroy(AllCommodityActivity.this, column_list,leftPosition),leftPosition);
					// The selected tab's cateid is stored before the goods request so that request
					// filters by it.
					cateid=column_list.get(leftPosition).get("cateid");
					
					// The category may have changed, so the goods list restarts at page 1 and
					// replaces the current rows.
					pager = 1;
					all_goods(true);
					
				} else {
					Toast.makeText(AllCommodityActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}	
		});
		
	}
	/**
	 * With b true the list is cleared inside the callback, after the response arrives, so the old
	 * rows stay visible until then; with b false the new page is appended.
	 */
	private void all_goods(final boolean b){
		// For example screen "1", cateid "0" and pager 1 append "All_goods?screen=1&cateid=0&p=1"
		// to the base URL.
		String url = StringTools.urlString()+"All_goods?screen="+screen+"&cateid="+cateid+"&p="+pager;
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// The refresh indicator is stopped before any branch so it ends on success, on an
				// error result and on a failed request.
				gv_view_cate.onRefreshComplete();
				if(b){
					all_goods_list.clear();
				}
				if(json == null){
					Toast.makeText(AllCommodityActivity.this, status.getMessage(), Toast.LENGTH_SHORT).show();
					// The adapter is still notified here so that a cleared list is shown as empty
					// rather than as stale rows.
					allSPAdapter.notifyDataSetChanged();
					return;
				}
				if("1".equals(json.optString("result"))){
					JSONObject object=json.optJSONObject("data");
					// The pmd text from the data object replaces the label on every page loaded,
					// appended pages included.
					tv_aac_pmd.setText(object.optString("pmd"));
					JSONArray jsonArray=object.optJSONArray("list");
					for(int i=0;i<jsonArray.length();i++){
						JSONObject jsonObject=jsonArray.optJSONObject(i);
						HashMap<String, String> hashMap=new HashMap<String, String>();
						hashMap.put("shenyurenshu", jsonObject.optString("shenyurenshu"));
						hashMap.put("id", jsonObject.optString("id"));
						hashMap.put("zongrenshu", jsonObject.optString("zongrenshu"));
						hashMap.put("title", jsonObject.optString("title"));
						hashMap.put("qishu", jsonObject.optString("qishu"));
						hashMap.put("cateid", jsonObject.optString("cateid"));
						hashMap.put("thumb", jsonObject.optString("thumb"));
						hashMap.put("canyurenshu", jsonObject.optString("canyurenshu"));
						hashMap.put("yunjiage", jsonObject.optString("yunjiage"));
						all_goods_list.add(hashMap);
						// Dismissal sits inside the loop, so it runs only when the returned list
						// has at least one item.
						dimissProgressDialog();
					}
				} else {
					Toast.makeText(AllCommodityActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
				}
				// Reached on both the success and the error-result branch, so the grid always
				// matches the list after a response.
				allSPAdapter.notifyDataSetChanged();
			}
		});
	}
	private void findid(){
		vstContent = (VerticalSlidingTab) findViewById(R.id.order_good_vst_content);
		ibTop=(ImageButton) findViewById(R.id.ib_top);
		gv_view_cate = (PullToRefreshGridView) findViewById(R.id.gv_view_cate);
		tv_aac_pmd=(TextView) findViewById(R.id.tv_aac_pmd);
		// BOTH enables pull-down and pull-up, so both callbacks of the OnRefreshListener2 in
		// regUIEvent can fire.
		gv_view_cate.setMode(PullToRefreshBase.Mode.BOTH);
	}
	/**
	 * Reloads the categories, selects the tab whose title equals sb and then loads that category's
	 * first goods page.
	 */
	public void setSb(String sb){
		column(sb);
	}
	@Override
	public void regUIEvent() {
		
		gv_view_cate.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Clearing here as well as in all_goods empties the grid at once, while the
				// request is still running.
				if(all_goods_list != null){
					all_goods_list.clear();
					allSPAdapter.notifyDataSetChanged();
				}
				pager = 1;
				all_goods(true);
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// The page number advances before the request, and all_goods(false) appends the
				// new page below the rows already shown.
				pager++;
				all_goods(false);
				
			}
		});
		vstContent.registerListItemClickListener(new VerticalSlidingTab.OnListItemClickListener() {
			
			@Override
			public void onClick(View containView, int tabIndex) {
				// The adapter is rebuilt with the tapped index so the side tab redraws with that
				// tab selected.
				vstContent.setAdapter(new AdapterCategroy(AllCommodityActivity.this, column_list, tabIndex), tabIndex);
				cateid = column_list.get(tabIndex).get("cateid");
				if(all_goods_list != null){
					all_goods_list.clear();
				}
				pager=1;
				all_goods(true);
			}
		});
		ibTop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gv_view_cate.getRefreshableView().smoothScrollToPosition(0);
			}
		});
		gv_view_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Intent intent =new Intent(AllCommodityActivity.this,ProductDetailsActivity.class);
				// Grid positions are used directly as indices into all_goods_list.
				intent.putExtra("spid", all_goods_list.get(position).get("id"));
				startActivity(intent);
			}
		});
		
		// The five sort buttons differ only in the screen value they send, "1" to "5"; each resets
		// to page 1 and replaces the list.
		aq.id(R.id.rb_aac_zuixin).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				screen="1";
				pager=1;
				if(all_goods_list != null){
					all_goods_list.clear();
				}
				all_goods(true);
			}
		});
		aq.id(R.id.rb_aac_zuikuai).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				screen="2";
				pager=1;
				if(all_goods_list != null){
					all_goods_list.clear();
				}
				all_goods(true);
			}
		});
		aq.id(R.id.rb_aac_zuire).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				screen="3";
				pager=1;
				if(all_goods_list != null){
					all_goods_list.clear();
				}
				all_goods(true);
			}
		});
		aq.id(R.id.rb_aac_jiage_up).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				screen="4";
				pager=1;
				if(all_goods_list != null){
					all_goods_list.clear();
				}
				all_goods(true);
			}
		});
		aq.id(R.id.rb_aac_jiage_d).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				screen="5";
				pager=1;
				if(all_goods_list != null){
					all_goods_list.clear();
				}
				all_goods(true);
			}
		});
	}

}
