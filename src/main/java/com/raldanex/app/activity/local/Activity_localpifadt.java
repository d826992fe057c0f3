/*
 * Shows one local item's details fetched by its bid, lets a logged-in user add it to the cart
 * through a dialog or a direct request, and opens a route between the item's stored coordinates
 * and the device's position. initUI reads the bid and flage extras, starts the coordinate request,
 * the detail request and a device location fix, and binds the views, while regUIEvent wires the
 * recommendation grid. The bendi_info reply fills the fields the cart dialog and cart request
 * later read. loadjw and the location callback fill the two coordinate pairs that tomap needs.
 * shuaxin repeats the whole setup.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.easemob.add.adapter.CaiNiXHAdapter;
import com.easemob.applib.utils.BaiduLocation;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyGridView;
import com.lorlania.library.view.ScrollViewExtend;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.index.Dengluactiviy;
import com.raldanex.app.activity.shopcar.Activity_Shopcar;
import com.raldanex.utils.CallBackJson;
import com.raldanex.utils.ShopAdd;
import com.raldanex.webview.tuwen_webview;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_localpifadt extends MyBaseActivity
{
	private ViewPagerLoading myviewpager;
	private LinearLayout nonetLayout;
	String market_price;
	String price;
	String name;
	private String img;
	String body;
	String address;
	String type;
	String phonenumber;
	private TextView tv_marketprice;
	private MyGridView gv_cnxh;
	private TextView tv_price;
	private TextView tv_name;
	private TextView tv_address;
	private TextView tv_describe;
	private TextView tv_phone_numver;
	private CaiNiXHAdapter adapter;
	private ScrollViewExtend scroll_te;
	private RelativeLayout rl_bdtc;
	private TextView tv_leixing;
	/**
	 * Recommendation rows from the bendi_info reply; each map holds img, shop_price, title and
	 * gid, where gid carries the recommended item's bid and is what a grid click sends on.
	 */
	ArrayList<HashMap<String, String>> caiList = new ArrayList<HashMap<String, String>>();
	private String pid;
	/**
	 * Key of the item shown, read from the "bid" extra in initUI and sent as the bid parameter to
	 * bendi_info and to the cart request.
	 */
	String bid="";
	/**
	 * Picks the layout: "1" shows layout_one and hides layout, and any other value does the
	 * reverse; the list screen and the recommendation grid both pass "1".
	 */
	private String flage;
	public void undateUI(Message msg)
	{}
	DialogMuying dialogMuying;
	/**
	 * Posts bid to bendi_info and, on a non-null reply, copies the item fields, photo paths and
	 * recommendations into the screen; any key read with getString that is missing throws
	 * JSONException, which skips all binding after it, while the recommendation rows use
	 * optString, so their missing fields become empty strings.
	 */
	private void getdate()
	{
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bid",bid );
		aq.ajax(APPContext.raldanexURL+"bendi_info", params, JSONObject.class,new AjaxCallback<JSONObject>()
				{
			public void callback(String url, JSONObject object,
					com.androidquery.callback.AjaxStatus status) 
			{
				dimissProgressDialog();
				super.callback(url, object, status);
				try
				{
					if (object == null) return;
					Log.e("GGGG", object.toString());
					market_price=object.getString("mark_price");
					price=object.getString("shop_price");
					name=object.getString("title");
					img=object.getString("img");
					body=object.getString("body");
					// The reply's uid is kept as pid, which both the cart dialog and subtocar send
					// along with bid.
					pid=object.getString("uid");
					aq.id(R.id.tv_connectperson).text("联系人  "+object.getString("name"));
					aq.id(R.id.tv_phonenumber).text("电  话  "+object.getString("tel"));
					address=object.getString("address");
					type=object.getString("type");
					phonenumber=object.getString("tel");
					tv_leixing.setText(object.getString("type1"));
					// tel is not declared in this class; it receives the same number shown in
					// tv_phone_numver.
					tel=phonenumber;
					List<String> piclist = new ArrayList<String>();
					JSONArray pic= object.getJSONArray("photo_list");
					// The pager is loaded only when photo_list has entries, so an empty list
					// leaves it as it was.
					if(pic.length()>0)
					{
						for(int i=0;i<pic.length();i++)
						{
							JSONObject jo=pic.getJSONObject(i);
							String path=jo.getString("path");
							piclist.add(path);
						}
						loadimg(myviewpager, piclist);
					}
					
					tv_name.setText(name);
					tv_marketprice.setText(market_price);
					tv_address.setText(address);
					tv_price.setText("¥"+price);
					tv_describe.setText(body);
					tv_phone_numver.setText(phonenumber);
					JSONArray jsonArray=object.optJSONArray("tuijian_list");
					// Each reply adds its rows to caiList without clearing it, and the adapter
					// below is rebuilt over the whole list; a recommendation's bid is stored under
					// the gid key.
					for(int i=0;i<jsonArray.length();i++){
						 HashMap<String, String> map=new HashMap<String,String>();
						 JSONObject jsonObject=jsonArray.optJSONObject(i);
						 map.put("img", jsonObject.optString("img"));
						 map.put("shop_price",jsonObject.optString("shop_price"));
						 map.put("title", jsonObject.optString("title"));
						 map.put("gid",jsonObject.optString("bid"));
						 caiList.add(map);
					}
					Log.e("caiList",caiList.toString());
					adapter=new CaiNiXHAdapter(getApplicationContext(), caiList);
					gv_cnxh.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					scroll_te.smoothScrollBy(0, 0);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			};
				});
	}
	/**
	 * Sends bid and pid through ShopAdd together with the "bx" and "1" arguments; on status "1" it
	 * opens the cart screen and toasts success, otherwise it shows the server's message text, and
	 * pid is only set once the bendi_info reply has arrived.
	 */
	private void subtocar()
	{
		ShopAdd.ShangCheng(aq, bid, "bx", pid, "1", new CallBackJson()
		{
			public void calback(JSONObject object)
			{
				dimissProgressDialog();
				try
				{
					if (object.getString("status").equals("1"))
					{
						Intent intent=new Intent(Activity_localpifadt.this,Activity_Shopcar.class);
						startActivity(intent);
						showToatWithShort("商品添加成功！");
						if (ad != null) ad.notifyDataSetChanged();
					} else
					{
						showToatWithLong(object.getString("message").toString());
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			};
		});
	}
	@Override
	public void initUI()
	{
		setContentView(R.layout.activity_localpifadt);
		nonetLayout=(LinearLayout) findViewById(R.id.nonet);
 if (!NetUtil.CheckNetworkAvailable(Activity_localpifadt.this)) {
	         nonetLayout.setVisibility(1);
	     } 
		setTitle("详情");
		// loadjw runs before the views are bound because its reply only sets latss and lngss and
		// touches no view.
		loadjw();
		scroll_te = (ScrollViewExtend) findViewById(R.id.scroll_te);
		gv_cnxh = (MyGridView) findViewById(R.id.gv_cnxh);
		hidesearchicon();
		myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
		tv_marketprice = (TextView) findViewById(R.id.tv_marketprice);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_describe = (TextView) findViewById(R.id.tv_describe);
		tv_phone_numver = (TextView) findViewById(R.id.tv_phone_numver);
		rl_bdtc = (RelativeLayout) findViewById(R.id.rl_bdtc);
		lunbotu(rl_bdtc);
		tv_leixing=getTextView(R.id.tv_leixing);
		bid=getIntent().getStringExtra("bid");
		flage=getIntent().getStringExtra("flage");
		layout=getRelativeLayout(R.id.layout);
	aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) 
		{
			// The image-text page receives this item's bid under the gid key, with type "3".
			startActivity(getIntent(tuwen_webview.class).putExtra("gid", bid).putExtra("type", "3"));
		}
	});
layout_one=getRelativeLayout(R.id.layout_one);
if(flage.equals("1"))
{
	layout.setVisibility(View.GONE);
	layout_one.setVisibility(View.VISIBLE);
}else
{
	layout.setVisibility(View.VISIBLE);
	layout_one.setVisibility(View.GONE);
}
		// getdate comes after bid is read and the views are found, since it sends bid and its
		// callback writes into those views.
		getdate();
		aq.id(R.id.btn_add_shopcar).clicked(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Log.e("", price+bid+type+img+pid);
				// name, price, type, img and pid are set by the bendi_info reply, so a click
				// before it arrives passes null for each of them.
				dialogMuying = new DialogMuying(Activity_localpifadt.this, name, price,bid,type, img, pid);
				dialogMuying.show(Gravity.BOTTOM);
			}
		});
		// The fix is stored as the route's end point for tomap; until it arrives latitude and
		// longitude stay null.
		BaiduLocation.location(this, new BaiduLocation.OnLocation() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onResult(BDLocation location, LocationClient locationClient) {
				latitude=location.getLatitude();
				longitude=location.getLongitude();
			}
		});
	}
	private RelativeLayout layout,layout_one;
	/**
	 * Asks get_lat_lng for the item's coordinates, sending the bid extra as pid with type "1";
	 * only a reply whose status is "1" sets latss and lngss, otherwise they stay null and tomap
	 * shows the no-location toast.
	 */
	public void loadjw()
	{
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("pid",getIntent().getStringExtra("bid"));
		params1.put("type", "1");		

		aq.ajax(APPContext.raldanexURL+"get_lat_lng", params1, JSONObject.class,new AjaxCallback<JSONObject>()
				{
			public void callback(String url, JSONObject object,com.androidquery.callback.AjaxStatus status)
			{
		
				dimissProgressDialog();
				super.callback(url, object, status);
				if(object != null && "1".equals(object.optString("status")))
				{
				JSONObject obj = object.optJSONObject("list");
   
				latss = obj.optString("lat");
	
				lngss = obj.optString("lng");
				}
			};
		});
	}
	/**
	 * Hands RouteDemo a map under the "point" extra whose start is the item's stored lat/lng and
	 * whose end is the device fix; only latss and lngss are checked, and since latitude is a
	 * Double, latitude+"" gives the string "null" before the fix arrives.
	 */
	public void tomap(View view)
	{
		HashMap<String,String> mapdata=new HashMap<String,String>();
		mapdata.put("local_city","深圳市");
		mapdata.put("start_lat", latss);
		mapdata.put("start_lng", lngss);
		mapdata.put("end_lat", latitude+"");
		mapdata.put("end_lng", longitude+"");
		mapdata.put("hospitalname","武大科技园");
		if(latss!=null && lngss != null)
		{
			Intent intent = new Intent(this, RouteDemo.class).putExtra("point", mapdata);
			startActivity(intent);
		}
		else {
			showToatWithShort("未获取到相关位置！");
		}
	}
	private String latss,lngss;
	private Double latitude;
	private Double longitude;
	/**
	 * Rebuilds the screen: initUI sets the content view again and repeats all three requests, and
	 * regUIEvent has to follow because the grid it wires is a new view.
	 */
	public void shuaxin(View view)
    {
        initUI();
        regUIEvent();
    }
	@Override
	public void regUIEvent()
	{
		gv_cnxh.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id)
			{
				// Opens another instance of this screen for the tapped recommendation, passing its
				// gid as bid and flage "1" so the layout_one variant is shown.
				Intent intent=new Intent(Activity_localpifadt.this.context,Activity_localpifadt.class);
				intent.putExtra("bid", caiList.get(position).get("gid").toString());
				intent.putExtra("img", caiList.get(position).get("img").toString());
				intent.putExtra("flage", "1");
				startActivity(intent);	
			}
		});
	}
	Activity_Shopcar.ShopcarAdapter ad;
	/**
	 * A stored islogin of "0" sends the user to the login screen instead of making the request;
	 * any other value goes straight to subtocar.
	 */
	public void addtocar(View view)
	{
		if (getPreferences("islogin").equals("0"))
		{
			showToatWithLong("你还没登陆，请先登录");
			startActivityByClass(Dengluactiviy.class);
		} else
		{
			subtocar();
		}
	}
}
