/*
 * Shows announcements from gonggao_list in a pull-to-refresh list, and opens a tapped one in
 * ActivityShowUrl with its gonggao_info URL. Rows live in list, and pager selects the page.
 * Pulling down clears the rows and resets pager to 1, while pulling up raises it by one. No uid is
 * sent. After each successful load that leaves rows, a new NewsGGAdapter over the same list is
 * attached.
 */
package com.easemob.add.yiyuan.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.yiyuan.adapter.NewsGGAdapter;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsGGActivity extends BaseActivity {

	private PullToRefreshListView lv_news_gg;
	/**
	 * Backing rows, read by the click handler by position and by each adapter built in
	 * gonggao_list.
	 */
	private ArrayList<HashMap<String, String>> list;
	private NewsGGAdapter ggAdapter;
	/**
	 * Page number sent as p, shared by both refresh handlers and the loader.
	 */
	private int pager = 1;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_newsgg);
		findid();
		list = new ArrayList<HashMap<String, String>>();
		gonggao_list();
	}

	private void findid() {
		lv_news_gg = (PullToRefreshListView) findViewById(R.id.lv_news_gg);
		lv_news_gg.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void regUIEvent() {
		lv_news_gg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The clicked position is reduced by one before indexing list. For example,
				// position 1 opens the first loaded item, whose id is passed to gonggao_info.
				String gg = StringTools.urlString()+"gonggao_info?id="+list.get(arg2-1).get("id");
				Intent intent = new Intent(NewsGGActivity.this,
						ActivityShowUrl.class)
						.putExtra("name", "最新公告").putExtra("url", gg);
				startActivity(intent);
			}
		});
		lv_news_gg.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				list.clear();
				// ggAdapter stays null until a load returns rows, hence the check.
				if (ggAdapter != null) {
					ggAdapter.notifyDataSetChanged();
				}
				pager = 1;
				gonggao_list();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pager += 1;
				gonggao_list();
			}
		});

	}

	private void gonggao_list() {
		
		showProgressDialog("正在加载...", true);
		String url = StringTools.urlString() + "gonggao_list?"+"p="+pager;
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				// The refresh indicator stops first on every reply. The progress dialog is then
				// dismissed separately on each branch.
				lv_news_gg.onRefreshComplete();
				if (object == null) {
					dimissProgressDialog();
					return;
				}
				// Only a result of "1" is parsed. Any other value shows the server's msg text.
				if (object.optString("result").equals("1")) {
					dimissProgressDialog();
					JSONObject data = object.optJSONObject("data");
					JSONArray list1 = data.optJSONArray("list");
					for (int i = 0; i < list1.length(); i++) {
						JSONObject json = list1.optJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("id", json.optString("id"));
						map.put("title", json.optString("title"));
						map.put("content", json.optString("content"));
						map.put("time", json.optString("time"));
						map.put("img", json.optString("img"));
						list.add(map);
					}

					// A fresh adapter is built and set on each load that leaves rows, rather than
					// notifying the old one. With zero rows nothing is attached.
					if (list.size() > 0) {
						ggAdapter = new NewsGGAdapter(list, NewsGGActivity.this);
						lv_news_gg.setAdapter(ggAdapter);
					}

				} else {
					dimissProgressDialog();
					showToatWithShort(object.optString("msg"));
				}
			}
		});

	}

}
