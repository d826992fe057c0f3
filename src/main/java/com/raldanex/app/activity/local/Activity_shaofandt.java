/*
 * Shows the detail screen for one item whose id arrives as the "bid" intent extra. initUI inflates
 * the layout, binds the recommendation list to tuijiandata through ad, and then calls getdate.
 * getdate posts bid to "bendi_info"; its callback fills the text views, the star image, the photo
 * pager and the recommendation rows. The callback also stores name and body, which share reads
 * later, so both stay null until a response succeeds. Tapping a recommendation opens
 * Activity_localpubliccardttwo with that row's bid, and tapping the comment count opens
 * Pinglunlist for this bid.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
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
import com.raldanex.app.adapter.PublicViewholder;
import com.raldanex.app.view.Pinglunlist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class Activity_shaofandt extends MyBaseActivity {

	private ViewPagerLoading myviewpager;
	private TextView tv_pinlunsum;
	/**
	 * Backing list of ad; each entry holds the keys bid, img, title, rank and address that convert
	 * reads, and the callback only appends to it.
	 */
	private ArrayList<HashMap<String, Object>> tuijiandata;
	private ArrayList<HashMap<String, Object>> dataList;
	private MyListView listView2;
	private String bid;
	String name, body;

	private CommantsAd<HashMap<String, Object>> ad;
	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;

	/** 生成模拟数据 **/
	private ArrayList<HashMap<String, Object>> getData() {

		for (int i = 0; i < 5; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			dataList.add(map);
		}
		return dataList;
	}

	public void ayClick(View View) {
		finish();
	}

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Only starts the request; the views are filled later in the callback, and the progress dialog
	 * stays up until that callback runs.
	 */
	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bid", bid);
		aq.ajax(APPContext.raldanexURL + "bendi_info", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						// Closed before the null check, so the dialog also goes away when the
						// request fails and object is null.
						dimissProgressDialog();
						super.callback(url, object, status);
						// 请求失败时没有返回数据
						if (object == null) {
							return;
						}
						Log.d("msg", object.toString());
						// getString throws JSONException for a missing key, so views set before
						// that key keep their new text, while later views and the lists are left
						// as they were.
						try {
							aq.id(R.id.tv_commantslevel).text(
									object.getString("pinfen"));
							sethonest(object.getString("pinfen"));
							name = object.getString("title");
							aq.id(R.id.tv_name).text(object.getString("title"));
							aq.id(R.id.tv_price).text(
									object.getString("shop_price"));
							aq.id(R.id.tv_pinlunsum).text(
									object.getString("psum"));
							aq.id(R.id.tv_order).text(object.getString("tel"));
							aq.id(R.id.tv_describe)
									.text(object.getString("body"));
							body = object.getString("body");
							aq.id(R.id.tv_address).text(
									object.getString("address"));
							sethonest(object.get("pinfen").toString());
							// Only the exact string "1" selects the first label; any other value,
							// including "0" or an empty string, selects the second.
							if (object.getString("shangmeng").equals("1")) {
								aq.id(R.id.tv_visit).text("是");
							} else {
								aq.id(R.id.tv_visit).text("否");
							}

							aq.id(R.id.tv_connectperson).text(
									object.getString("name"));
							aq.id(R.id.tv_phonenumber).text(
									object.getString("tel"));
							JSONArray pic = object.getJSONArray("photo_list");
							List<String> piclist = new ArrayList<String>();
							// An empty photo_list skips loadimg entirely, so the pager is never
							// given images.
							if (pic.length() > 0) {
								for (int i = 0; i < pic.length(); i++) {
									piclist.add(pic.getJSONObject(i).getString(
											"path"));
								}
								loadimg(myviewpager, piclist);
							}
							JSONArray tuijan = object
									.getJSONArray("tuijian_list");
							if (tuijan.length() > 0) {
								for (int i = 0; i < tuijan.length(); i++) {
									HashMap<String, Object> map = new HashMap<String, Object>();
									JSONObject tuijiandt = tuijan
											.getJSONObject(i);
									map.put("bid",
											tuijiandt.getString("bid"));
									map.put("img",
											tuijiandt.getString("img"));
									map.put("title",
											tuijiandt.getString("title"));
									// Every recommendation gets the fixed rank "3", so each row is
									// given the same star value whatever the server sends.
									map.put("rank", "3");
									map.put("address",
											tuijiandt.getString("address"));
									// Rows are appended without clearing, so running getdate a
									// second time would list every recommendation twice.
									tuijiandata.add(map);
								}
								ad.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * Maps a rating string to a star drawable: "" gives zero stars, "1" to "4" give the matching
	 * image, and any other text gives five; for example "4.5" or "10" both fall through to
	 * starcomments5.
	 */
	private void sethonest(String commentssum) {
		if (commentssum.equals("") || commentssum.equals(null)) {
			findViewById(R.id.img_comments).setBackgroundResource(
					R.drawable.starcomments0);
		} else {
			if (commentssum.equals("1")) {
				findViewById(R.id.img_comments).setBackgroundResource(
						R.drawable.starcomments1);
			} else if (commentssum.equals("2")) {
				findViewById(R.id.img_comments).setBackgroundResource(
						R.drawable.starcomments2);
			} else if (commentssum.equals("3")) {
				findViewById(R.id.img_comments).setBackgroundResource(
						R.drawable.starcommnents3);
			} else if (commentssum.equals("4")) {
				findViewById(R.id.img_comments).setBackgroundResource(
						R.drawable.starcomments4);
			} else {
				findViewById(R.id.img_comments).setBackgroundResource(
						R.drawable.starcomments5);
			}
		}

	}

	// 分享
	public void share(View v) {
		// name and body come from the last successful getdate callback.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Flag", "1");
		map.put("title", "美食分享--" + name);
		map.put("contentString", body);
		map.put("map",
				"http://www.sharehost.example/images/bendifuwu/20150606/20150606093115_2027459072.png");
		LogInfo("分享内容", map.toString());
		CustomShareBoard a_share = new CustomShareBoard(this, map);
		a_share.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_shaofandt);
		setTitle("详情");
		// Read before getdate runs, because the request and the comment-list intent both send this
		// value.
		bid = getIntent().getStringExtra("bid");
		myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
		tv_pinlunsum = (TextView) findViewById(R.id.tv_pinlunsum);
		tuijiandata = new ArrayList<HashMap<String, Object>>();
		listView2 = (MyListView) findViewById(R.id.listView1);
		// ad is assigned inside the call, so it already exists when the callback calls
		// notifyDataSetChanged.
		listView2.setAdapter(ad = new CommantsAd<HashMap<String, Object>>(this,
				R.layout.weddingdttuijian, tuijiandata) {

			@Override
			public void convert(PublicViewholder holdehelper,
					HashMap<String, Object> item) {

				holdehelper
						.text(R.id.tv_title, item.get("title").toString())
						.text(R.id.tv_telname, "地址")
						.text(R.id.tv_phone, item.get("address").toString())
						.sethonest(R.id.img_commentsstar,
								item.get("rank").toString())

						.loadImageView(R.id.img_pd, item.get("img").toString());
			}
		});

		getdate();
		// The request has only started here, so tuijiandata is still empty at this point.
		ad.notifyDataSetChanged();
		listView2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is one of the maps built in the callback, so its "bid" key is always
				// present.
				Map<String, Object> map = (Map<String, Object>) parent
						.getItemAtPosition(position);

				startActivity(new Intent(Activity_shaofandt.this,
						Activity_localpubliccardttwo.class).putExtra("bid",
								map.get("bid").toString()));
				// The current detail screen closes, so opening a recommendation replaces it
				// instead of adding to the back stack.
				finish();

			}
		});
		tv_pinlunsum.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_shaofandt.this,
						Pinglunlist.class);
				// The comment list receives this item's bid under the key "id", together with a
				// fixed type label.
				intent.putExtra("id", bid);
				intent.putExtra("type", "本地服务");
				startActivity(intent);
			}
		});
	}

	@Override
	public void regUIEvent() {

	}

}
