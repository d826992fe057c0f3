/*
 * Shows one job posting, loaded by the "zid" intent extra, with a list of recommended postings
 * beneath it. initUI sets the layout, binds views in initui, starts the request in getdate and
 * then creates the handler. The ajax callback wraps the reply in a message with what 1. The
 * handler fills the text views and appends recommended rows to tuijiandata, the list the adapter
 * wraps. The mobile number saved from the reply feeds the call and SMS buttons, and tapping a
 * recommendation opens this same screen for that posting.
 */
package com.raldanex.app.activity.recruite;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyListView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.adpter.JianzhituijianAd;

import zennenex.service.map.RouteDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_jianzhidt extends MyBaseActivity {
	private String zid;
	private Handler handler;
	private TextView tv_title, tv_name, tv_position, tv_recruitepersonnumber, tv_salery, tv_salerydaiyu,
			tv_renzhiqualify, tv_degreerequire, tv_expreq, tv_agereq, tv_connectperson, tv_phonenumber1, tv_connector,
			tv_pnumber1, tv_address,tv_worktype;
/**
 * Contact number from the last loaded posting; set in the handler and used to build the tel: and
 * smsto: URIs.
 */
private String mobile; 
	private List<Map<String, String>> tuijiandata;
	private MyListView mylist;
	private LinearLayout nonetLayout;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_zhaopinjianzhidt);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);

		}
		aq.id(R.id.img_search).visibility(View.GONE);
		setTitle("求职详情");
		zid = getIntent().getStringExtra("zid");
		// A new list is made on every initUI, so a refresh starts with no recommendations; initui
		// must come after this line, as the adapter wraps this list.
		tuijiandata = new ArrayList<Map<String, String>>();
		initui();
		getdate();
		// The handler is assigned after getdate has started the request; AQuery delivers callbacks
		// on the main thread, so the callback can't reach handler before initUI returns.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					JSONObject object = (JSONObject) msg.obj;
					try {
						// getJSONObject and getString throw when a key is absent, which stops
						// filling at that point; fields after it keep their previous text.
						JSONObject info = object.getJSONObject("info");

						tv_title.setText(info.getString("title"));
						tv_name.setText(info.getString("company"));
						tv_position.setText(info.getString("station"));
						tv_salery.setText(info.getString("pay"));
						tv_salerydaiyu.setText(info.getString("weal"));
						tv_renzhiqualify.setText(info.getString("need"));
						tv_connector.setText(info.getString("name"));
						tv_recruitepersonnumber.setText(info.getString("sum"));
						tv_address.setText(info.getString("site"));
						tv_pnumber1.setText(info.getString("mobile"));

						JSONArray tuijianlist=object.getJSONArray("tuijian_list");
						if(tuijianlist.length()>0)
						{
							for (int i = 0; i < tuijianlist.length(); i++) {
								Map<String, String> map1 = new HashMap<String, String>();
								JSONObject tuijianobj = tuijianlist.getJSONObject(i);
								Map<String, String> map = new HashMap<String, String>();
								// The item's zid is stored under eid, the key the item click reads
								// when reopening this screen.
								map.put("eid", tuijianobj.optString("zid"));
								map.put("fid", tuijianobj.optString("fid"));
								map.put("title", tuijianobj.optString("title"));
								map.put("station", tuijianobj.optString("station"));
								map.put("pay", tuijianobj.optString("pay"));
								map.put("site", tuijianobj.optString("site"));
								
								tuijiandata.add(map);

							}
							// The adapter is notified only when at least one recommendation
							// arrived.
							ad.notifyDataSetChanged();
						}

						tv_connectperson.setText(info.getString("name"));
						tv_phonenumber1.setText(info.getString("mobile"));
						mobile=info.getString("mobile");
						tv_degreerequire.setText(info.getString("xueli"));
						tv_expreq.setText(info.getString("jingyan"));

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

			}
		};
	}

	/**
	 * Rebuilds the whole screen: new layout, empty recommendation list, new adapter and handler,
	 * and a fresh request for the same zid.
	 */
	public void shuaxin(View view) {
		initUI();
	}

	/**
	 * Opens the route screen with fixed coordinates and place names, not values from the loaded
	 * posting, passed as a HashMap under the "point" extra.
	 */
	public void tomap(View v) {
		HashMap<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("local_city", "深圳市");
		mapdata.put("start_lat", "22.734099");
		mapdata.put("start_lng", "113.836082");
		mapdata.put("end_lat", "30.4632070000");
		mapdata.put("end_lng", "114.4164860000");
		mapdata.put("hospitalname", "武大科技园");

		Intent intent = new Intent(this, RouteDemo.class).putExtra("point", mapdata);
		startActivity(intent);
	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * Must run after setContentView so each lookup finds its view.
	 */
	private void initui() {
		tv_title = getTextView(R.id.tv_title1);
		tv_name = getTextView(R.id.tv_name);
		tv_position = getTextView(R.id.tv_worktype);
		tv_renzhiqualify = getTextView(R.id.tv_renzhiqualify);
		tv_recruitepersonnumber = getTextView(R.id.tv_recruitepersonnumber);
		tv_degreerequire = getTextView(R.id.tv_degreerequire);
		tv_expreq = getTextView(R.id.tv_expreq);
		tv_agereq = getTextView(R.id.tv_agereq);
		tv_connectperson = getTextView(R.id.tv_connectperson);
		tv_phonenumber1 = getTextView(R.id.tv_phonenumber);
		tv_salery = getTextView(R.id.tv_salery);
		tv_salerydaiyu = getTextView(R.id.tv_salerydaiyu);
		tv_connector = getTextView(R.id.tv_connector);
		tv_pnumber1 = getTextView(R.id.tv_pnumber1);
		tv_address = getTextView(R.id.tv_address);
		tv_recruitepersonnumber = getTextView(R.id.tv_recruitepersonnumber);

		mylist = (MyListView) findViewById(R.id.listView1);
		ad = new JianzhituijianAd(getApplicationContext(), tuijiandata);
		mylist.setAdapter(ad);
		ad.notifyDataSetChanged();
		mylist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens a new instance of this screen with the tapped item's eid as its zid extra,
				// which getdate then requests.
				Activity_jianzhidt.this.startActivity(getIntent(Activity_jianzhidt.class).putExtra("zid",
						tuijiandata.get(position).get("eid").toString()));

			}
		});
	}

	JianzhituijianAd ad;

	private void getdate() {
		String str = APPContext.raldanexURL + "zhaopin_info";
		// The callback closes the dialog at its start, whether or not the reply is usable.
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("zid", zid);

		aq.ajax(str, params, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				// A failed request gives a null object; nothing is logged or sent then.
				dimissProgressDialog();
				super.callback(url, object, status);
				if (object == null) {
					return;
				}
				Log.d("msg", object.toString());
				// what 1 is the only value the handler acts on.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = object;
				handler.sendMessage(msg);

			}
		});
	}
	@Override
	public void back(View v) {
		super.back(v);
		finish();
	}
	@Override
	public void makePhonecall(View view) {
		// ACTION_CALL dials the number at once rather than opening the dialer, which on Android
		// requires the CALL_PHONE permission.
		Uri uri = Uri.parse("tel:"+mobile);  
	    Intent intent = new Intent(Intent.ACTION_CALL, uri);  
	    startActivity(intent);		
	}
	@Override
	public void sendMsg(View view) {
		// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the number.
		Uri uri = Uri.parse("smsto:"+mobile);  
	    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);  
	    startActivity(sendIntent); 
	}
}
