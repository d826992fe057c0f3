/*
 * Shopping-cart screen that loads the user's cart lines from the server into a list of maps, lets
 * the user tick lines, change quantities and delete lines, and passes the ticked lines on to the
 * order screen. Each row map is shared by the activity and the ShopcarAdapter and carries the keys
 * "isselect" ("1" or "0"), "sum", "shop_price" and "totalprice". Row actions report back through
 * ShopCarcallback, and every quantity or delete action posts the whole cart to goods_cart_del. The
 * footer total is rebuilt from the ticked rows after each change.
 */
package com.raldanex.app.activity.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.inface.CallBackPosition;
import com.easemob.inface.ShopCarcallback;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.raldanex.app.activity.index.HuKuanactivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Shopcar extends MyBaseActivity {

	/**
	 * Edit-mode flag, flipped by the edit button; getView shows each row's delete button only
	 * while it is false.
	 */
	private boolean clickin = true;
	private TextView bianjitext;
	private TextView heji;
	private TextView jiesuan;
	private TextView tv_heji;
	private ArrayAdapter<String> arr_adapter;
	private ListView listView;
	private SimpleAdapter simpleAdapter;
	private List<Map<String,Object>> dataList;
	/**
	 * Cart rows in display order; the adapter gets this same list in initUI, and the list response
	 * handler appends to it.
	 */
	ArrayList<Map<String, Object>> data;
	float price = 0;
	private TextView tv_shanchu;
	private TextView tv_sumtotalprice;
	private CheckBox quanxuan;
	float toatalpric;
	/**
	 * Login fields sent with the cart_list request, filled once in initUI from the "uname" and
	 * "password" preferences.
	 */
	private Map<String, Object> params;
	private LinearLayout ll_all_xuan;
	private LinearLayout ll_jiesuan;
	/**
	 * Asynchronous; rows appear only when ActivityCommunicateListCallback runs, and they are
	 * appended to data rather than replacing it.
	 */
	private void getData() {  
		LogInfo("购物车数据：", APPContext.raldanexURL+"cart_list");
		aq.ajax(APPContext.raldanexURL+"cart_list", params, JSONObject.class, new ActivityCommunicateListCallback());
	}
	
	public void ayClick(View view) {
		finish();
	}
	//购物车--> 确认下单
	public void topay(View view) {		
		// Collects the rows whose "isselect" is "1" and sends them to HuKuanactivity; an empty
		// cart or a cart with nothing ticked only shows a toast.
		ArrayList<Map<String, Object>> Pay_data = null;
		
		if(data.size()>0){
			
			Pay_data = new ArrayList<Map<String,Object>>();
			for(int i=0;i<data.size();i++){
				if("1".equals(data.get(i).get("isselect"))){
					Pay_data.add(data.get(i));
				}
			}
		}else{
			showToatWithShort("请购买至少一件商品");
			return;
		}
		// Reached only with at least one ticked row, which getpid and getmin need to trim their
		// trailing comma.
		if(Pay_data.size()>0){
			LogInfo("QQQQ", getpid().toString());
			LogInfo("aaQQ", getmin().toString());
			Intent intent = new Intent(this,HuKuanactivity.class);
			intent.putExtra("data", Pay_data);
			intent.putExtra("pid", getpid().toString());
			intent.putExtra("price", getmin().toString());
			// The total is taken from the footer text, so it is whatever daterefreshdate last
			// wrote.
			intent.putExtra("totalprice", tv_sumtotalprice.getText());
			startActivity(intent);
		}else{
			showToatWithShort("请购买至少一件商品");
		}
	}
	
	ShopcarAdapter	ad;
	@Override
	public void initUI() {
		setContentView(R.layout.gwcactivity);
		listView = (ListView) findViewById(R.id.listView1);
		data = new ArrayList<Map<String, Object>>();
		tv_sumtotalprice = (TextView) findViewById(R.id.tv_sumtotalprice);
		quanxuan = (CheckBox) findViewById(R.id.quanxuan);
		ll_jiesuan = (LinearLayout) findViewById(R.id.ll_jiesuan);
		ll_all_xuan = (LinearLayout) findViewById(R.id.ll_all_xuan);
		// The same map object is reused by every getData call, so these values are read only once
		// per activity.
		params = new HashMap<String, Object>();
		params.put("username", getPreferences("uname"));
		params.put("password", getPreferences("password"));
		quanxuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				docheck();
			}
		});
		ad = new ShopcarAdapter(Activity_Shopcar.this, data, new ShopCarcallback() {		
			@Override
			public void callback(int position, String isSelect) {
				data.get(position).put("isselect", isSelect);
				panduan();
				daterefreshdate();
				ad.notifyDataSetChanged();
			}
			@Override
			public void deleteback(int position,List<Map<String, Object>> datas) {
				// Adopts the adapter's list before DeleteGood builds its request; position -1
				// comes from quantity changes and removes no row.
				data = (ArrayList<Map<String, Object>>)datas;
				DeleteGood(position);
			}
		}, new CallBackPosition() {
		
			@Override
			public void callback(int position, String gid) {
		
			}
		}, clickin);
		listView.setAdapter(ad);
	}
	//判断单选全选状态
	private void panduan(){
		// Clears the select-all box when any row is "0"; it never ticks it, so ticking every row
		// one by one leaves it unchecked.
		for(int i = 0;i<data.size();i++){
			ArrayList<String> list1 = new ArrayList();
			list1.add(data.get(i).get("isselect").toString());	
			if(list1.contains("0")){
				quanxuan.setChecked(false);
			}			
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing before getData keeps rows from doubling, because the response handler appends
		// each server line to data.
		data.clear();
		ad.notifyDataSetChanged();
		getData();
	}
	
	@Override
	public void undateUI(Message msg) {
	}

	@Override
	public void regUIEvent() {
		bianjitext = (TextView) findViewById(R.id.bianjitext);
		// The edit button starts hidden, so the listener below runs only if something makes it
		// visible again.
		bianjitext.setVisibility(View.GONE);
		 heji= (TextView) findViewById(R.id.tv_sumtotalprice);
		  jiesuan = (TextView) findViewById(R.id.textView5);
		 tv_heji = (TextView) findViewById(R.id.tv_heji);
		bianjitext.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {

				// The label and footer are set from the flag's old value, and then the flag flips;
				// the redraw lets getView apply the new mode to each row.
				if (!clickin) {
					bianjitext.setText("完成");
					jiesuan.setVisibility(View.GONE);
					
					heji .setVisibility(View.GONE);
					tv_heji.setVisibility(View.GONE);
				} else {
					bianjitext.setText("编辑");
					jiesuan.setVisibility(View.VISIBLE);
					heji .setVisibility(View.VISIBLE);
					tv_heji.setVisibility(View.VISIBLE);
				}
				clickin = !clickin;
				ad.notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * Sums "totalprice" over the ticked rows and writes it to the footer. For rows of 10.0
	 * (ticked), 5.5 (not ticked) and 2.5 (ticked) it shows "12.5". The i == 0 branch assigns
	 * instead of adding, but price is still 0 there, so the result is the same.
	 */
	private void daterefreshdate() {
		float price = 0;
		for (int i = 0; i < data.size(); i++) {

			if("1".equals(data.get(i).get("isselect"))){
				if(i == 0){
					price = Float.valueOf(data.get(0).get("totalprice").toString());
				}
				else{
					price = price+Float.valueOf(data.get(i).get("totalprice").toString());
				}
			}
		}
					tv_sumtotalprice.setText(price+"");
	
	}
	/**
	 * Copies the select-all state onto every row, then rebuilds the total.
	 */
	private void docheck() {

			if (quanxuan.isChecked()) {
				for (int i = 0; i < data.size(); i++) {
					
					data.get(i).put("isselect", "1");
					ad.notifyDataSetChanged();
				}
			} else {
				
				for (int i = 0; i < data.size(); i++) {
					data.get(i).put("isselect", "0");
					ad.notifyDataSetChanged();
				}
			}
			daterefreshdate();
	}
	
	/**
	 * Binds each cart row map to a shoplistitem view. Row actions go back to the activity through
	 * shopCarcallback.
	 */
	public class ShopcarAdapter extends BaseAdapter {

		private Holder viewholder; 
		private Context context;
		private List<Map<String, Object>> data;
		private ShopCarcallback shopCarcallback;
		private CallBackPosition callBackPosition;
		private boolean IsShow;

		public ShopcarAdapter(Context context, ArrayList<Map<String, Object>> data, ShopCarcallback shopCarcallback, CallBackPosition callBackPosition, boolean IsShow) {
			this.context = context;
			this.data = data;
			this.shopCarcallback = shopCarcallback;
			this.callBackPosition = callBackPosition;
			this.IsShow = IsShow;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			
			// A new holder is built on each call, but for a recycled view it is replaced by the
			// one stored in the view's tag.
			viewholder = new Holder();
			
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.shoplistitem, null);
				viewholder.tv_pdname = (TextView) convertView.findViewById(R.id.tv_title);
				viewholder.img = (ImageView) convertView.findViewById(R.id.img_pd);
				viewholder.img_minum = (TextView) convertView.findViewById(R.id.img_minum);
				viewholder.img_plus = (TextView) convertView.findViewById(R.id.img_plus);
				viewholder.che_buy = (CheckBox) convertView.findViewById(R.id.che_buy);
				viewholder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);

				convertView.setTag(viewholder);
			} else {
				viewholder = (Holder) convertView.getTag();
			}
			if (clickin) {
				bianjitext.setText("编辑");
				
			} else {
				bianjitext.setText("完成");
				viewholder.tv_delete.setVisibility(View.VISIBLE);
				
			}
			final TextView tv_sumcount = (TextView) convertView.findViewById(R.id.tv_sumcount);
			final TextView tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			final TextView tv_price = (TextView) convertView.findViewById(R.id.tv_pricesum);
			// Writes to this map change the row in the activity's list, because both hold the same
			// map objects.
			final HashMap<String, Object> map = (HashMap<String, Object>) this.data.get(position);
			viewholder.tv_pdname.setText(map.get("title").toString());
			price = Float.valueOf(map.get("shop_price").toString());			
			// These values are captured when the row is bound; the plus and minus handlers count
			// from them, and the redraw after each click rebinds with the updated values.
			final int sum = Integer.valueOf(map.get("sum").toString());
			final float totalprice  = Float.valueOf(map.get("totalprice").toString());	
		
			ImageUtils.loadImageByURL(map.get("img").toString(), viewholder.img, 300, 300,context);
		
			
			
			tv_sumcount.setText(sum+"");
			tv_price.setText(totalprice + "");
			tv_count.setText(sum+"");
			
		//删除
			viewholder.tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the real position, so DeleteGood sends this row with quantity 0 and
					// removes it once the server answers "1".
					shopCarcallback.deleteback(position, data);
					
				}
			});
			//增加购物数量
			viewholder.img_plus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Example: sum 2, shop_price 3.5, totalprice 7.0 becomes sum 3 and totalprice
					// 10.5, stored on the map. The deleteback(-1) call then posts all current
					// quantities to the server without removing a row.
					int sum1 = sum;
					sum1++;
					tv_sumcount.setText(sum1 + "");
					tv_count.setText(sum1 + "");
					float total_price = totalprice+Float.valueOf(map.get("shop_price").toString());
					tv_price.setText(String.valueOf(total_price));	
					map.put("sum", sum1);
					map.put("totalprice", total_price);
					shopCarcallback.deleteback(-1, data);  
					notifyDataSetChanged();
					daterefreshdate();
				}
			});
			//减少购物数量
			viewholder.img_minum.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {					
					int sum1 = sum;
					// A quantity of 1 cannot go lower: the user gets a toast, and this row's minus
					// button is made unclickable on that holder.
					if (sum1 - 1 < 1) {
						showToatWithLong("最少不能低于1份");	
						viewholder.img_minum.setClickable(false);
					} else {
						sum1 = sum - 1;
						tv_sumcount.setText(sum1 + "");
						tv_count.setText(sum1 + "");
						float total_price = totalprice-Float.valueOf(map.get("shop_price").toString());
						tv_price.setText(String.valueOf(total_price));
						
						map.put("sum", sum1);
						map.put("totalprice", total_price);
						shopCarcallback.deleteback(-1, data);				
						notifyDataSetChanged();
						daterefreshdate();
					}
				}
			});			
			// The listener is set before setChecked below, so a state change made while binding
			// calls back with this row's position and writes back the value the map already holds.
			viewholder.che_buy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						shopCarcallback.callback(position, "1");						
					} else {						
						shopCarcallback.callback(position, "0");
					}
				}
			});
			if ("1".equals(map.get("isselect"))) {
				viewholder.che_buy.setChecked(true);
			} else {
				viewholder.che_buy.setChecked(false);
			}
			
			return convertView;
		}
		public class Holder {
			public ImageView img;
			public TextView img_plus;
			public TextView img_minum;
			public TextView tv_ordernumber;
			public TextView tv_pdname;
			public TextView tv_price;
			public TextView tv_count;
			public TextView tv_sumcount;
			public TextView tv_delete;
			private CheckBox che_buy;

		}
	}
	/**
	 * Builds gid_sum as "gid:sum:type" entries joined by "-", with the row at position given
	 * quantity 0. Rows (5, 2, a) and (7, 1, b) with position 1 give "5:2:a-7:0:b". With position
	 * -1 no row is zeroed, so the current quantities are sent. An empty list leaves gid_sum null.
	 */
	public void DeleteGood(int position){
		//拼接 gid:数量:类型，被删除的商品数量为0
		String gid_sum =null;
		for(int i = 0 ;i<data.size();i++){
			if(i == position && gid_sum !=null){
				gid_sum = gid_sum +"-"+data.get(i).get("gid")+":"+0+":"+data.get(i).get("type");
			}else{
				if(gid_sum == null){
					if(i == position){
						gid_sum = data.get(i).get("gid")+":"+"0"+":"+data.get(i).get("type");
					}else{
						gid_sum = data.get(i).get("gid")+":"+data.get(i).get("sum")+":"+data.get(i).get("type");
					}					
				}else{
					gid_sum = gid_sum+"-"+data.get(i).get("gid")+":"+data.get(i).get("sum")+":"+data.get(i).get("type");
				}	
			}
		}
		String url = APPContext.raldanexURL+"goods_cart_del";
		Map<String, Object> delParams = new HashMap<String, Object>();
		// The username here is read from the "mobile" preference, not from the "uname" preference
		// that getData sends.
		delParams.put("username", getPreferences("mobile"));
		delParams.put("password", getPreferences("password"));
		delParams.put("gid_sum", gid_sum);
		
		aq.ajax(url,delParams,JSONObject.class,new AjaxCallback<JSONObject>(){

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				LogInfo("object", "object"+object);
				if(object!=null){
						if("1".equals(object.optString("status"))){
							// A row is removed only after the server confirms, and only for a real
							// delete; a quantity sync keeps every row.
							if(position!=-1){
								data.remove(position);
								if(data.size()==0){
									ll_jiesuan.setVisibility(View.GONE);
									ll_all_xuan.setVisibility(View.GONE);
									showToatWithShort("购物车为空！");
								}
							}						
							ad.notifyDataSetChanged();
							daterefreshdate();
						}else{
							showToatWithShort("数据异常，请重试！");
						}
				}
			}		
		});
	}
	
	/**
	 * Handles the cart_list response by turning each "list" entry into a row map and showing or
	 * hiding the select-all and checkout bars.
	 */
	private final class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject values, AjaxStatus status) {
			dimissProgressDialog();
			try {
				// A null response or a status other than "1" shows a toast; a missing "status" or
				// "list" key throws JSONException, which is only printed.
				if (values != null && values.getString("status").equals("1")) {
					LogInfo("购物车数据：",values.toString());
					JSONArray array = values.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("img",obj.get("img"));
						map.put("class", obj.get("class"));
						map.put("gid", obj.get("gid"));
						map.put("eid", obj.get("eid"));
						map.put("uid", obj.get("uid"));
						map.put("title", obj.get("title"));
						// Every loaded row starts unticked, so the footer total starts at 0.
						map.put("isselect", "0");
						map.put("shop_price", obj.get("shop_price"));
						map.put("sum", obj.get("sum"));
						map.put("type", obj.get("type"));
						// The line total is quantity times unit price: sum "3" and shop_price
						// "4.5" give 13.5.
						map.put("totalprice", Float.valueOf(obj.get("sum").toString())*Float.valueOf(obj.get("shop_price").toString()));
						data.add(map);
					}
					
					daterefreshdate();
                    if(data.size()>0){
                    	 ad.notifyDataSetChanged();
                         ll_all_xuan.setVisibility(View.VISIBLE);
                         ll_jiesuan.setVisibility(View.VISIBLE);
                    }else{
                    	ll_jiesuan.setVisibility(View.GONE);
                    	ll_all_xuan.setVisibility(View.GONE);
                    	ll_jiesuan.setVisibility(View.GONE);
                    }
					
					dimissProgressDialog();
					
				} else {
					showToatWithShort("服务器异常");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Joins the "eid" of each ticked row with commas and removes the last comma, so eids 11 and 12
	 * give "11,12". With no ticked row the substring call throws, so callers need at least one
	 * tick.
	 */
	private String getpid() {
		String pid = "";
		for (int i = 0; i < data.size(); i++) {
			if ("1".equals(data.get(i).get("isselect"))) {
				pid = pid +data.get(i).get("eid")+",";
			}
		}
		//.substring方法用于截取字符串。
		pid = pid.substring(0, pid.length()-1); 
		
		LogInfo("WWW",pid.toString());	
		return pid;
	}
	
	/**
	 * Builds the same comma list from "shop_price", in the same row order as getpid, so the two
	 * lists line up entry by entry.
	 */
	private String getmin() {
		String price = "";
		for (int i = 0; i < data.size(); i++) {
			if ("1".equals(data.get(i).get("isselect"))) {
				price = price +data.get(i).get("shop_price")+",";
			}
		}
		price = price.substring(0, price.length()-1);   //.substring方法用于截取字符串。
		
		LogInfo("WWW",price.toString());	
		return price;
	}
}
