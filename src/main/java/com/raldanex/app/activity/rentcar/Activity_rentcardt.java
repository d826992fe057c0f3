/*
 * Shows the details of one taxi listing, chosen by the "cid" extra. initUI binds the views,
 * creates tuijiandata and calls getdate, which posts cid to chuzuche_info. The callback fills the
 * text views from "info", loads the "photo_list" paths into the view pager and appends rows from
 * "best_list" to tuijiandata. shared builds a map from the text now on screen and shows a
 * CustomShareBoard at the bottom of the window.
 */
package com.raldanex.app.activity.rentcar;

import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.shared.CustomShareBoard;
import com.raldanex.app.adapter.CommantsAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_rentcardt extends MyBaseActivity implements View.OnClickListener {
	private ImageView img_guide;// 导航图标
	private ViewPagerLoading myviewpager;

	private MyListView listView2;

	private SimpleAdapter simpleAdapter;
	private ArrayAdapter<String> arr_adapter;
	private List<Map<String, Object>> dataList;
	private List<Map<String, Object>> tuijiandata;
	private CommantsAd<Map<String, Object>> ad;
	private TextView tv_name,tv_connectperson,tv_phonenumber;
	/**
	 * Read from the launching intent in initUI and sent as the only request parameter.
	 */
	private String cid;

	private List<Map<String, Object>> getData() {
		for (int i = 0; i < 5; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;
	}

	/**
	 * Only finishes the activity. The View parameter matches the signature a layout onClick
	 * handler needs.
	 */
	public void ayClick(View View) {
		finish();
	}

	@Override
	public void undateUI(Message msg) {

	}

	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cid", cid);
		aq.ajax(APPContext.raldanexURL + "chuzuche_info", params, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				// Dismissed before the null check, so the dialog also closes when the request
				// returns no body.
				dimissProgressDialog();
				super.callback(url, object, status);
				// A null response returns without touching any view.
				if (object == null) {
					return;
				}
				Log.d("msg", object.toString());
				try {
					// getJSONObject throws if "info" is missing, and the catch below then skips
					// everything after it. Inside info, optString returns "" for any missing key,
					// so fields show empty instead of failing.
					JSONObject info = object.getJSONObject("info");
					aq.id(R.id.tv_name).text(info.optString("title"));
					aq.id(R.id.tv_carnumber).text("车牌号  "+info.optString("sn"));
					aq.id(R.id.tv_loadprice).text(info.optString("q_price"));
					aq.id(R.id.tv_kilermeterprice).text(info.optString("l_price"));
					aq.id(R.id.tv_connectpeople).text(info.optString("name"));
					aq.id(R.id.tv_connectmethod).text(info.optString("tel"));
					aq.id(R.id.tv_district).text(info.optString("city"));
					aq.id(R.id.tv_describe).text(info.optString("body"));
					
					tv_connectperson.setText("联系人  "+info.optString("name"));// 姓名
					// The phone number is kept in tel and also shown with a "电话" label.
					tel = info.optString("tel");
					tv_phonenumber.setText("电话  "+tel);// 电话
					
					// This also throws if "photo_list" is missing. Because it shares one try block
					// with "best_list", the recommendations are skipped as well.
					JSONArray pic = object.getJSONArray("photo_list");
					List<String> piclist =new ArrayList<String>();
					// An empty photo array leaves the pager untouched, so loadimg only runs with
					// at least one path.
					if (pic.length() > 0) {
						for (int i = 0; i < pic.length(); i++) {
							piclist.add(pic.getJSONObject(i).getString("path"));
						}
						loadimg(myviewpager, piclist);
					}
					// Each row copies six keys with getString, which throws on a missing key. The
					// loop then stops, and rows already added stay in tuijiandata.
					JSONArray tuijan = object.getJSONArray("best_list");
					if (tuijan.length() > 0) {
						for (int i = 0; i < tuijan.length(); i++) {
							Map<String, Object> map = new HashMap<String, Object>();
							JSONObject obj = tuijan.getJSONObject(i);
							map.put("hid", obj.getString("hid"));
							map.put("img", obj.getString("img"));
							map.put("title", obj.getString("title"));
							map.put("rank", obj.getString("rank"));
							map.put("mobile", obj.getString("mobile"));
							map.put("address", obj.getString("address"));
							tuijiandata.add(map);
						}
						// tuijiandata gets rows here, but ad is never assigned in this class, so
						// it is notified only when it has been set.
						if (ad != null) {
							ad.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Picks the star image: "" gives zero stars, "1" to "4" give the matching image, and any other
	 * non-empty value, such as "5" or "7", gives the five-star image.
	 */
	private void sethonest(String commentssum) { // 设置服务器星级
		if (commentssum.equals("") || commentssum.equals(null)) {
			findViewById(R.id.img_comments).setBackgroundResource(R.drawable.starcomments0);
		} else {
			if (commentssum.equals("1")) {
				findViewById(R.id.img_comments).setBackgroundResource(R.drawable.starcomments1);
			} else if (commentssum.equals("2")) {
				findViewById(R.id.img_comments).setBackgroundResource(R.drawable.starcomments2);
			} else if (commentssum.equals("3")) {
				findViewById(R.id.img_comments).setBackgroundResource(R.drawable.starcommnents3);
			} else if (commentssum.equals("4")) {
				findViewById(R.id.img_comments).setBackgroundResource(R.drawable.starcomments4);
			} else {
				findViewById(R.id.img_comments).setBackgroundResource(R.drawable.starcomments5);
			}
		}

	}
	public void shared(View view) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Flag", "1");
		// Uses the text on screen. Before getdate's callback fills the views, these are the
		// layout's defaults.
		map.put("title", tv_name.getText().toString());
		// Joins a "电话" prefix, the phone view's text (which already carries its own "电话" label)
		// and the contact-person text, with no separators.
		map.put("contentString", "电话" + tv_phonenumber.getText().toString()
				+ tv_connectperson.getText().toString());
		map.put("map",
				"http://192.168.1.35/images/bendifuwu/20150512/20150512101808_618646803.png");
		LogInfo("分享内容", map.toString());
		CustomShareBoard shareBoard = new CustomShareBoard(this, map);
		// Anchored at the bottom of the decor view with no offset.
		shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
				0, 0);
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_rentcardt);
		setTitle("详情");
		cid = getIntent().getStringExtra("cid");
		myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
		img_guide = getImageView(R.id.img_guide);
		img_guide.setVisibility(View.GONE);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_connectperson = getTextView(R.id.tv_connectperson);
		tv_phonenumber = getTextView(R.id.tv_phonenumber);
		tuijiandata = new ArrayList<Map<String, Object>>();
		
		getdate();
	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void onClick(View v) {
		// The switch has only a default branch, so every click is ignored.
		switch (v.getId()) { // 点击
		default:
			break;
		}
	}

}
