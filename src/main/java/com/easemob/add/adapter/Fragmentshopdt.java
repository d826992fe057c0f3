/*
 * Shows one shop product's detail screen. It is built with a gid: initUI finds the views, sizes
 * the carousel and calls load, whose response fills the price, images, title, rating, inventory
 * and a grid of recommended goods. The buy button, when logged in, posts the item through getdate
 * and opens the cart on success. The add-to-cart button opens a LiJiGMDialog with the loaded name,
 * price, image and pid. Grid taps and the not-logged-in case go to the host through
 * FragmentCallback. pid, uid, name, danjia, imgs and fu_title stay null until load's response
 * arrives, so any action taken earlier sends nulls.
 */
package com.easemob.add.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.util.DisplayMetrics;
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
import com.lorlania.library.fragment.BaseFragmentActivity;
import com.lorlania.library.view.MyGridView;
import com.lorlania.library.view.ScrollViewExtend;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.adpter.GoodsAd;
import com.raldanex.app.activity.index.fragment_shopdt;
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

public class Fragmentshopdt extends BaseFragmentActivity {

	/**
	 * Filled from the response's "uid" field, copied into pid, and sent as the "pid" extra when
	 * the coupon screen opens.
	 */
	private String uid;
	TextView shop_price, brand, tv_title, tv_size, tv_pinlunsum,
			tv_sale, tv_servicelever;  //控件
	String pid;

	private Button btn_add_shopcar; // 加入购物车按钮
	private Button btn_liji_goumai; // 立即购买按钮
	private Button ib_share; // 分享按钮

	private RelativeLayout relative_spxq, wz_ShopCashcoupon; //父layout
	TextView  body/*套餐*/;

	private TextView tv_countsum; // 数量
	private TextView yj_price; //原价 带删除线
	private int sum = 1;  //数量
	private MyGridView gv_cnxh; //可能喜欢

	ImageView img_service/*店铺评分图片*/;
	private GoodsAd goodsAd;
	private ViewPagerLoading myviewpager;
	ImageLoader imageLoader;
	ArrayList<String> piclist = new ArrayList<String>();
	ArrayList<View> images = new ArrayList<View>();
	private ArrayList<HashMap<String, String>> spList;
	private CaiNiXHAdapter caiNiXHAdapter;
	/**
	 * gid is fixed by the constructor and keys the info request, the cart post and the comment
	 * list; imgs ends up holding the first image URL of the response.
	 */
	String gid, imgs;
	private ScrollViewExtend sv_spxq;
	/**
	 * Assigned in onAttach and used by the buy button and the grid item click.
	 */
	FragmentCallback callback;
	private ArrayList<HashMap<String, String>> xhList;
	private HashMap<String, String> hashMap;
	private String danjia;
	private LinearLayout nonetLayout;
	private LiJiGMDialog gmDialog;
	private String name;
	private String fu_title;

	/**
	 * Implemented by the host. onCallBack gets the gid and image URL of a tapped recommended item,
	 * and ondouback is called when buy is tapped while not logged in.
	 */
	public interface FragmentCallback {
		void onCallBack(String id, String img);

		void ondouback();

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The host must be a fragment_shopdt that also implements FragmentCallback; any other host
		// makes this cast throw ClassCastException.
		callback = (fragment_shopdt) activity;
	}

	public Fragmentshopdt(int contentLayoutId, String gid) {
		super(contentLayoutId);
		this.gid = gid;
	}

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Posts the product to the shop_goods_cart endpoint, using the stored username and password,
	 * the quantity shown in tv_countsum, gid and the pid from load. Because tv_countsum is read
	 * here, initUI must have run first.
	 */
	private void getdate() {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", APPContext.getInstance().getPreferences("uname"));
		params.put("password",
				APPContext.getInstance().getPreferences("password"));
		params.put("sum", tv_countsum.getText().toString());
		params.put("gid", gid);
		params.put("pid", this.pid);
		params.put("class", "2");
		params.put("type", "g");
		showProgressDialog("正在提交数据，请稍等", true);
		aq.ajax(APPContext.raldanexURL + "shop_goods_cart", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						dimissProgressDialog();
						// A null result closes the progress dialog with no message, so a failed
						// request fails silently.
						if (object == null) {
							return;
						}
						try {
							// Status "1" opens the cart screen; any other status shows the
							// server's "message" text as a toast.
							if (object.getString("status").equals("1")) {
								Intent intent = new Intent(getActivity(),
										Activity_Shopcar.class);
								startActivity(intent);
							} else {
								showToatWithLong(object.getString("message")
										.toString());
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	@Override
	public void initUI() {
		wz_ShopCashcoupon = (RelativeLayout) findViewById(R.id.wz_ShopCashcoupon);
		wz_ShopCashcoupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), Activity_GetCashCoupon.class);
				// uid is null until load's response arrives, so an early tap sends a null extra.
				intent.putExtra("pid", uid); 
				startActivity(intent);
			}
		});
		shop_price = (TextView) findViewById(R.id.shop_price);
		brand = (TextView) findViewById(R.id.brand);
		body = (TextView) findViewById(R.id.tv_taocan); //套餐

		sv_spxq = (ScrollViewExtend) findViewById(R.id.sv_spxq);
		tv_title = getTextView(R.id.tv_title);
		tv_size = getTextView(R.id.tv_size);
		tv_pinlunsum = getTextView(R.id.tv_pinlunsum);  //累计评论
		btn_liji_goumai = getButton(R.id.btn_liji_goumai); 
		btn_add_shopcar = getButton(R.id.btn_add_shopcar);
		ib_share = getButton(R.id.ib_share);
		tv_sale = getTextView(R.id.tv_salescount); // 销售
		tv_servicelever = getTextView(R.id.tv_servicelevel);
		relative_spxq = (RelativeLayout) this
				.findViewById(R.id.relative_spxq);

		// Runs as soon as relative_spxq is found, so the carousel has its height before any images
		// come in.
		lunbotus(relative_spxq);
		img_service = getImageView(R.id.img_servicelevel);  //评分图片
		myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);
		tv_countsum = (TextView) findViewById(R.id.tv_countsum);

		gv_cnxh = (MyGridView) findViewById(R.id.gv_cnxh); // 可能喜欢

		yj_price = (TextView) findViewById(R.id.yj_price);
		// Draws the original price struck through, next to the current shop_price.
		yj_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		spList = new ArrayList<HashMap<String, String>>();
		xhList = new ArrayList<HashMap<String, String>>();
		// Called last because its callback writes into every view found above.
		load();
	}

	/**
	 * Opens the comment list for this product, with type "商城", the product's gid and flag "1".
	 */
	public void go_pj(View v){
		Intent intent=new Intent(getActivity(),Pinglunlist.class);
		intent.putExtra("type", "商城");
		intent.putExtra("id", gid);
		intent.putExtra("flag", "1");
		startActivity(intent);
	}
	@Override
	public void regUIEvent() {

		btn_liji_goumai.setOnClickListener(new View.OnClickListener() { // 立即购买

					@Override
					public void onClick(View arg0) {
						// The value "1" stored under "islogin" marks a logged-in user; any other
						// value shows a toast and hands control to the host.
						if (APPContext.getInstance().getPreferences("islogin")
								.equals("1")) {
							getdate(); // 请求数据
						} else {
							showToatWithLong("你还没登陆，请先登录");
							callback.ondouback();
						}
					}
				});

		ib_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Flag", "1");
				map.put("title", "商品分享--" + name);
				map.put("contentString", fu_title);
				// An empty picture list shares an empty image string instead of indexing into the
				// list.
				map.put("map", piclist.isEmpty() ? "" : piclist.get(0));
				CustomShareBoard shareBoard = new CustomShareBoard(
						getActivity(), map);
				shareBoard.showAtLocation(getActivity().getWindow()
						.getDecorView(), Gravity.BOTTOM, 0, 0);
			}
		});

		btn_add_shopcar.setOnClickListener(new View.OnClickListener() { // 加入购物车
			@Override
			public void onClick(View arg0) {
				// Values are read when the button is tapped, so they are the ones load has set by
				// then, or null before its response.
				gmDialog = new LiJiGMDialog(getActivity(), name, danjia, gid,
						imgs, pid);
				gmDialog.show(Gravity.BOTTOM);
			}
		});

		gv_cnxh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is a position in xhList, the same list the grid adapter was built from, so
				// each grid cell maps to the matching map.
				callback.onCallBack(xhList.get(arg2).get("gid"),
						xhList.get(arg2).get("img"));
			}
		});
	}

	/**
	 * Fetches the product info for gid and fills the screen in its callback. Each getString throws
	 * JSONException when its key is missing; the single catch then stops processing, so every
	 * field after the missing key stays unfilled.
	 */
	private void load() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("gid", gid);
		showProgressDialog("正在提交数据，请稍等", true);
		Log.e("ggg", params.toString());
		aq.ajax(APPContext.scyuexiURL + "shop_goods_info", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						try {

							dimissProgressDialog();
							if (json == null) {
								return;
							}
							Log.e("json111", json.toString());
							shop_price.setText("￥" + json.getString("shop_price"));
							danjia = json.getString("shop_price");

							JSONArray img = json.getJSONArray("img");
							for (int i = 0; i < img.length(); i++) {
								imgs = img.getString(0);
							}
							Log.e("rrrrr", String.valueOf(imgs));

							uid = json.getString("uid");
							pid = uid;

							// This is the same array that getJSONArray already read, so it is not
							// null here. Each URL is appended to piclist, which is never cleared.
							JSONArray arrays = json.optJSONArray("img");
							Log.e("arrays", arrays.toString());
							for (int i = 0; i < arrays.length(); i++) {
								piclist.add(arrays.getString(i));
							}
							// Builds the carousel pages from piclist right after it is filled.
							loadimg();

							tv_pinlunsum.setText("累计评论     "
									+ json.getString("pinglun"));
							brand.setText(json.getString("brand"));
							name = json.getString("brand");
							yj_price.setText(json.optString("mark_price"));

							// 可能喜欢
							JSONArray array = json.optJSONArray("goods");
							// The null check lets a response without "goods" leave the recommended
							// grid empty instead of throwing.
							for (int i = 0; array != null && i < array.length(); i++) {
								JSONObject jsonObject = array.optJSONObject(i);
								hashMap = new HashMap<String, String>();
								hashMap.put("img",
										jsonObject.optString("img"));
								hashMap.put("shop_price",
										jsonObject.optString("shop_price"));
								hashMap.put("title",
										jsonObject.optString("title"));
								hashMap.put("gid",
										jsonObject.optString("gid"));
								xhList.add(hashMap);
							}

							caiNiXHAdapter = new CaiNiXHAdapter(getActivity(),
									xhList);
							gv_cnxh.setAdapter(caiNiXHAdapter);
							caiNiXHAdapter.notifyDataSetChanged();
							sv_spxq.smoothScrollBy(0, 0);

							// A JSON null reads back from getString as the text "null", which is
							// shown as "无" (none).
							if ("null".equals(json.getString("inventory"))) {
								body.setText("无");

							} else {
								body.setText(json.getString("inventory"));
							}
							tv_title.setText(json.getString("title"));
							tv_size.setText(json.getString("fu_title"));
							fu_title = json.getString("fu_title");
							tv_sale.setText("销量  " + json.getString("sale"));
							tv_size.setText(json.getString("fu_title"));
							tv_servicelever.setText(json.getString("pinfen")
									+ "分");

							// Scores "0" to "4" pick the matching star drawable; any other value,
							// including "5" or a non-numeric score, shows five stars.
							if (json.getString("pinfen").equals("0")) {
								img_service
										.setBackgroundResource(R.drawable.starcomments0);
							} else if (json.getString("pinfen").equals("1")) {
								img_service
										.setBackgroundResource(R.drawable.starcomments1);
							} else if (json.getString("pinfen").equals("2")) {
								img_service
										.setBackgroundResource(R.drawable.starcomments2);
							} else if (json.getString("pinfen").equals("3")) {
								img_service
										.setBackgroundResource(R.drawable.starcommnents3);
							} else if (json.getString("pinfen").equals("4")) {
								img_service
										.setBackgroundResource(R.drawable.starcomments4);
							} else {
								img_service
										.setBackgroundResource(R.drawable.starcomments5);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Creates one center-cropped ImageView per URL in piclist, appends it to images and hands the
	 * whole list to the pager. images is never cleared, so calling this again would add duplicate
	 * pages.
	 */
	private void loadimg() {
		String[] adv = new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++) {
			adv[i] = piclist.get(i).toString();
		}
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		for (int i = 0; i < adv.length; i++) {
			ImageView img = new ImageView(getActivity());
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Loads each image at 540x270, the same 2:1 shape as the carousel, with empty_photo
			// shown while loading and on error.
			Picasso.with(getActivity()).load(adv[i]).resize(540, 270)
					.placeholder(R.drawable.empty_photo)
					.error(R.drawable.empty_photo).into(img);
			images.add(img);
		}

		// All pager callbacks are left empty, so page changes trigger nothing here.
		myviewpager.setViews(images, new ViewPagerLoading.Callback() {

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int status) {

			}
		});
	}

	public void myClick(View view) {

	}

	/**
	 * Sets the given view's height to half the screen width. The view's parent must be a
	 * LinearLayout, or the cast of its layout params throws.
	 */
	public void lunbotu(RelativeLayout relative_vp) {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) relative_vp
				.getLayoutParams(); // 取控件各自的布局
		linearParams.height = width / 2;// 控件的高设为屏宽的一半

		relative_vp.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件上

	}
	/**
	 * Same as lunbotu but 50 px taller: on a 1080 px wide screen the height becomes 1080 / 2 + 50
	 * = 590 px. It has the same LinearLayout parent requirement.
	 */
	public void lunbotus(RelativeLayout relative_vp) {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) relative_vp
				.getLayoutParams(); // 取控件各自的布局
		linearParams.height = width / 2 + 50;// 控件的高设为屏宽的一半加50
		relative_vp.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件上
	}

	/**
	 * Closes the host activity, not just this screen's content.
	 */
	public void ayClick(View v) {
		getActivity().finish();
	}

}
