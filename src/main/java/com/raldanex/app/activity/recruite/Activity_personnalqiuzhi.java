/*
 * Shows a pull-to-refresh grid of category titles for the category passed in the "fenlei" extra,
 * and opens a listing screen when a title is tapped. initUI binds the views, installs an adapter
 * over the title list and requests the current page. regUIEvent wires pull-down (restart at page
 * 1) and pull-up (next page) to the same getdate request. Each response appends to two parallel
 * lists: titles for display, and title/fid maps for navigation.
 */
package com.raldanex.app.activity.recruite;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.Activity.QiYe_ZhaoPin_Activity;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人求职
 */
public class Activity_personnalqiuzhi extends MyBaseActivity {
	private CommantsAd<String> ad;

	private PullToRefreshGridView categoryList;// GridView控件
	private TextView tv_right;// 头右边字
	// ------------------------------刷新
	private ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	/**
	 * Page number sent with each request: pull-down resets it to 1 and pull-up increments it, so
	 * after two pull-ups the next request asks for page 3.
	 */
	private int page = 1;// 当前页码
	private boolean issend_price = false;
	private LinearLayout nonetLayout;// 没有网络的时候显示刷新
	/**
	 * Category name from the "fenlei" extra; it is the screen title, a request parameter and the
	 * value the item click matches against.
	 */
	private String feilei = "";// 判断显示相应的数据

	@Override
	public void undateUI(Message msg) {

	}

	ArrayList<String> jiancaidata;// 分类标题数据

	@Override
	public void initUI() {
		setContentView(R.layout.activity_personalqiuzhi);
		// 没有网络的时候显示刷新
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this))
			nonetLayout.setVisibility(1);
		hideRightImg();
		feilei = getIntent().getStringExtra("fenlei");
		jiancaidata = new ArrayList<String>();
		setTitle(feilei);// 设置标题
		categoryList = (PullToRefreshGridView) findViewById(R.id.categoryList);// 找到刷新控件
		tv_right = getTextView(R.id.tv_right);
		// 刷新
		categoryList.setMode(PullToRefreshBase.Mode.BOTH);
		// 显示文字设置
		categoryList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		categoryList.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		categoryList.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		// 适配器之定义
		categoryList.setAdapter(ad = new CommantsAd<String>(this, R.layout.localjiancaiindexitem, jiancaidata) {

			@Override
			public void convert(PublicViewholder holdehelper, String item) {
				holdehelper.text(R.id.tv_jiancaiitem, item);
			}
		});
		getdate(true);
	}

	/**
	 * 刷新
	 * 
	 * @param view
	 */
	public void shuaxin(View view) {
		// Rebuilds the whole screen: the layout is set again, fresh views and a new title list are
		// bound, and a request with isclear true is sent, so listeners must be re-registered on
		// the new grid by the following regUIEvent call.
		initUI();
		regUIEvent();

	}

	@Override
	public void regUIEvent() {
		// ------------------------------刷新设置

		categoryList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {// 下拉

				// The title list is emptied here at once, while data is emptied only when the
				// getdate(true) response arrives, so both lists restart from page 1 together.
				jiancaidata.clear();
				ad.notifyDataSetChanged();
				page = 1;
				getdate(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {// 上拉

				// The visible list is kept, so after a pull-up the grid and data both grow with
				// isclear false.
				page++;
				getdate(false);
			}
		});
		// -----------------------------设置点击事件
		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Each category routes to a different screen; only 兼职招聘 reads the title from
				// jiancaidata, the others from data, which holds the same title at the same
				// position.
				if (feilei.equals("个人求职")) {
					startActivity(new Intent(Activity_personnalqiuzhi.this, Activity_jianzhilist.class).putExtra("feilei", data.get(position).get("title").toString()));
				} else if (feilei.equals("兼职招聘")) {
					startActivity(new Intent(Activity_personnalqiuzhi.this, Activity_qiyezhaopinlist.class).putExtra("type", "兼职招聘")
							.putExtra("feilei", jiancaidata.get(position).toString()).putExtra("flage", "2"));

				} else if (feilei.equals("企业招聘")) {
					startActivity(new Intent(Activity_personnalqiuzhi.this, QiYe_ZhaoPin_Activity.class).putExtra("type", "企业招聘")
							.putExtra("title", data.get(position).get("title").toString()).putExtra("flage", "2"));

				} else if (feilei.equals("日结招聘")) {
					startActivity(new Intent(Activity_personnalqiuzhi.this, Activity_personalqiuzhilist.class).putExtra("type", "日结招聘")
							.putExtra("feilei", data.get(position).get("title").toString()).putExtra("flage", "2"));
				} else if (feilei.equals("应聘")) {
					startActivity(new Intent(Activity_personnalqiuzhi.this, QiYe_ZhaoPin_Activity.class).putExtra("type", "应聘").putExtra("title",
							data.get(position).get("title").toString()));
				} else {
					startActivity(new Intent(Activity_personnalqiuzhi.this, Activity_jianzhilist.class).putExtra("type", "临时工").putExtra("feilei",
							data.get(position).get("title").toString()));
				}
			}
		});

	}

	// ---------------------------请求数据
	private void getdate(final boolean isclear) {
		showProgressDialog("正在加载数据", true);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");
		map.put("fenlei", feilei);
		aq.ajax(APPContext.raldanexURL + "zhaopin_fenlei", map, JSONObject.class, new AjaxCallback<JSONObject>() {
			public void callback(String url, JSONObject json, AjaxStatus status) {
				categoryList.onRefreshComplete();// 刷新控件数据更新动画消失
				dimissProgressDialog();
				Log.e("json", String.valueOf(json));
				if (status.getCode() == 200) {
					JSONArray array = json.optJSONArray("list");
					// Only the maps are cleared here; on pull-down jiancaidata was already cleared
					// by the listener, and on first load it is still empty.
					if (isclear) {
						data.clear();
					}
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.optJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("title", jsonObject.optString("title"));
						map.put("fid", jsonObject.optString("fid"));
						jiancaidata.add(jsonObject.optString("title"));
						data.add(map);
					}
					// The check uses the accumulated total rather than this page's rows: with 10
					// rows loaded, an empty next page leaves size 10, so the grid is just
					// refreshed, and the toast shows only when nothing was loaded at all.
					if (data.size() > 0) {
						ad.notifyDataSetChanged();
					} else
						showToatWithShort("已加载全部数据！");
				} else
					showToatWithShort("服务器无响应");
			}
		});
	}

}
