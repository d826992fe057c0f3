/*
 * Shows one entry's details from the jiazheng_info endpoint, looked up by the jid passed in the
 * starting Intent. initUI reads jid, finds the star image and view pager, and starts the request
 * before sizing the pager. The callback writes text fields through aq, keeps the mobile number in
 * tel, chooses a star image with getstar and hands the photo paths to loadimg.
 */
package com.raldanex.app.activiy.jiazheng;

import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.adpter.BaomurecomandAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_baojiedt extends MyBaseActivity {
	private ArrayAdapter<String> arr_adapter;
	private MyListView listView2;
	private List<Map<String, Object>> dataList;
	private SimpleAdapter simpleAdapter;
	private String jid;

	private ViewPagerLoading myviewpager;

	/**
	 * Appends five empty maps to dataList and returns it, so dataList must already exist; initUI
	 * assigns it just before the SimpleAdapter call.
	 */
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

	// 更新UI
	@Override
	public void undateUI(Message msg) {

	}

	private LinearLayout nonetLayout;

	private ImageView img_honestlevel;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_baojiexiangqing);

		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}

		setTitle("保姆详情");
		// jid must be set before getdate, which sends it as the only request parameter.
		jid = this.getIntent().getStringExtra("jid");
		img_honestlevel = getImageView(R.id.img_comments);
		myviewpager = getViewpagerloading(R.id.myviewpager);

		getdate();
		DisplayMetrics metrictis = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrictis);
		int width = metrictis.widthPixels;
		// The pager spans the screen width at a third of that height; for example, 1080 px wide
		// gives 360 px high.
		int height = width / 3;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		myviewpager.setLayoutParams(params);

		listView2 = (MyListView) findViewById(R.id.listView1);
		String[] arr_data = new String[] { "列表1", "列表2", "列表3", "列表4" };
		dataList = new ArrayList<Map<String, Object>>();
		BaomurecomandAd myAdapter = new BaomurecomandAd(
				getApplicationContext());
		arr_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, arr_data);
		simpleAdapter = new SimpleAdapter(this, getData(),
				R.layout.ershoufangxxilistview, new String[] { "image", "text",
						"text2", "text3", "text4" }, new int[] {});

	}

	/**
	 * Rebuilds the layout and fetches again with the jid from the same Intent.
	 */
	public void shuaxin(View view) {
		initUI();
	}

	@Override
	public void regUIEvent() {

	}

	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("jid", jid);
		aq.ajax(APPContext.raldanexURL + "jiazheng_info", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						// The dialog is dismissed before the null check, so it closes even when
						// the request fails.
						dimissProgressDialog();
						super.callback(url, object, status);
						// request failed, no response body
						if (object == null) {
							return;
						}
						Log.d("msg", object.toString());
						try {
							if (object.getString("status").equals("1")) {
								// Text fields come from the "info" object, while photos come from
								// "photo_list" at the top level of the response.
								JSONObject obj = object.getJSONObject("info");
								// Fields are filled one by one; a missing key throws
								// JSONException, which leaves the fields already set and skips the
								// stars and photos.
								aq.id(R.id.tv_positiontitle).text(
										obj.getString("title"));
								aq.id(R.id.tv_honestscore).text(
										obj.getString("pinfen"));
								// The count shows psum with a fixed suffix; the price range joins
								// min_price and max_price with a dash and a fixed suffix.
								aq.id(R.id.tv_commantscount).text(
										obj.getString("psum") + "品论");
								aq.id(R.id.tv_supportsalery).text(
										obj.getString("min_price") + "-"
												+ obj.getString("max_price")
												+ "/月");
								aq.id(R.id.tv_companeyname).text(
										obj.getString("company"));
								aq.id(R.id.tv_workaddress).text(
										obj.getString("address"));
								aq.id(R.id.tv_workdistrict).text(
										obj.getString("city"));
								aq.id(R.id.tv_workdescribe).text(
										obj.getString("body"));
								aq.id(R.id.tv_connectperson1).text(
										obj.getString("name"));
								aq.id(R.id.tv_phonenumber1).text(
										obj.getString("mobile"));
								aq.id(R.id.tv_connectperson).text(
										obj.getString("name"));
								aq.id(R.id.tv_phonenumber).text(
										obj.getString("mobile"));
								tel = obj.getString("mobile");
								getstar(obj.getString("pinfen"));
								// 接口返回的图片列表，取每项的path
								List<String> pci = new ArrayList<String>();

								JSONArray picarray = object
										.getJSONArray("photo_list");
								for (int i = 0; i < picarray.length(); i++) {
									JSONObject obj2 = picarray.getJSONObject(i);
									pci.add(obj2.getString("path"));
								}
								loadimg(myviewpager, pci);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * Picks a star drawable by exact text match. "1" to "4" select their own image, and an empty
	 * string or "null" (what getString returns for a JSON null) selects the zero-star image.
	 * Anything else, such as "5", "0" or "3.5", falls to starcomments5.
	 */
	private void getstar(String pinfen) {
		if (pinfen.equals("") || pinfen.equals("null")) {
			img_honestlevel.setBackgroundResource(R.drawable.starcomments0);
		} else if (pinfen.equals("1")) {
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
