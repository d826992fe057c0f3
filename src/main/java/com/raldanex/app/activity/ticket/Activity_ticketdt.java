/*
 * Shows the details of one ticket item, identified by the pid extra, and lets the user share them.
 * initUI reads pid and calls getdate, whose callback fills the text views and loads the image into
 * the ImageView held in myviewpager. shared later reads those same text views back to build the
 * share data, so it reflects whatever the views hold at the moment it is called.
 */
package com.raldanex.app.activity.ticket;

import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyListView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.shared.CustomShareBoard;
import com.raldanex.app.adapter.CommantsAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ticketdt extends MyBaseActivity {
private String pid;
private ImageView myviewpager;
	private List<Map<String, Object>> tuijiandata;
	private SimpleAdapter simpleAdapter;
	private String img1;
private MyListView listView2;
	private ArrayAdapter<String> arr_adapter;
	private List<Map<String, Object>> dataList;
	private CommantsAd<Map<String, Object>> ad;

	@Override
	public void undateUI(Message msg) {

	}

	private void getdate() {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pid", pid);

		aq.ajax(APPContext.raldanexURL + "piaowu_info", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						dimissProgressDialog();
						// Any HTTP code other than 200, including a failed connection, ends here
						// with a toast and leaves the views unchanged.
						if (status.getCode() != 200) {
							showToatWithLong("连接服务器失败");
							return;
						}
						try {
							// Views are filled only when status is "1". A missing field throws
							// JSONException, which stops filling at that field and leaves the
							// earlier ones set.
							if (json.getString("status").equals("1")) {
								JSONObject jo = json.getJSONObject("info");
								// The title is shown with the 片 名 : prefix, so the share title
								// that shared reads back includes that prefix too.
								aq.id(R.id.tv_name).text("片 名 :"
										+ jo.getString("title"));

								aq.id(R.id.tv_carnumber).text(jo
										.getString("fu_title"));
								aq.id(R.id.tv_ticketprice).text(jo
										.getString("price"));

								aq.id(R.id.tv_shangyingtime).text(jo
										.getString("time"));

								aq.id(R.id.tv_movietype).text(jo
										.getString("leixing"));

								aq.id(R.id.tv_language).text(jo
										.getString("language"));

								aq.id(R.id.tv_movietime).text(jo
										.getString("pianchang"));

								aq.id(R.id.tv_charactor).text(jo
										.getString("zhuyan"));

								aq.id(R.id.tv_describe).text(jo
										.getString("body"));


								//显示图片
								Picasso.with(context).load(jo.getString("img")).into(myviewpager);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				});

	}

	public void shared(View v) {

		HashMap<String, String> map = new HashMap<String, String>();//分享数据
		map.put("Flag", "1");
		map.put("title", aq.id(R.id.tv_name).getText().toString());
		// The share text joins the description, cast and release time in that order, each after a
		// fixed label. For example, description X, cast Y and time Z give 剧情X;演员Y上映时间Z.
		map.put("contentString", "剧情" + aq.id(R.id.tv_describe).getText() + ";" +
				"演员" + aq.id(R.id.tv_charactor).getText().toString() + "上映时间" + aq.id(R.id.tv_shangyingtime).getText().toString());

		map.put("map", img1);
		LogInfo("分享内容",map.toString());
		// The share board is shown anchored to the bottom of the window's decor view.
		CustomShareBoard shareBoard = new CustomShareBoard(this, map);
		shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
				0, 0);

	}



	@Override
	public void initUI() {
		setContentView(R.layout.activity_ticketdt);
		setTitle("票务详情");

		// pid must be read before getdate runs, because the request sends it.
		pid = getIntent().getStringExtra("pid");
		myviewpager=(ImageView)findViewById(R.id.vp_jiazheng);
		tuijiandata = new ArrayList<Map<String, Object>>();
		getdate();



	}



	@Override
	public void regUIEvent() {

	}


}
