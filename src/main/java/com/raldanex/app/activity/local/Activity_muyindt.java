/*
 * Shows a detail page for one entry, chosen by the "bid" intent extra. It fetches "bendi_info" to
 * fill the name, price, address, phone, type and description views, builds an image pager from
 * "photo_list" and fills a recommendation grid from "tuijian_list". A second request,
 * "get_lat_lng", stores a start latitude and longitude, and a location callback stores the device
 * position. tomap opens the route screen only when those start coordinates are non-null. Quantity
 * is kept in sum, the buy button opens a purchase dialog, and addtocar checks the stored login
 * flag before posting to the cart.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.easemob.add.adapter.MuyinAdapter;
import com.easemob.applib.utils.BaiduLocation;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyGridView;
import com.lorlania.library.view.ScrollViewExtend;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.index.Dengluactiviy;
import com.raldanex.app.activity.shopcar.Activity_Shopcar;
import com.raldanex.app.activity.ticket.Activity_GetCashCoupon;
import com.raldanex.utils.CallBackJson;
import com.raldanex.utils.ShopAdd;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_muyindt extends MyBaseActivity {
	private TextView tv_order, iv_del, iv_add, tv_describe;
	private ImageView img_honestlevel;
	private TextView tv_price;
	private TextView tv_name;
	private TextView tv_phonenumber;
	/**
	 * Image URLs from photo_list, which loadimg turns into pager pages. The first grid's click
	 * clears this list before loading another entry.
	 */
	List<String> piclist = new ArrayList<String>();
	private ViewPagerLoading myviewpager;
	/**
	 * Views handed to the pager. loadimg adds one view per URL each time it runs.
	 */
	ArrayList<View> images = new ArrayList<View>();
	private TextView tv_address, tv_countsum, tv_type;
	private MyGridView mygride;
	private RelativeLayout rl_bdfw_xh,wz_Cashcoupon;
	private TextView tv_miaoshu, tv_xiangqin, tv_pinlunsum, tv_pinlunscore,
			tv_chengxing, tv_connectperson;
	private Button tv_addtocar;
	String bid = "";
	private List<Map<String, Object>> dataList;
	private ScrollViewExtend sc_view_xh;
	String phonenumber, body;
	String market_price, pinfen, connectperson;
	private List<Map<String, Object>> datatuijian;
	Activity_fruitedt.FruittuijianAD tuijianad;

	private ArrayList<HashMap<String, String>> caiList;

	private MuyinAdapter myad;
	private MyGridView muyin_myGrid;

	private List<Map<String, Object>> getData() {
		for (int i = 0; i < 5; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;
	}

	public void ayClick(View View) {
		finish();
	}

	private void loadimg() {
		// Copies the URLs into an array, then makes one center-cropped ImageView per URL. Picasso
		// loads each one resized to 540x270 and shows the placeholder while loading and on error.
		String[] adv = new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++) {
			adv[i] = piclist.get(i).toString();
		}
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		for (int i = 0; i < adv.length; i++) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 270)
					.placeholder(R.drawable.empty_photo)
					.error(R.drawable.empty_photo).into(img);
			images.add(img);
		}// 通过For循环加载网络图片

		// Every pager callback is empty, so the pager only displays the views.
		myviewpager.setViews(images, new ViewPagerLoading.Callback() {
			@Override
			public void onPageSelected(int i) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Loads one entry by bid. initUI calls it with the intent's bid, and the first grid's click
	 * calls it with a recommended row's bid.
	 */
	private void getdate(String bid) {

		this.showProgressDialog("正在加载数据，请稍等", true);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bid", bid);
		Log.e("params", params.toString());
		aq.ajax(APPContext.raldanexURL + "bendi_info", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						// The dialog is dismissed before the null check, so a failed request still
						// closes it and returns with the views unchanged.
						dimissProgressDialog();
						super.callback(url, object, status);
						if (object == null) {
							return;
						}
						Log.d("msg", object.toString());
						try {
							// Each field is read with getString, which throws on a missing key,
							// and the catch skips everything after it. For example, a missing
							// "address" leaves all six views unchanged, though name, price, type,
							// body and uid are already assigned.
							market_price = object.getString("mark_price");
							price = object.getString("shop_price");
							name = object.getString("title");
							// danjia is the unit price passed to the purchase dialog, copied from
							// shop_price.
							danjia = price;
							type = object.getString("type");
							body = object.getString("body");
							uid = object.getString("uid");
							// gid comes from the launching intent's bid, not from the bid
							// argument.
							gid = getIntent().getStringExtra("bid");
							
							address = object.getString("address");
							phonenumber = object.getString("tel");
							tv_name.setText(name);
							tv_address.setText(address);
							tv_price.setText(price);
							tv_phonenumber.setText(phonenumber);
							tv_type.setText(type);
							tv_xiangqin.setText(body);
							JSONArray jsonarray = object
									.getJSONArray("photo_list");
							// The pager is rebuilt only when the response has at least one photo.
							if (jsonarray.length() > 0) {
								for (int j = 0; j < jsonarray.length(); j++) {
									piclist.add(jsonarray.getJSONObject(j)
											.getString("path"));
								}

								loadimg();

							}
							
							JSONArray tuijian = object
									.getJSONArray("tuijian_list");
							// Recommended rows go into caiList, the list behind myad. They are
							// appended, so each call adds to the grid's existing rows.
							if (tuijian.length() > 0) {
								datatuijian.clear();
								for (int j = 0; j < tuijian.length(); j++) {
									HashMap<String, String> map =new HashMap<String, String>();
									JSONObject obj=tuijian.getJSONObject(j);
									map.put("bid", obj.getString("bid"));
									map.put("img", obj.getString("img"));
									map.put("title", obj.getString("title"));
									map.put("shop_price", obj.getString("shop_price"));
									map.put("address", obj.getString("address"));
									caiList.add(map);
								}
								myad.notifyDataSetChanged();

							}

							sc_view_xh.smoothScrollBy(0, 0);

						} catch (JSONException e) {

							e.printStackTrace();
						}
					}

				});
	}

	String price, name, type, address;
	private String uid, danjia;
	private String type1 = "bx";
	private LinearLayout nonetLayout;
	private SimpleAdapter simpleAdapter;
	private ArrayAdapter<String> arr_adapter;
	/**
	 * Quantity shown in tv_count. It starts at 1, and minu keeps it at 1 or above.
	 */
	private int sum = 1;
	Activity_Shopcar.ShopcarAdapter ad;
	private DialogMuying gmDialog;
	private String gid;
	private String pid;

	@Override
	public void undateUI(Message msg) {
	}

	public void minu(View view) {

		// Decrements and shows the value first, then restores 1 if it fell below. For example, at
		// 1 sum becomes 0, then the toast appears and both sum and the view go back to 1.
		sum--;
		tv_countsum.setText(sum + "");
		if (sum < 1) {
			showToatWithShort("不能再减了，亲！");
			sum = 1;
			tv_countsum.setText("1");
		}
	}

	public void plus(View view) {
		sum++;
		tv_countsum.setText(sum + "");
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_fruitedt);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(Activity_muyindt.this)) {
			nonetLayout.setVisibility(1);
		}
		muyin_myGrid=(MyGridView) findViewById(R.id.myGrid);

		this.setTitle("详情");
		hidesearchicon();
		// Starts the coordinate request with the intent's bid as pid and type "1". Its callback
		// fills latss and lngss for tomap.
		loadjw();

		sc_view_xh = (ScrollViewExtend) findViewById(R.id.sc_view_xh);

		tv_addtocar = (Button) findViewById(R.id.tv_addtocar);

		tv_addtocar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The dialog gets the current name and danjia, which stay null until bendi_info
				// has answered, plus the intent's "img" extra.
				gmDialog = new DialogMuying(Activity_muyindt.this, name, danjia,
						gid, type1,getIntent().getStringExtra("img"),pid);
				gmDialog.show(Gravity.BOTTOM);

			}
		});

		// These lists are created before getdate(bid) below, whose callback appends to caiList.
		datatuijian = new ArrayList<Map<String, Object>>();
		tv_countsum = getTextView(R.id.tv_count);
		caiList = new ArrayList<HashMap<String,String>>();
		mygride = (MyGridView) findViewById(R.id.myGrid);
		tv_miaoshu = (TextView) findViewById(R.id.tv_goumai);
		rl_bdfw_xh = (RelativeLayout) findViewById(R.id.rl_bdfw_xh);
		lunbotu(rl_bdfw_xh);
		tv_xiangqin = (TextView) findViewById(R.id.tv_xiangqin);
		tv_miaoshu.setText("描  述 :");
		tv_xiangqin.setVisibility(View.VISIBLE);
		mygride.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				piclist.clear();
				Map<String, Object> map = (Map<String, Object>) arg0
						.getItemAtPosition(arg2);
				getdate(map.get("bid").toString());
			}
		});

		tv_countsum = getTextView(R.id.tv_count);
		bid = getIntent().getStringExtra("bid");
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_name = (TextView) findViewById(R.id.tv_pdname);
		tv_type = getTextView(R.id.tv_type);
		myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_phonenumber = (TextView) findViewById(R.id.tv_number);

		wz_Cashcoupon = (RelativeLayout) findViewById(R.id.wz_Cashcoupon);
		wz_Cashcoupon.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// The coupon screen gets uid as its "pid", so it uses the value from the last
				// successful bendi_info response.
				startActivity(getIntent(Activity_GetCashCoupon.class).putExtra("pid", uid));
			}
		
		});

		getdate(bid);

		// Stores the device position. tomap sends it as the route's end point.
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

		// 加载猜您喜欢的gridview
		myad=new MuyinAdapter(Activity_muyindt.this,caiList);
		
		
		// The adapter wraps caiList, so rows appended in getdate's callback appear after
		// myad.notifyDataSetChanged. The listener below opens a new instance of this screen with
		// the tapped row's bid.
		muyin_myGrid.setAdapter(myad);
		muyin_myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				Intent intent=new Intent(Activity_muyindt.this, Activity_muyindt.class);
				 String bid= ((HashMap) caiList.get(position)).get("bid").toString();
				 intent.putExtra("bid", bid);
				startActivity(intent);
			}
		});

	}

	// 添加入购物车
	private void subtocar() {
		// Posts bid, the fixed type "bx", pid and the quantity text to the cart. On status "1" it
		// opens the cart and shows a toast; otherwise it shows the server's "message".
		ShopAdd.ShangCheng(aq, bid, "bx", pid, tv_countsum.getText()
				.toString(), new CallBackJson() {
			@Override
			public void calback(JSONObject obj1) {
				dimissProgressDialog();
				try {
					if (obj1.getString("status").equals("1")) {
						Intent shopcar = new Intent(Activity_muyindt.this,
								Activity_Shopcar.class);
						startActivity(shopcar);
						showToatWithShort("商品添加成功！");
						// ad is never assigned in this class, so this notify is skipped while
						// the field is null.
						if (ad != null) {
							ad.notifyDataSetChanged();
						}

					} else {
						showToatWithLong(obj1.getString("message").toString());

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void addtocar(View view) {

		LogInfo("dd", getPreferences("islogin"));
		// Only the stored value "1" counts as logged in. Any other value shows a toast and opens
		// the login screen.
		if (getPreferences("islogin").equals("1")) {
			subtocar();
		} else {
			showToatWithLong("你还没登陆，请先登录");
			startActivity(getIntent(Dengluactiviy.class));
		}
	}

	private String latss;
	private String lngss;
	private Double latitude;
	private Double longitude;

	// 加载经纬度
	public void loadjw() {
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("pid", getIntent().getStringExtra("bid"));
		params1.put("type", "1");
		aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, object, status);
						// Coordinates are stored only when status is "1" and "list" is an object.
						// optString gives an empty string for a missing lat or lng, so those
						// fields can be empty rather than null.
						if (object != null && "1".equals(object.optString("status"))) {
							JSONObject obj = object.optJSONObject("list");
							if (obj != null) {
								latss = obj.optString("lat");
								lngss = obj.optString("lng");
							}
						}
					}
				});
	}

	public void tomap(View view) {
		HashMap<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("local_city", "深圳市");
		mapdata.put("start_lat", latss);
		mapdata.put("start_lng", lngss);
		// The device coordinates are concatenated as text. Before any location result arrives,
		// both become the string "null".
		mapdata.put("end_lat", latitude+"");
		mapdata.put("end_lng", longitude+"");
		mapdata.put("hospitalname", "武大科技园");
		// Only the start coordinates from get_lat_lng are checked. The end point is passed along
		// even when no location has arrived.
		if(lngss!=null&&latss!=null)
		{
			Intent intent = new Intent(Activity_muyindt.this, RouteDemo.class)
			.putExtra("point", mapdata);
	startActivity(intent);
		}else{
			showToatWithShort("未获取到相关位置！");
		}
		
	}

	@Override
	public void regUIEvent() {
	}

	/**
	 * Reruns initUI, which sets the content view again and restarts both the coordinate and detail
	 * requests.
	 */
	public void shuaxin(View view) {
		initUI();

	}
}
