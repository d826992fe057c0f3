/*
 * Shows one shop item, identified by the gid intent extra, and lets the user buy it, share it,
 * read its reviews or jump to related items. initUI inflates the layout, looks up the views and
 * calls load, which fetches the item and fills the text views, the image pager (through loadimg)
 * and the related-items grid. regUIEvent wires buttons to the views that initUI found, so it must
 * run after initUI. Fields such as name, danjia, pid, fu_title and piclist are written only by the
 * load response and read later by the click handlers, so they are null or empty until that
 * response arrives.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.CaiNiXHAdapter;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyGridView;
import com.lorlania.library.view.ScrollViewExtend;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.my.NewWebview;
import com.ralrira.raldanex.tool.APPContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.adpter.GoodsAd;
import com.raldanex.app.activity.shared.CustomShareBoard;
import com.raldanex.app.activity.shopcar.Activity_Shopcar;
import com.raldanex.app.activity.ticket.Activity_GetCashCoupon;
import com.raldanex.app.view.LiJiGMDialog;
import com.raldanex.app.view.Pinglunlist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品信息
 * */
public class GoodsInfoactivity extends MyBaseActivity {
	TextView brand;//品牌名称
	TextView title;
	private String fu_title;
	TextView body;
	TextView shop_price;//价格
	TextView tv_title;
	TextView tv_pinlunsum;//评论数量
	TextView tv_sale;
	TextView tv_servicelever;
	TextView tv_size;
	private MyGridView gv_cnxh;//猜你喜欢
	private CaiNiXHAdapter caiNiXHAdapter;
	private GoodsAd goodsAd;
	private ArrayList<HashMap<String, String>> xhList;
	private RelativeLayout relative_spxq;//商品详情
	private Button btn_liji_goumai;//立即购买
	private Button btn_add_shopcar;//加入购物车
	private Button ib_share;//分享
	ImageView img_service;
	private ViewPagerLoading myviewpager;
	private TextView tv_countsum;//数量
	private RelativeLayout wz_ShopCashcoupon;//获取优惠券
	private LiJiGMDialog gmDialog;//立即购买dialog
	private TextView yj_price;//原商品价格
	private LinearLayout nonetLayout;
	private HashMap<String, String> hashMap;
	/**
	 * Set from the uid field of the load response and passed to the dialog that btn_add_shopcar
	 * opens.
	 */
	String pid;
	private String uid;
	private ArrayList<HashMap<String, String>> spList;
	private String name;//品牌名称
	private String danjia;//商品单价
	private ScrollViewExtend sv_spxq;
	String gid;
	/**
	 * Quantity shown in tv_countsum; minu and plus change both together, but getdate sends the
	 * displayed text rather than this field.
	 */
	private int sum=1;
	@Override
	public void undateUI(Message msg) {
	}

	/**
	 * Lowers the quantity by one but never below zero: from 1 a tap gives 0, and a further tap
	 * only shows the toast and leaves 0.
	 */
	public void minu(View v){
		if (sum==0) {
			showToatWithLong("亲,不能在减了");
		}
		if (sum>0) {
			sum--;
			tv_countsum.setText(sum+"");
		}
	}
	/**
	 * There is no upper bound; the count grows by one with each tap.
	 */
	public void plus(View v){
		sum++;
		tv_countsum.setText(sum+"");
	}

	/**
	 * Posts the displayed quantity and gid, with the stored username and password, to
	 * shop_goods_cart using class 2 and type g.
	 */
	private void getdate(){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", getPreferences("uname"));
		map.put("password", getPreferences("password"));
		map.put("sum", tv_countsum.getText().toString());
		map.put("gid", gid);
		map.put("class", "2");
		map.put("type", "g");
		// The log gets a copy with the password key removed, while the request map itself keeps
		// the password.
		Map<String, Object> logMap = new HashMap<String, Object>(map);
		logMap.remove("password");
		LogInfo("daaad", logMap.toString());
		showProgressDialog("正在提交数据，请稍等", true);
		aq.ajax(APPContext.raldanexURL+"shop_goods_cart", map, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject object,
					AjaxStatus status) {
				super.callback(url, object, status);
				// The progress dialog is closed before any check, so it goes away even when the
				// response is null.
				dimissProgressDialog();
				if (object == null) {
					return;
				}
				try {
					// Status 1 opens the cart screen and any other status shows the server's
					// message text; a missing status or message key throws and is only printed.
					if (object.getString("status").equals("1")) {
						Intent intent = new Intent(GoodsInfoactivity.this, Activity_Shopcar.class);
						startActivity(intent);
					}else{
						showToatWithLong(object.getString("message").toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	public void initUI() {
		setContentView(R.layout.goodsinfoactivity);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// Only the no-network view is changed here; the rest of initUI, including load, still runs
		// without a network.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
			
		}
		wz_ShopCashcoupon = (RelativeLayout) findViewById(R.id.wz_ShopCashcoupon);
		wz_ShopCashcoupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The coupon screen receives uid as pid, which is null until load has finished.
				startActivity(getIntent(Activity_GetCashCoupon.class).putExtra("pid",uid));
			}
		});
		// Read before load, which sends it as the item id.
		gid  = getIntent().getStringExtra("gid");
		shop_price = (TextView) findViewById(R.id.shop_price);
		brand = (TextView) findViewById(R.id.brand);
		body = (TextView) findViewById(R.id.tv_taocan);
		sv_spxq = (ScrollViewExtend) findViewById(R.id.sv_spxq);
		tv_title = getTextView(R.id.tv_title);
		tv_size = getTextView(R.id.tv_size);
		tv_pinlunsum = getTextView(R.id.tv_pinlunsum);
		btn_liji_goumai = getButton(R.id.btn_liji_goumai);
		btn_add_shopcar = getButton(R.id.btn_add_shopcar);
		ib_share = getButton(R.id.ib_share);
		tv_sale = getTextView(R.id.tv_salescount);
		tv_servicelever = getTextView(R.id.tv_servicelevel);
		relative_spxq = (RelativeLayout) findViewById(R.id.relative_spxq);
		lunbotus(relative_spxq);
		img_service = getImageView(R.id.img_servicelevel);
		myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);
		tv_countsum = (TextView) findViewById(R.id.tv_countsum);
		gv_cnxh = (MyGridView) findViewById(R.id.gv_cnxh);

		yj_price = (TextView) findViewById(R.id.yj_price);
		// Strike-through marks the original price that load writes into yj_price.
		yj_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		
		imageLoader = ImageLoader.getInstance();
		// The image loader is initialised on every initUI call with the default configuration; the
		// gallery itself is drawn with Picasso in loadimg.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		spList = new ArrayList<HashMap<String,String>>();
		
		// Recreated on every initUI, so a refresh starts the related-items grid from an empty
		// list, while piclist and images keep their entries.
		xhList = new ArrayList<HashMap<String,String>>();
		load();
		aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(getIntent(NewWebview.class).putExtra("url", ""));
			}
		});
	}
	
	/**
	 * Rebuilds the screen: initUI inflates a new layout and reloads, and regUIEvent must follow
	 * because the old listeners belong to the replaced views.
	 */
	public void shuaxin(View v){
		initUI();
		regUIEvent();
	}
	@Override
	public void regUIEvent() {
		btn_liji_goumai.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the cart request with the current quantity.
				getdate();
			}
		});
		ib_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Flag", "1");
				map.put("title", "商品分享--"+name);
				// name and fu_title come from load; the image is the first gallery URL, or an
				// empty string when no image was loaded.
				map.put("contentString", fu_title);
				map.put("map", piclist.isEmpty() ? "" : piclist.get(0));
				LogInfo("分享内容", map.toString());
				CustomShareBoard shareBoard = new CustomShareBoard(GoodsInfoactivity.this,map);
				shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			}
		});
		btn_add_shopcar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the unformatted unit price from load and the img extra this activity was
				// started with.
				gmDialog = new LiJiGMDialog(GoodsInfoactivity.this, name, danjia, gid,getIntent().getStringExtra("img"),pid);
				gmDialog.show(Gravity.BOTTOM);
			}
		});
		
		gv_cnxh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				// Opens the tapped related item in a new instance of this screen and finishes the
				// current one, so going back does not return here.
				Intent intent = new Intent(GoodsInfoactivity.this,GoodsInfoactivity.class);
				intent.putExtra("gid", xhList.get(position).get("gid"));
				startActivity(intent);
				finish();
			}
		});
	}
	/**
	 * Fetches item details for gid from shop_goods_info under scyuexiURL; aq.progress shows the
	 * dialog while the request runs.
	 */
	private void load(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("gid", gid);
		aq.progress(setMessageForProgessDialog("正在获取数据!")).ajax(APPContext.scyuexiURL + "shop_goods_info", params, JSONObject.class, new AjaxCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status){
				// A null response leaves every view as it was inflated.
				if (json == null) {
					return;
				}
				JSONArray arrays;
				try{
					Log.e("json111", json.toString());
					shop_price.setText("￥" + json.getString("shop_price"));
					// Stored without the ￥ prefix for the purchase dialog.
					danjia = json.getString("shop_price");
					uid = json.getString("uid");
					// pid and uid hold the same value after this.
					pid = uid;
					arrays = json.optJSONArray("img");
					Log.e("arrays", arrays.toString());
					for(int i=0;i<arrays.length();i++){
						// Each URL is appended to piclist, which initUI does not clear.
						piclist.add(arrays.getString(i));
					}
					loadimg();
					tv_pinlunsum.setText("累计评论     " + json.getString("pinglun"));
					brand.setText(json.getString("brand"));
					name = json.getString("brand");
					yj_price.setText(json.optString("mark_price"));
					JSONArray array = json.optJSONArray("goods");
					// Each goods entry becomes a map with img, shop_price, title and gid; the grid
					// click handler reads gid from it by position.
					for(int i=0;i<array.length();i++){
						JSONObject object = array.optJSONObject(i);
						hashMap = new HashMap<String, String>();
						hashMap.put("img", object.optString("img"));
						hashMap.put("shop_price", object.optString("shop_price"));
						hashMap.put("title", object.optString("title"));
						hashMap.put("gid", object.optString("gid"));
						xhList.add(hashMap);
					}
					caiNiXHAdapter = new CaiNiXHAdapter(GoodsInfoactivity.this, xhList);
					gv_cnxh.setAdapter(caiNiXHAdapter);
					caiNiXHAdapter.notifyDataSetChanged();
					// Returns the scroll view to the top once the grid content has been set.
					sv_spxq.smoothScrollTo(0, 0);
					// The server can send the literal text null for inventory; it is shown as 无
					// instead.
					if ("null".equals(json.getString("inventory"))) {
						body.setText("无");
					}else{
						body.setText(json.getString("inventory"));
					}
					
					tv_title.setText(json.getString("title"));
					tv_size.setText(json.getString("fu_title"));
					fu_title = json.getString("fu_title");
					tv_sale.setText("销量  " + json.getString("sale"));
					tv_size.setText(json.getString("fu_title"));
					tv_servicelever.setText(json.getString("pinfen") + "分");
					// Picks the star image from pinfen: "0" to "4" select their own drawables and
					// any other text, such as "5" or "4.5", falls to starcomments5; for example
					// "3" shows 3分 with starcommnents3.
					if (json.getString("pinfen").equals("0")) {
						img_service.setBackgroundResource(R.drawable.starcomments0);
					} else if(json.getString("pinfen").equals("1")){
						img_service.setBackgroundResource(R.drawable.starcomments1);
					}else if(json.getString("pinfen").equals("2")){
						img_service.setBackgroundResource(R.drawable.starcomments2);
					}else if(json.getString("pinfen").equals("3")){
						img_service.setBackgroundResource(R.drawable.starcommnents3);
					}else if(json.getString("pinfen").equals("4")){
						img_service.setBackgroundResource(R.drawable.starcomments4);
					}else{
						img_service.setBackgroundResource(R.drawable.starcomments5);
					}
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Sends the same cart request as the buy button.
	 */
	public void myClick(View view){
		getdate();
	}
	
	public void ayClick(View view){
		finish();
	}
	/**
	 * Opens the review list for this item with type 商城 and flag 1.
	 */
	public void go_pj(View v){
		Intent intent = new Intent(this,Pinglunlist.class);
		intent.putExtra("type", "商城");
		intent.putExtra("id", gid);
		intent.putExtra("flag", "1");
		startActivity(intent);
	}

	/***
	 * 加載圖片
	 * */
	private void loadimg() {
		// Copies the URLs into an array; the loop below creates one page view per URL.
		String[] adv = new String[piclist.size()];
		for(int i=0;i<piclist.size();i++){
			adv[i] = piclist.get(i).toString();
		}
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		for (int i = 0; i < adv.length; i++) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Each image is fetched asynchronously, scaled to 540 by 270 and cropped to fill its
			// page; empty_photo shows while loading and on failure.
			Picasso.with(getApplicationContext())
					.load(adv[i])
					.resize(540, 270)
					.placeholder(R.drawable.empty_photo)
					.error(R.drawable.empty_photo)
					.into(img);
			images.add(img);
		}
		// The whole images list goes to the pager, including views from any earlier load; the page
		// callbacks do nothing.
		myviewpager.setViews(images, new ViewPagerLoading.Callback() {

			@Override
			public void onPageSelected(int lastposition) {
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
	 * Initialised in initUI.
	 */
	ImageLoader imageLoader;
	/**
	 * Gallery URLs filled by load and read by loadimg and the share button.
	 */
	ArrayList<String> piclist = new ArrayList<String>();
	/**
	 * Page views built in loadimg and handed to the pager.
	 */
	ArrayList<View> images = new ArrayList<View>();
}
