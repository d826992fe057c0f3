/*
 * Shows the detail page of one local item named by the "bid" intent extra. initUI builds the
 * views, then starts three async jobs: loadjw fetches the item's stored coordinates, getdate
 * fetches details, slides and recommendations, and a Baidu location request records the device
 * position. These write into shared fields (latss/lngss, currentLatitude/currentLongitude, name,
 * price, pid, datatuijian) that click handlers read later. tomap sends both coordinate pairs to a
 * route screen, and addtocar posts the shown quantity to the cart once a login flag is set.
 * FruittuijianAD draws datatuijian, the same list getdate refills.
 */
package com.raldanex.app.activity.local;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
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
import com.easemob.applib.utils.BaiduLocation;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyGridView;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ScrollViewExtend;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.nostra13.universalimageloader.core.ImageLoader;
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

public class Activity_fruitedt extends MyBaseActivity { 
	private TextView iv_add;
	private ImageView img_honestlevel;
	private TextView iv_del, tv_price, tv_name, tv_type, tv_address,
			tv_connectperson, tv_phonenumber, tv_describe, tv_pinlunscore,
			tv_pinlunsum, tv_chengxing, tv_order, tv_countsum;
	private LinearLayout nonetLayout;
	private ViewPagerLoading myviewpager;
	private ScrollViewExtend sc_view_xh;
	private MyGridView mygride;
	private RelativeLayout rl_bdfw_xh, wz_Cashcoupon;
	private MyListView listView2;
	private ArrayAdapter<String> arr_adapter;
	private DialogMuying gmDialog;
	/**
	 * latss and lngss start empty, and tomap reads empty as "no location yet". uid stays empty
	 * until getdate succeeds; the coupon screen receives it as "pid".
	 */
	private String latss = "", lngss = "", uid = "";
	private SimpleAdapter simpleAdapter;
	private List<Map<String, Object>> dataList, datatuijian;
	private Button tv_addtocar;
	/**
	 * Quantity, kept at 1 or more by minu. subtocar sends the text of tv_count, not this field.
	 */
	private int sum = 1;
	List<String> piclist = new ArrayList<String>();
	/**
	 * piclist holds slide URLs from getdate, and images holds the ImageViews that loadimg builds
	 * from them.
	 */
	ArrayList<View> images = new ArrayList<View>();
	String address, phonenumber, name, price, type, body, bid = "",market_price,pinfen,connectperson;
	double lats,lngs;
	/**
	 * Device position from the Baidu callback. Both hold 0.0 until a fix arrives, and tomap passes
	 * them on either way.
	 */
	double currentLatitude,currentLongitude;
	/** 返回键 **/
	public void ayClick(View View) {
		finish();

	}

	private List<Map<String, Object>> getData() {
		for (int i = 0; i < 5; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;
	}

	/**
	 * Copies piclist into an array and builds one centre-cropped ImageView per URL. Picasso loads
	 * each into a 540x270 frame, with empty_photo shown while loading and on error. The pager then
	 * gets the whole list.
	 */
	private void loadimg() {
		String[] adv = new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++) {
			adv[i] = piclist.get(i).toString();
		}

		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		// Clearing first means a reload replaces the slides instead of adding to them.
		images.clear();
		for (int i = 0; i < adv.length; i++) {

			ImageView img = new ImageView(this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Picasso.with(getApplicationContext())
					.load(adv[i])
					.resize(540, 270).placeholder(R.drawable.empty_photo)
					.error(R.drawable.empty_photo).into(img);
			images.add(img);
		}
		// The pager callbacks are empty, so page events cause no action here.
		myviewpager.setViews(images, new ViewPagerLoading.Callback() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {

			}

		});

	}

	/**
	 * Posts bid to bendi_info and fills the views from the reply. A null reply, as from a failed
	 * request, only closes the progress dialog and leaves earlier values on screen.
	 */
	private void getdate(String bid) {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bid", bid);
		aq.ajax(APPContext.raldanexURL + "bendi_info", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, object, status);
						if (object == null) {
							return;
						}
						Log.d("msgww", object.toString());
						// getString throws JSONException on any missing key. That skips every
						// later field, while fields assigned before the throw keep their new
						// values.
						try {
							market_price = object.getString("mark_price");
							price = object.getString("shop_price");
							name = object.getString("title");
							type = object.getString("type");
							body = object.getString("body");
							uid = object.getString("uid");
							// pid copies the seller uid and is sent with both the purchase dialog
							// and the cart request.
							pid = uid;
							address = object.getString("address");
							phonenumber = object.getString("tel");
							tv_name.setText(name);
							tv_address.setText(address);
							tv_price.setText("¥" + price);
							tv_phonenumber.setText(phonenumber);
							tv_type.setText(type);
							// Image paths from the reply replace the previous contents of piclist,
							// so a reload through shuaxin shows each slide once.
							JSONArray pic = object.getJSONArray("photo_list");
							piclist.clear();
							// An empty photo_list clears piclist but skips loadimg, so the pager
							// keeps the slides it had.
							if (pic.length() > 0) {
								for (int i = 0; i < pic.length(); i++) {
									piclist.add(pic.getJSONObject(i).getString(
											"path"));
								}
								loadimg();
							}
							JSONArray tuijan = object
									.getJSONArray("tuijian_list");
							// The recommendation list is replaced only when the reply has entries,
							// so an empty tuijian_list keeps the old ones.
							if (tuijan.length() > 0) {
								datatuijian.clear();
								for (int i = 0; i < tuijan.length(); i++) {
									Map<String, Object> map = new HashMap<String, Object>();
									JSONObject obj = tuijan.getJSONObject(i);
									map.put("bid", obj.getString("bid"));
									map.put("img", obj.getString("img"));
									map.put("title", obj.getString("title"));
									map.put("shop_price", obj.getString("shop_price"));
									map.put("address", obj.getString("address"));
									datatuijian.add(map);
								}
								// The page scrolls back to the top, then the grid adapter is
								// notified. The adapter reads datatuijian by reference, so no list
								// is passed again.
								sc_view_xh.smoothScrollTo(0, 0);
								tuijianad.notifyDataSetChanged();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Lowering from 1 briefly shows 0, then warns and resets to 1. For example, sum 1 becomes 0, a
	 * toast appears, and tv_count goes back to "1".
	 */
	public void minu(View view) {
		sum--;
		tv_countsum.setText(sum + "");
		if (sum < 1) {
			showToatWithShort("不能再减了，亲！");
			sum = 1;
			tv_countsum.setText("1");
		}
	}

	/**
	 * No upper limit, so each tap adds one.
	 */
	public void plus(View view) {
		sum++;
		tv_countsum.setText(sum + "");
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_fruitedt);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// The offline banner is only shown here; the requests below are still sent.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		}
		setTitle("水果详情");
		hidesearchicon();
		loadjw();
		wz_Cashcoupon = (RelativeLayout) findViewById(R.id.wz_Cashcoupon);
		datatuijian = new ArrayList<Map<String, Object>>();
		tv_countsum = getTextView(R.id.tv_count);
		mygride = (MyGridView) findViewById(R.id.myGrid);
		sc_view_xh = (ScrollViewExtend) findViewById(R.id.sc_view_xh);
		mygride.setFocusable(false);
		mygride.setFocusableInTouchMode(false);
		sc_view_xh.setFocusable(true);
		sc_view_xh.setFocusableInTouchMode(true);
		sc_view_xh.requestFocus();
		tv_addtocar = (Button) findViewById(R.id.tv_addtocar);
		tv_addtocar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The dialog takes bid and img from the intent, not from the reply. pid is null
				// until getdate has finished.
				gmDialog = new DialogMuying(Activity_fruitedt.this,
						name, price, getIntent().getStringExtra("bid"), "bs",
						getIntent().getStringExtra("img"), pid);
				gmDialog.show(Gravity.BOTTOM);
			}
		});
		wz_Cashcoupon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(getIntent(Activity_GetCashCoupon.class).putExtra(
						"pid", uid));
			}
		});
		sc_view_xh.smoothScrollTo(0, 0);
		rl_bdfw_xh = (RelativeLayout) findViewById(R.id.rl_bdfw_xh);
		lunbotu(rl_bdfw_xh);
		tuijianad = new FruittuijianAD(Activity_fruitedt.this, datatuijian);
		mygride.setAdapter(tuijianad);
		tv_countsum = getTextView(R.id.tv_count);
		bid = getIntent().getStringExtra("bid");
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_name = (TextView) findViewById(R.id.tv_pdname);
		tv_type = getTextView(R.id.tv_type);
		myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_phonenumber = (TextView) findViewById(R.id.tv_number);
		getdate(bid);
		aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(getIntent(tuwen_webview.class).putExtra("gid",
						bid).putExtra("type", "3"));
			}
		});
		// Each location result overwrites the stored device coordinates.
		BaiduLocation.location(this,new BaiduLocation.OnLocation() {
			
			@Override
			public void onStart() {
			}
			
			@Override
			public void onResult(BDLocation location,LocationClient locationClient) {
				currentLatitude=location.getLatitude();
				currentLongitude=location.getLongitude();
				Log.e("DDDDD", "H:" + currentLatitude	+ "w:" + currentLongitude);
			}
		});
	}

	FruittuijianAD tuijianad;

	/**
	 * Grid adapter over a list of maps with the keys bid, img, title, shop_price and address. It
	 * keeps the caller's list, so changes made by getdate show after notifyDataSetChanged.
	 */
	public class FruittuijianAD extends BaseAdapter {
		private List<Map<String, Object>> data;
		private Context context;
		ImageLoader imageLoader;
		public FruittuijianAD(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
		}

		public int getCount() {
			return data.size() == 0 ? 0 : data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		private class ViewHolder {
			private ImageView img_pd, img_commentsstar;
			private TextView title, tv_price, tv_pinlunsum, tv_sum, tv_address;

		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on each call but is replaced by the view's tag when a row is
			// recycled.
			ViewHolder holder = new ViewHolder();

			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(
						R.layout.fruittuijianitem, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_fuitname);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_fruitprice);
				holder.img_pd = (ImageView) convertView
						.findViewById(R.id.iv_avatar);
				holder.tv_address = (TextView) convertView
						.findViewById(R.id.tv_fruitweight);
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();

			}
			// A row with no image cancels any pending Picasso load on the recycled view, so an
			// older picture cannot land late, and shows the placeholder instead.
			if (data.get(position).get("img").toString().equals("")) {

				Picasso.with(context).cancelRequest(holder.img_pd);
				holder.img_pd.setImageDrawable(null);
				holder.img_pd.setBackgroundResource(R.drawable.empty_photo);

			} else {

				Picasso.with(context)
						.load(data.get(position).get("img").toString())
						.into(holder.img_pd);
			}
			// Each map needs these keys, or toString throws; getdate always puts all five.
			holder.title.setText(data.get(position).get("title").toString());
			holder.tv_address.setText(data.get(position).get("address").toString());
			holder.tv_price.setText(data.get(position).get("shop_price").toString());
			return convertView;
		}
	}

	/**
	 * Sends the intent's bid as "pid" with type "1". Coordinates are stored only when status is
	 * "1" and "list" is an object. optString gives "" for a missing key, so tomap still refuses in
	 * that case.
	 */
	public void loadjw() {
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("pid", getIntent().getStringExtra("bid"));
		params1.put("type", "1");
		aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, object, status);
						if (object != null && "1".equals(object.optString("status"))
								&& object.optJSONObject("list") != null) {
							JSONObject obj = object.optJSONObject("list");
							latss = obj.optString("lat");
							lngss = obj.optString("lng");
							Log.e("DDDDD", "Hs:" + latss + "ws:" + lngss);
						}
					}
				});
	}

	/** 跳转到地图页面 **/
	public void tomap(View view) {
		// The start point is the item's stored coordinates and the end point is the device fix.
		// City and place name are fixed strings.
		HashMap<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("local_city", "深圳市");
		mapdata.put("start_lat",latss);
		mapdata.put("start_lng",lngss);
		mapdata.put("end_lat",currentLatitude+"");
		mapdata.put("end_lng",currentLongitude+"");
		mapdata.put("hospitalname", "武大科技园");
		Log.e("深圳市", "深圳市" + latss + "这是精度" + lngss + "这是维度" + currentLatitude
				+ "这是定位的精度" + currentLongitude + "这是定位的维度" + "武大科技园");
		// Only the item's coordinates are checked; the device position is sent even while it is
		// still 0.0.
		if (!"".equals(lngss) && !"".equals(latss)) {
			Intent intent = new Intent(Activity_fruitedt.this, RouteDemo.class)
					.putExtra("point",mapdata);
			startActivity(intent);
		} else {
			showToatWithShort("未获取到相关位置！");
		}
	}

	/** 刷新 **/
	public void shuaxin(View view) {
		// Reruns all of initUI: the layout, a new list and adapter, both requests and a new
		// location request.
		initUI();
	}

	/**
	 * Sends bid, the "bs" kind, pid and the displayed count. Status "1" opens the cart and shows a
	 * toast, and any other status shows the server's message.
	 */
	private void subtocar() {
		ShopAdd.ShangCheng(aq, bid, "bs", pid, tv_countsum.getText().toString(),
				new CallBackJson() {
					public void calback(JSONObject object) {
						dimissProgressDialog();
						try {
							// A reply with no status throws JSONException. It is caught, so only
							// the progress dialog closes.
							if (object.getString("status").equals("1")) {
								Intent intent = new Intent(
										Activity_fruitedt.this,
										Activity_Shopcar.class);
								startActivity(intent);
								showToatWithShort("商品添加成功！");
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

	private String pid;

	/** 添加到购物车 **/
	public void addtocar(View view) {

		// A stored value of "0" sends the user to the login screen; any other value goes on to
		// subtocar.
		String islogin = getPreferences("islogin");
		if (islogin.equals("0")) {
			showToatWithLong("你还没登陆，请先登录");
			startActivityByClass(Dengluactiviy.class);
		} else {
			subtocar();
		}
	}

	@Override
	public void regUIEvent() {

	}

}
