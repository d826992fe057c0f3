/*
 * Shows the user's feedback messages from kefu_fankui in a pull-to-refresh list, and opens a
 * tapped one through kefu_fankui_info in ActivityShowUrl. The request carries the page number and
 * the stored uid. Pulling down clears list, resets pager to 1 and reloads. Pulling up increments
 * pager and appends the next page. Each item becomes a map of img, content, uid, id, time and
 * title, and a new adapter over list is attached after any load that leaves rows.
 */
package com.easemob.add.yiyuan.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.yiyuan.adapter.NewsMessageAdapter;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrira.raldanex.tool.APPContext;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsMessageActivity extends BaseActivity {

	private NewsMessageAdapter newsMessageAdapter;
	/**
	 * Rows read by the click handler and the adapter, and filled only in the kefu_fankui callback.
	 */
	private ArrayList<HashMap<String, String>> list;
	private PullToRefreshListView lv_news_message;
	/**
	 * Page number sent as p. It resets to 1 on pull-down and grows by one per pull-up.
	 */
	private int pager = 1;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_news_message);
		findid();
		kefu_fankui();
		list = new ArrayList<HashMap<String, String>>();
	}

	@Override
	public void regUIEvent() {
		lv_news_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position minus one indexes list, so position 1 maps to list item 0 and its id.
				String gg = StringTools.urlString()
						+ "kefu_fankui_info?id="
						+ list.get(arg2 - 1).get("id");
				Intent intent = new Intent(NewsMessageActivity.this,
						ActivityShowUrl.class).putExtra("name", "最新消息")
						.putExtra("url", gg);
				startActivity(intent);
			}
		});
		lv_news_message.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				list.clear();
				// The adapter is null until a load brings rows, so the check avoids notifying
				// before one exists.
				if (newsMessageAdapter != null) {
					newsMessageAdapter.notifyDataSetChanged();
				}
				pager = 1;
				kefu_fankui();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pager += 1;
				kefu_fankui();
			}
		});

	}

	private void findid() {
		lv_news_message = (PullToRefreshListView) findViewById(R.id.lv_news_message);
		lv_news_message.setMode(PullToRefreshBase.Mode.BOTH);
	}

	private void kefu_fankui() {
		
		showProgressDialog("正在加载...", true);
		// Unlike the announcement request, this one adds the uid from preferences, so the list is
		// per user.
		String url = StringTools.urlString()
				+ "kefu_fankui?" + "p=" + pager + "&uid="
				+ APPContext.getInstance().getPreferences("uid");
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				// The refresh indicator ends before the null check, so it stops on every reply.
				// The dialog is closed on each branch.
				lv_news_message.onRefreshComplete();
				if (object == null) {
					dimissProgressDialog();
					return;
				}
				if (object.optString("result").equals("1")) {
					dimissProgressDialog();
					JSONObject data = object.optJSONObject("data");
					JSONArray list1 = data.optJSONArray("list");
					for (int i = 0; i < list1.length(); i++) {
						JSONObject json = list1.optJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("img", json.optString("img"));
						map.put("content", json.optString("content"));
						map.put("uid", json.optString("uid"));
						map.put("id", json.optString("id"));
						map.put("time", json.optString("time"));
						map.put("title", json.optString("title"));
						list.add(map);
					}
					// Builds and attaches a new adapter each time rows exist. The notify after
					// setAdapter asks it to redraw.
					if (list.size() > 0) {
						newsMessageAdapter = new NewsMessageAdapter(list,
								NewsMessageActivity.this);
						lv_news_message.setAdapter(newsMessageAdapter);
						newsMessageAdapter.notifyDataSetChanged();
					}
				} else {
					dimissProgressDialog();
					// On failure the server's msg is shown, and rows already loaded stay in place.
					showToatWithShort(object.optString("msg"));
				}
			}
		});
	}

}
