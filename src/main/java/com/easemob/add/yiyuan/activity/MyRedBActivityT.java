/*
 * Lists the user's red packets of the kind requested with type=2 from wo_hongbao, in a
 * pull-to-refresh list with paging. Pulling down clears listData, resets pager to 1 and reloads.
 * Pulling up increments pager and appends the next page's items. Each item becomes a map with the
 * same eight string keys as in MyRedBActivityO, shown by MyRedBTAdapter.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;
import android.widget.ListView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.MyRedBTAdapter;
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

public class MyRedBActivityT extends BaseActivity {
	private PullToRefreshListView mrba_list;
	private ArrayList<HashMap<String, String>> listData;
	private MyRedBTAdapter myRedBTAdapter;
	/**
	 * Page number sent as p. For example, the first load and one pull-up request p=1 then p=2.
	 */
	private int pager = 1;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.my_red_b_activity_t);
		findid();
		listData = new ArrayList<HashMap<String, String>>();
		myRedBTAdapter = new MyRedBTAdapter(listData, MyRedBActivityT.this);
		mrba_list.setAdapter(myRedBTAdapter);
		wo_hongbao();
	}

	private void findid() {
		mrba_list = (PullToRefreshListView) findViewById(R.id.mrba_list);
		// Enables both pull directions, so the pull-down and pull-up handlers can both fire.
		mrba_list.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void regUIEvent() {
		mrba_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Emptying the rows before resetting pager keeps page 1 from being appended after
				// stale pages.
				if (listData != null) {
					listData.clear();
					myRedBTAdapter.notifyDataSetChanged();
				}
				pager = 1;
				wo_hongbao();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pager += 1;
				wo_hongbao();

			}
		});
	}

	private void wo_hongbao() {
		String url = StringTools.urlString()
				+ "wo_hongbao?uid="
				+ APPContext.getInstance().getPreferences("uid") + "&p=" + pager
				+ "&type=2";
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				// A missing reply only stops the indicator and leaves the current rows as they
				// were.
				if (object == null) {
					mrba_list.onRefreshComplete();
					return;
				}
				// Success needs result exactly "1" with no trimming. Otherwise the server's msg is
				// shown.
				if (object.optString("result").equals("1")) {
					JSONObject data = object.optJSONObject("data");
					JSONArray list = data.optJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject json = list.optJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("id", json.optString("id"));
						map.put("title", json.optString("title"));
						map.put("worth", json.optString("worth"));
						map.put("force_time", json.optString("force_time"));
						map.put("end_time", json.optString("end_time"));
						map.put("image", json.optString("image"));
						map.put("used", json.optString("used"));
						map.put("employs", json.optString("employs"));
						listData.add(map);
					}

					// 刷新listview
					if (listData.size() > 0) {
						myRedBTAdapter.notifyDataSetChanged();
					}

					// An empty page in a successful reply triggers the no-more-data toast. Pager
					// is not decremented.
					if (list.toString().equals("[]")) {
						showToatWithShort("没有数据了");
					}

				} else {
					showToatWithShort(object.optString("msg"));

				}
				// Reached on both success and failure, ending the refresh animation.
				mrba_list.onRefreshComplete();
			}
		});
	}

}
