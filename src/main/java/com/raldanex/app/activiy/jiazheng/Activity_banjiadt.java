/*
 * Shows the detail page for one household-service entry picked by the "jid" intent extra. initUI
 * builds the views and the recommendation adapter, then starts a coordinate request (loadjw) and a
 * detail request (getdate). The detail callback fills the string fields and tuijiandata, then
 * sends message 1 to the handler, which copies those strings into the views. regUIEvent wires the
 * share button, while the chat, map and refresh handlers read the same fields, so they only carry
 * response data once the requests have returned.
 */
package com.raldanex.app.activiy.jiazheng;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldanex.app.activity.index.Dengluactiviy;
import com.raldanex.app.activity.local.Activity_localpubliccardttwo;
import com.raldanex.app.activity.shared.CustomShareBoard;
import com.raldanex.app.view.Pinglunlist;
import com.raldanex.utils.ChatUtil;
import com.raldanex.webview.tuwen_webview;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_banjiadt extends MyBaseActivity {
	private LinearLayout nonetLayout;// 没网
	/**
	 * Created near the end of initUI; the detail callback sends it what == 1 to push the parsed
	 * strings into the views.
	 */
	private Handler handler;
	private TextView tv_connectperson, tv_phonenumber, tv_pinlunsum, tv_name, tv_address, tv_describe, tv_connectservice;
	private List<Map<String, Object>> dataList;
	private ImageView img_honestlevel, img_fx, img_pd;
	private SimpleAdapter simpleAdapter;
	private ArrayAdapter<String> arr_adapter;
	private MyListView listView2;
	private String jid;
	// 存放数据
	String connectperson, connectservice, servicecontent, phonenumber, rank, img, address, price, psum;
	/**
	 * Filled only by a successful detail response; uid and img also feed chat, and pinfen drives
	 * getstar.
	 */
	String type, name, uid, pinfen;
	/**
	 * Backs tuijianad; getdate appends to this same instance and then calls notifyDataSetChanged,
	 * so it must stay the list the adapter was built with.
	 */
	private ArrayList<Map<String, Object>> tuijiandata;
	TuijianAdapter tuijianad;
	private ViewPagerLoading myviewpager;
	private RelativeLayout jzzx_bj;

	/**
	 * Click handler that only closes the page.
	 */
	public void ayClick(View View) {
		finish();
	}

	/**
	 * Appends five empty maps to dataList and returns it, so dataList has to be non-null first.
	 */
	private List<Map<String, Object>> getData() {
		for (int i = 0; i < 5; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;
	}

	/**
	 * Lists the recommendation maps built in getdate; each map needs non-null "rank", "img",
	 * "title" and "phonenumber" values, because getView calls toString on each.
	 */
	public class TuijianAdapter extends BaseAdapter {
		ImageLoader imageLoader;
		private Context context;
		private ArrayList<Map<String, Object>> data;

		public TuijianAdapter(Context context, ArrayList<Map<String, Object>> data) {
			super();
			this.context = context;
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int arg0) {
			return data.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			// A fresh holder is made on every call but kept only when a row is inflated; for a
			// recycled row it is replaced by the tag stored at inflation.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(R.layout.ershoufangxxilistview, null);
				holder.pd_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.img_honestlevel = (ImageView) convertView.findViewById(R.id.img_honest);
				holder.tv_phonenumber = (TextView) convertView.findViewById(R.id.tv_phonenumber);
				holder.pcimg = (ImageView) convertView.findViewById(R.id.img_pd);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Picks the star drawable by exact text: "" or "0" gives zero stars, "1.00" to "4.00"
			// give one to four, and anything else, such as "5.00" or "2.5", gives five.
			if ((data.get(position).get("rank").toString().equals("")) | (data.get(position).get("rank").toString().equals("0"))) {
				holder.img_honestlevel.setBackgroundResource(R.drawable.starcomments0);
			} else if (data.get(position).get("rank").toString().equals("1.00")) {
				holder.img_honestlevel.setBackgroundResource(R.drawable.starcomments1);
			} else if (data.get(position).get("rank").toString().equals("2.00")) {
				holder.img_honestlevel.setBackgroundResource(R.drawable.starcomments2);
			} else if (data.get(position).get("rank").toString().equals("3.00")) {
				holder.img_honestlevel.setBackgroundResource(R.drawable.starcommnents3);
			} else if (data.get(position).get("rank").toString().equals("4.00")) {
				holder.img_honestlevel.setBackgroundResource(R.drawable.starcomments4);
			} else {
				holder.img_honestlevel.setBackgroundResource(R.drawable.starcomments5);
			}

			ImageUtils.loadImageByURL(data.get(position).get("img").toString(), holder.pcimg, 200, 180, context);

			holder.pd_title.setText(data.get(position).get("title").toString());
			holder.tv_phonenumber.setText(data.get(position).get("phonenumber").toString());

			return convertView;
		}

		private class ViewHolder {
			TextView pd_title;
			TextView tv_phonenumber;
			ImageView img_honestlevel;
			ImageView pcimg;
		}

	}

	/**
	 * Posts jid to the "jiazheng_info" endpoint behind a progress dialog; its callback is the only
	 * place the detail fields and tuijiandata get filled.
	 */
	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("jid", jid);
		aq.ajax(APPContext.raldanexURL + "jiazheng_info", params, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				dimissProgressDialog();
				// All views and tuijiandata are created in initUI before getdate starts this
				// request, so every field used below is set. A null object (failed request) is
				// skipped.
				super.callback(url, object, status);
				try {
					// Only status "1" is parsed. A JSONException from a missing key ends the block
					// early, so the later steps, including the handler message and getstar, are
					// skipped.
					if (object != null && object.getString("status").equals("1")) {
						JSONObject obj = object.getJSONObject("info");
						// rank takes the text through getString, while pinfen uses
						// get().toString(), which turns a JSON null into the string "null" that
						// getstar tests for.
						rank = obj.getString("pinfen");
						connectperson = obj.getString("name");
						psum = obj.getString("psum");
						name = obj.getString("company");
						servicecontent = obj.getString("body");
						address = obj.getString("address");
						phonenumber = obj.getString("mobile");
						uid = obj.getString("uid");
						img = obj.getString("img");
						pinfen = obj.get("pinfen").toString();
						JSONArray tuijianlist = object.getJSONArray("tuijian_list");
						for (int i = 0; i < tuijianlist.length(); i++) {
							JSONObject tuijianobj = tuijianlist.getJSONObject(i);
							Map<String, Object> map = new HashMap<String, Object>();
							// Each row stores "mobile" under "phonenumber", the key the adapter
							// reads, and keeps "bid" for the item click.
							map.put("title", tuijianobj.get("title"));// 标题
							map.put("rank", tuijianobj.get("rank"));// 星
							map.put("address", tuijianobj.get("address"));// 地址
							map.put("img", tuijianobj.get("img"));// 图
							map.put("phonenumber", tuijianobj.get("mobile"));// 联系方式
							map.put("bid", tuijianobj.get("bid"));
							tuijiandata.add(map);
						}
						// Photo paths from photo_list become the banner images through loadimg.
						List<String> pci = new ArrayList<>();
						JSONArray picarray = object.getJSONArray("photo_list");
						for (int i = 0; i < picarray.length(); i++) {
							pci.add(picarray.getJSONObject(i).getString("path"));
						}
						loadimg(myviewpager, pci);
						tuijianad.notifyDataSetChanged();
						// The detail fields reach the views only through this message to the
						// handler created in initUI.
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
						getstar();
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
	 * Matches whole-number text, unlike the adapter's "1.00" form: "" or "null" gives zero stars,
	 * "1" to "4" give one to four, and any other text, for example "0" or "4.5", gives five.
	 */
	private void getstar() {
		if (pinfen.equals("") || pinfen.equals("null")) {

			img_honestlevel.setBackgroundResource(R.drawable.starcomments0);
		} else {
			if (pinfen.equals("1")) {
				img_honestlevel.setBackgroundResource(R.drawable.starcomments1);

			} else if (pinfen.equals("2")) {
				img_honestlevel.setBackgroundResource(R.drawable.starcomments2);

			} else if (pinfen.equals("3")) {
				img_honestlevel.setBackgroundResource(R.drawable.starcommnents3);

			} else if (pinfen.equals("4")) {
				img_honestlevel.setBackgroundResource(R.drawable.starcomments4);

			} else {
				img_honestlevel.setBackgroundResource(R.drawable.starcomments5);

			}
		}
	}

	@Override
	public void initUI() {
		// Called again by shuaxin, so every view lookup, listener and request below is redone on
		// each refresh.
		setContentView(R.layout.activity_banjiaxiangqing);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}
		setTitle("详情");
		hidesearchicon();
		// 经纬度
		loadjw();
		// 环信
		aq.id(R.id.ll_huanxin_chat).visibility(View.VISIBLE);

		// 家政查看详细的id
		jid = getIntent().getStringExtra("jid");
		tv_connectperson = (TextView) findViewById(R.id.connectperson);
		tv_pinlunsum = (TextView) findViewById(R.id.tv_pinlunsum);
		img_honestlevel = (ImageView) findViewById(R.id.img_comments);
		tv_describe = (TextView) findViewById(R.id.tv_servicetype);
		tv_name = (TextView) findViewById(R.id.tv_name);
		img_pd = (ImageView) findViewById(R.id.img_pd);
		tv_address = (TextView) findViewById(R.id.tv_address);
		img_fx = (ImageView) findViewById(R.id.img_fx);
		img_fx.setVisibility(View.VISIBLE);
		jzzx_bj = (RelativeLayout) findViewById(R.id.jzzx_bj);
		lunbotu(jzzx_bj);
		// Opens the rich-text page for this entry, passing jid as "gid" with type "2".
		aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(getIntent(tuwen_webview.class).putExtra("gid", jid).putExtra("type", "2"));

			}
		});
		
		// Created before the adapter and before getdate, so the callback appends into the list the
		// adapter shows.
		tuijiandata = new ArrayList<>();// 商家推荐
		tv_connectservice = (TextView) findViewById(R.id.tv_connectperson);
		tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);

		listView2 = (MyListView) findViewById(R.id.listView1);

		tuijianad = new TuijianAdapter(Activity_banjiadt.this, tuijiandata);
		listView2.setAdapter(tuijianad);
		listView2.setClickable(true);

		// The request is only started here; its callback comes back through the ajax library once
		// initUI has returned, so myviewpager and handler, assigned below, are set by then.
		getdate();

		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Items are the tuijiandata maps; the chosen "bid" opens the business card page
				// and this page closes.
				Map<String, Object> map = (Map<String, Object>) arg0.getItemAtPosition(arg2);
				startActivity(new Intent(Activity_banjiadt.this, Activity_localpubliccardttwo.class).putExtra("bid", map.get("bid").toString()));
				finish();

			}
		});

		myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);
		// Opens the comment list for this entry, keyed by jid.
		tv_pinlunsum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_banjiadt.this, Pinglunlist.class);
				intent.putExtra("id", jid);
				intent.putExtra("type", "家政");
				startActivity(intent);
			}
		});
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					tv_name.setText(name);
					tv_address.setText(address);
					tv_connectservice.setText("联系人：" + connectperson);
					tv_pinlunsum.setText(psum + "人评论");
					tv_describe.setText(servicecontent);
					tv_phonenumber.setText("电话：" + phonenumber);
					// tel is not declared in this class; it is set to the loaded mobile number.
					tel = phonenumber;
					tv_connectperson.setText(connectperson);
					// An empty img shows the placeholder; otherwise BitmapUtils loads the image
					// from that URL.
					if (img.equals("")) {
						img_pd.setBackgroundResource(R.drawable.empty_photo);
					} else {
						BitmapUtils bit = new BitmapUtils(Activity_banjiadt.this);
						bit.display(img_pd, img);
					}
				}
			}

		};
	}

	private String latss, lngss;

	/**
	 * Reads jid straight from the intent, so it can run before initUI assigns the field. On status
	 * "1" it keeps lat and lng as strings for tomap.
	 */
	public void loadjw() {
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("pid", getIntent().getStringExtra("jid"));
		params1.put("type", "4");
		Log.e("ddhhhhddd", params1.get("pid").toString());
		aq.ajax(APPContext.raldanexURL + "get_lat_lng", params1, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				dimissProgressDialog();
				super.callback(url, object, status);
				// optString keeps a missing status from throwing; a null object or a missing
				// "list" is skipped.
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

	/**
	 * Rebuilds the page: initUI sets the layout again and reissues both requests, then regUIEvent
	 * binds the share button on the new views.
	 */
	public void shuaxin(View view) {
		initUI();
		regUIEvent();
	}

	private Double endLat, endLng;

	/**
	 * Starts the route screen only when loadjw has stored both coordinates, passing them as the
	 * start point; otherwise it shows a toast.
	 */
	public void tomap(View view) {
		HashMap<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("local_city", "深圳市");
		mapdata.put("start_lat", latss);
		mapdata.put("start_lng", lngss);
		mapdata.put("end_lat", endLat + "");
		mapdata.put("end_lng", endLng + "");
		mapdata.put("hospitalname", "武大科技园");
		if (lngss != null && latss != null) {
			Intent intent = new Intent(this, RouteDemo.class).putExtra("point", mapdata);
			startActivity(intent);
		} else {
			showToatWithShort("未获取到相关位置！");
		}

	}

	@Override
	public void regUIEvent() {
		// Builds the share text from what the views display when tapped, so it carries the loaded
		// details only after the handler has run; img supplies the picture URL.
		img_fx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HashMap<String, String> map = new HashMap<>();
				map.put("Flag", "1");
				map.put("title", tv_name.getText().toString());
				map.put("contentString", "地址" + tv_address.getText() + ";" + "电话" + tv_phonenumber.getText().toString() + tv_connectperson.getText().toString());
				map.put("map", img);
				LogInfo("分享内容", map.toString());
				CustomShareBoard shareBoard = new CustomShareBoard(Activity_banjiadt.this, map);
				shareBoard.showAtLocation(Activity_banjiadt.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

			}
		});
	}

	public void chat(View v) {
		// Chat needs the "islogin" preference to be "1"; otherwise the user is sent to the login
		// screen. uid and img come from the detail response.
		if ("1".equals(APPContext.getInstance().getPreferences("islogin"))) {

			ChatUtil.StartChat(this, uid, "临时会话", img);

		} else {
			showToatWithShort("请登录！");
			Intent intent = new Intent(this, Dengluactiviy.class);
			startActivity(intent);
		}
	}

}
