/*
 * Shows one local listing, read from the "bid" intent extra, with photos, price, contact details,
 * recommendations, a quantity picker, a cart action and a route to the map. initUI binds the views
 * and starts two AndroidQuery requests. loadjw stores coordinates in latss and lngss for tomap.
 * getdate fills the text fields and sets pid and danjia for the purchase dialog and cart request.
 * It also feeds cailList, which the grid shows, and piclist, which loadimg turns into pager pages.
 * getdate's callback uses cailList and adapter, which initUI assigns only after calling getdate.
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
import com.easemob.add.adapter.MuyinAdapter;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyGridView;
import com.lorlania.library.view.MyListView;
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
import com.raldanex.webview.tuwen_webview;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新鲜花详情
 * 
 */
public class Activity_refreshflowerdt extends MyBaseActivity {

	private SimpleAdapter simpleAdapter;
	private List<Map<String, Object>> dataList;
	private ViewPagerLoading myviewpager;
	private MyListView listView2;
	private ArrayAdapter<String> arr_adapter;
	private LinearLayout lt_miaoshu, lt_leibie;
	private TextView iv_add, iv_del, tv_describe, tv_goumai;
	private Button tv_addtocar;
	private MyGridView mygride;
	private RelativeLayout wz_Cashcoupon;
	private RelativeLayout rl_bdfw_xh;
	private ScrollViewExtend sc_view_xh;
	private TextView tv_pinlunsum, tv_pinlunscore, tv_countsum, tv_leibie, tv_miaoshu, tv_chengxing;
	private TextView tv_connectperson, tv_phonenumber, tv_address, tv_order, tv_price, tv_name, tv_type;
	private ImageView img_honestlevel;
	private List<Map<String, Object>> datatuijian;
	/**
	 * uid, pid and danjia stay at their initial values until getdate's callback runs, so the
	 * coupon, dialog and cart actions send "" or null before then.
	 */
	private String uid = "", danjia, pid;
	private Double unusedDoubleA, unusedDoubleB;
	/**
	 * Product type code passed to DialogMuying; subtocar sends the same literal "bx" itself.
	 */
	private String type1 = "bx";
	String price, name, address, type, img, body,phonenumber;
	String market_price, pinfen, connectperson;
	private ArrayList<HashMap<String, String>> cailList;
	private MuyinAdapter adapter;
	Activity_Shopcar.ShopcarAdapter ad;
	private DialogMuying gmDialog;
	/**
	 * Stay "" unless loadjw gets status "1", and tomap treats "" as no location.
	 */
	private String latss = "", lngss = "";
	private LinearLayout nonetLayout;
	String bid = "";
	
	/**
	 * Floor of 1 is kept by minu; plus has no upper bound.
	 */
	private int sum = 1;// 购买商品数量

	/**
	 * Appends five empty maps to dataList on every call.
	 */
	private List<Map<String, Object>> getData() {
		// 生成动态数组，并且转入数据
		for (int i = 0; i < 5; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;
	}

	public void ayClick(View View) {
		this.finish();
	};

	List<String> piclist = new ArrayList<String>();

	ArrayList<View> images = new ArrayList<View>();

	/**
	 * Builds one ImageView per URL in piclist and hands the whole list to the pager. images is
	 * cleared first, so a second call passes only the new views.
	 */
	private void loadimg() {
		images.clear();
		String[] adv = new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++) {
			adv[i] = piclist.get(i).toString();
		}
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		for (int i = 0; i < adv.length; i++) {

			ImageView img = new ImageView(this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Each photo is decoded at a fixed 540x270 size; the placeholder also stands in when a
			// load fails.
			Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 270)
					.placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into(img);
			images.add(img);
		}

		// The pager receives the whole list in one call; the callback handlers do nothing.
		myviewpager.setViews(images, new ViewPagerLoading.Callback() {

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}

	/**
	 * Loads the detail for bid and fills the name, address, price, phone, type and description
	 * views. It also appends recommendations to cailList without clearing it first, and replaces
	 * the photo URLs in piclist.
	 */
	private void getdate(String bid) {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("bid", bid);
		// Logs the request parameters, e.g. {bid=12}.
		LogInfo("dddaaa", params.toString());

		aq.ajax(APPContext.raldanexURL + "bendi_info", params, JSONObject.class, new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				dimissProgressDialog();
				super.callback(url, object, status);
				// no response, e.g. when offline
				if (object == null) {
					return;
				}
				Log.d("msg", object.toString());
				try {
					// getString throws on a missing key, so if any of these fields is absent the
					// catch is reached before any text view is set and all stay blank.
					market_price = object.getString("mark_price");
					price = object.getString("shop_price");
					name = object.getString("title");
					type = object.getString("type");
					uid = object.getString("uid");
					// The seller uid doubles as pid for the purchase dialog and the cart request.
					pid = uid;
					danjia = price;
					img = object.getString("img");
					body = object.getString("body");

					address = object.getString("address");
					phonenumber = object.getString("tel");

					tv_name.setText(name);
					tv_address.setText(address);
					// Shows the price with a per-box suffix, e.g. "25" becomes "25/盒".
					tv_price.setText(price + "/盒");
					tv_phonenumber.setText(phonenumber);
					
					tv_leibie.setText(type);
					tv_miaoshu.setText(body);

					if (object.has("tuijian_list")) {
						JSONArray cai = object.optJSONArray("tuijian_list");
						if (cai.length() > 0) {
							for (int i = 0; i < cai.length(); i++) {
								JSONObject obj1 = cai.optJSONObject(i);
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("title", obj1.optString("title"));
								map.put("shop_price", obj1.optString("shop_price"));
								map.put("address", obj1.optString("address"));
								map.put("img", obj1.optString("img"));
								map.put("bid", obj1.optString("bid"));
							
								// Entries are appended without clearing, so a repeated load adds
								// the recommendations again.
								cailList.add(map);

							}
						}

						// Runs whenever the key exists, even for an empty array.
						adapter.notifyDataSetChanged();
					}

					// A missing photo_list throws here, after the text fields and recommendations
					// were already updated.
					JSONArray pic = object.getJSONArray("photo_list");
					piclist.clear();
					// With no photos piclist is emptied but loadimg is skipped, so the pager keeps
					// any earlier pages.
					if (pic.length() > 0) {
						for (int i = 0; i < pic.length(); i++) {
							piclist.add(pic.getJSONObject(i).getString("path"));
						}
						loadimg();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	public void loadjw() {
		Map<String, Object> params1 = new HashMap<String, Object>();
		// The listing's bid is sent under the "pid" key, with type "1".
		params1.put("pid", getIntent().getStringExtra("bid"));
		params1.put("type", "1");

		aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1, JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						// This also closes any progress dialog still open, including the one
						// getdate shows.
						dimissProgressDialog();
						super.callback(url, object, status);
						if (object == null) {
							return;
						}
						if ("1".equals(object.optString("status"))) {
							// Coordinates are stored only when status is "1"; otherwise latss and
							// lngss keep their previous values.
							JSONObject obj = object.optJSONObject("list");
							latss = obj.optString("lat");
							lngss = obj.optString("lng");
						}
					}
				});

	}

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * 购买数量减少
	 * 
	 * @param view
	 */
	public void minu(View view) {
		// At 1 the count stays put and only a toast is shown, so the count never drops below 1.
		if (sum <= 1) {
			showToatWithShort("不能再减了，亲！");
			tv_countsum.setText(sum + "");
		} else {
			sum--;
			tv_countsum.setText(sum + "");
		
		}
	}

	/**
	 * 购买数量增加
	 * 
	 * @param view
	 */
	public void plus(View view) {
		// No ceiling here; the count is capped only by the server's response to subtocar.
		sum++;
		tv_countsum.setText(sum + "");
	
	}

	@Override
	public void initUI() {


		setContentView(R.layout.activity_fruitedt);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}
		loadjw();
		sc_view_xh = (ScrollViewExtend) findViewById(R.id.sc_view_xh);
		// A scroll of zero distance.
		sc_view_xh.smoothScrollBy(0, 0);
		setTitle("鲜花详情");
		hidesearchicon();

		tv_addtocar = (Button) findViewById(R.id.tv_addtocar);
		tv_addtocar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// name, danjia, img and pid are only filled by getdate's callback, so before the
				// response arrives the dialog gets null or empty values.
				gmDialog = new DialogMuying(Activity_refreshflowerdt.this, name, danjia, getIntent()
						.getStringExtra("bid"), type1, img, pid);
				gmDialog.show(Gravity.BOTTOM);

			}
		});
		
		datatuijian = new ArrayList<Map<String, Object>>();
	

		wz_Cashcoupon = (RelativeLayout) findViewById(R.id.wz_Cashcoupon);
		wz_Cashcoupon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// uid is the seller id from the detail response, passed to the coupon screen as
				// "pid".
				startActivity(getIntent(Activity_GetCashCoupon.class).putExtra("pid", uid));

			}
		});

		tv_countsum = getTextView(R.id.tv_count);
		tv_goumai = (TextView) findViewById(R.id.tv_goumai);
		tv_miaoshu = (TextView) findViewById(R.id.tv_miaoshu);
		tv_leibie = (TextView) findViewById(R.id.tv_type);
		rl_bdfw_xh = (RelativeLayout) findViewById(R.id.rl_bdfw_xh);
		// lunbotu is given the banner container before the pager inside it is looked up below.
		lunbotu(rl_bdfw_xh);

		tv_goumai.setVisibility(View.GONE);
		lt_miaoshu = (LinearLayout) findViewById(R.id.lt_miaoshu);
		lt_leibie = (LinearLayout) findViewById(R.id.lt_leibie);
		lt_miaoshu.setVisibility(View.VISIBLE);
		lt_leibie.setVisibility(View.VISIBLE);

		mygride = (MyGridView) findViewById(R.id.myGrid);

		// Second lookup of the same view; the earlier assignment is overwritten with the same
		// result.
		tv_countsum = getTextView(R.id.tv_count);

		bid = getIntent().getStringExtra("bid");
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_name = (TextView) findViewById(R.id.tv_pdname);
		tv_type = getTextView(R.id.tv_type);
		myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);

		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_phonenumber = (TextView) findViewById(R.id.tv_number);

		// The request is sent before cailList and adapter exist; its callback writes to them once
		// the response arrives.
		getdate(bid);

		aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Type "3" together with the bid as gid selects the rich-text detail page in the
				// web view.
				startActivity(getIntent(tuwen_webview.class).putExtra("gid", bid).putExtra("type", "3"));
			}
		});

		// A fresh list and adapter are made on every initUI call, so a refresh discards old
		// recommendations.
		cailList = new ArrayList<HashMap<String, String>>();
		adapter = new MuyinAdapter(Activity_refreshflowerdt.this, cailList);
		mygride.setAdapter(adapter);
		mygride.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens a new instance of this screen for the tapped recommendation, keyed by its
				// own bid.
				Intent intent = new Intent(Activity_refreshflowerdt.this, Activity_refreshflowerdt.class);
				intent.putExtra("bid", cailList.get(position).get("bid").toString());
				startActivity(intent);

			}

		});

	}

	private void subtocar() {

		// The quantity is read back from the count text view, which minu and plus keep in step
		// with sum.
		ShopAdd.ShangCheng(aq, bid, "bx", pid, tv_countsum.getText().toString(), new CallBackJson() {

			@Override
			public void calback(JSONObject object) {
				dimissProgressDialog();
				try {
					// On status "1" the cart screen is opened; any other status shows the server's
					// message instead.
					if (object.getString("status").equals("1")) {
						Intent intent = new Intent(Activity_refreshflowerdt.this, Activity_Shopcar.class);
						startActivity(intent);
						showToatWithShort("商品添加成功！");
						if (ad != null) {
							ad.notifyDataSetChanged();
						}

					} else {
						showToatWithLong(object.getString("message").toString());
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void addtocar(View view) {
		// Only the exact preference value "0" counts as logged out; any other value proceeds to
		// the cart request.
		if (getPreferences("islogin").equals("0")) {
			showToatWithLong("你还没登陆，请先登录");
			startActivityByClass(Dengluactiviy.class);

		} else {
			subtocar();
		}

	}

	public void shuaxin(View view) {
		// Runs the whole setup again: re-inflates the layout, rebinds views and repeats both
		// network requests.
		initUI();
	};

	public void tomap(View view) {
		
		HashMap<String, String> mapdata = new HashMap<String, String>();
		// The city and place name are fixed literals; only the start coordinates come from loadjw.
		mapdata.put("local_city", "深圳市");
		mapdata.put("start_lat", latss);
		mapdata.put("start_lng", lngss);
		mapdata.put("hospitalname", "武大科技园");
		// Both coordinates must be non-empty, e.g. lat "22.5" with lng "" still shows the toast.
		if(!"".equals(lngss)&&!"".equals(latss)){
			Intent intent  = new Intent(this, RouteDemo.class).putExtra("point", mapdata);
			startActivity(intent);
			}else{
				showToatWithShort("未获取到相关位置！");
				}
		
		
	};

	@Override
	public void regUIEvent() {

	}

}
