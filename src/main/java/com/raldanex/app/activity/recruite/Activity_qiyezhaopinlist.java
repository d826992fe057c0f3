/*
 * Lists job entries from the job_list endpoint for the category in the "feilei" extra, filtered by
 * a job type picked with four radio buttons, with pull-to-refresh paging. initUI binds views, sets
 * the title and requests a first page. regUIEvent then creates the adapter over data and wires the
 * buttons, paging and item clicks. Every request goes through getdate, which sends page, feilei
 * and type and fills data from the reply.
 */
package com.raldanex.app.activity.recruite;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.adpter.Qiyezhaopinadpter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_qiyezhaopinlist extends MyBaseActivity implements View.OnClickListener {
	private PullToRefreshListView categoryList;// listview,刷新控件
	private Qiyezhaopinadpter ad;
	private RadioButton tv_huxing, tv_quanb, tv_jiage, tv_sxi;// 四个控件
	private TextView tv_right;// 头部标签
	// ----------------------没有网络
	private LinearLayout nonetLayout;// 没有网络
	/**
	 * Job-type filter sent with each request; the empty string means all types, and onClick sets
	 * it from the chosen button.
	 */
	String type;
	private String feilei;// 判断哪里点击过来的
	/**
	 * When "1", the title is fixed to 个人求职 and the 发布求职 button is shown; any other value,
	 * including a missing extra, uses feilei as the title.
	 */
	private String flage;// 判断是不是从个人求职

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_qiyezhaopinlist);
		// 没有网络的时候显示刷新
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this))
			nonetLayout.setVisibility(1);
		categoryList = (PullToRefreshListView) findViewById(R.id.listView1);
		tv_right = getTextView(R.id.tv_right);
		tv_jiage = (RadioButton) findViewById(R.id.tv_jiage);
		tv_quanb = (RadioButton) findViewById(R.id.tv_quanb);
		tv_huxing = (RadioButton) findViewById(R.id.tv_huxing);
		tv_sxi = (RadioButton) findViewById(R.id.tv_sxi);
		tv_quanb.setChecked(true);// 设置首次进入全部数据
		hideRightImg();
		feilei = getIntent().getStringExtra("feilei");
		type = getIntent().getStringExtra("type");
		// --------默认全部
		type = "";
		flage = getIntent().getStringExtra("flage");
		if ("1".equals(flage)) {
			setTitle("个人求职");
			tv_right.setVisibility(View.VISIBLE);
			tv_right.setText("发布求职");
		} else
			setTitle(feilei);
		// 刷新
		categoryList.setMode(PullToRefreshBase.Mode.BOTH);
		// 显示文字设置
		categoryList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		categoryList.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		categoryList.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		// The response arrives after this method returns; its callback needs ad, which regUIEvent
		// assigns, as shuaxin shows by calling it right after initUI.
		getdate(true);
	}

	@Override
	public void regUIEvent() {
		tv_quanb.setOnClickListener(this);
		tv_huxing.setOnClickListener(this);
		tv_jiage.setOnClickListener(this);
		tv_sxi.setOnClickListener(this);
		tv_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_qiyezhaopinlist.this, Activity_submitresume.class);
				startActivity(intent);
			}
		});

		ad = new Qiyezhaopinadpter(getApplicationContext(), data);
		categoryList.setAdapter(ad);
		categoryList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 下拉
				page = 1;
				getdate(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉
				page++;
				getdate(false);
			}
		});

		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// PullToRefreshListView puts its refresh header at position 0 of the inner list,
				// so the first row arrives as position 1 and maps to data index 0.
				Map<String, String> map = data.get(position - 1);
				startActivity(new Intent(Activity_qiyezhaopinlist.this, Activity_personalqiuzhidt.class).putExtra("zid", data.get(position - 1).get("zid")).putExtra("feilei", feilei)
						.putExtra("jid", map.get("jid")));
			}
		});
	}

	private ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	private int page = 1;// 当前页码
	private boolean issend_price = false;

	private void getdate(final boolean isclear) {
		showProgressDialog("正在加载数据", true);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");
		map.put("fenlei", feilei);
		map.put("type", type);
		aq.ajax(APPContext.raldanexURL + "job_list", map, JSONObject.class, new AjaxCallback<JSONObject>() {
			public void callback(String url, JSONObject json, AjaxStatus status) {
				categoryList.onRefreshComplete();// 刷新控件数据更新动画消失
				dimissProgressDialog();
				Log.e("json------------", String.valueOf(json));
				if (status.getCode() == 200) {
					try {
						// Rows are read only when the reply's status is "1"; getString throws if
						// the key is absent, and the catch then leaves data as it was.
						if (json.getString("status").equals("1")) {
							JSONArray array = json.optJSONArray("list");
							if (isclear) {
								data.clear();
							}
							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonObject = array.optJSONObject(i);
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("title", jsonObject.optString("title"));
								map.put("phone", jsonObject.optString("phone"));
								map.put("sex", jsonObject.optString("sex"));
								map.put("jid", jsonObject.optString("jid"));
								data.add(map);
							}
							ad.notifyDataSetChanged();
							// Counts all loaded rows, so the toast appears only when the list is
							// empty after this response.
							if (data.size() == 0) {
								showToatWithShort("已加载全部数据！");
							}
						}
					} catch (JSONException e) {

						e.printStackTrace();
					}

				} else
					showToatWithShort("服务器无响应");
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Any filter change restarts at page 1 and asks for a cleared list.
		page = 1;
		switch (v.getId()) {
		case R.id.tv_quanb:
			type = "";
			getdate(true);
			ad.notifyDataSetChanged();
			break;
		case R.id.tv_huxing:
			type = "全职";
			getdate(true);
			ad.notifyDataSetChanged();
			break;
		// For 兼职 and 临时工 the old rows are cleared right after the request is sent, so the list is
		// empty until the reply arrives; for 全部 and 全职 the previous rows stay visible until the
		// callback clears them.
		case R.id.tv_jiage:
			type = "兼职";
			getdate(true);
			data.clear();
			ad.notifyDataSetChanged();
			break;
		case R.id.tv_sxi:
			type = "临时工";
			getdate(true);
			data.clear();
			ad.notifyDataSetChanged();
			break;

		default:
			break;
		}

	}

	/**
	 * 刷新数据
	 * 
	 * @param view
	 */
	public void shuaxin(View view) {
		// Rebuilds only when a network is available; otherwise the no-network layout stays as it
		// is.
		if (NetUtil.CheckNetworkAvailable(this)) {
			// 没有网络的时候显示刷新
			nonetLayout.setVisibility(View.GONE);
			initUI();
			regUIEvent();
		}
	}
}
