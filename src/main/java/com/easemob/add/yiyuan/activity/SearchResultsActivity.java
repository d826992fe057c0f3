/*
 * Runs a product search against the server and shows the matches in a pull-to-refresh grid. On
 * start it searches with the "screen" value passed in the launching intent. Tapping the
 * cancel-search text searches again with whatever is typed in the search box. Both paths go
 * through sousuo, which builds the request, shows a progress dialog and, on a successful reply,
 * refills the shared list and installs a fresh adapter over it.
 */
package com.easemob.add.yiyuan.activity;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.SearchResultsAdapter;
import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultsActivity extends BaseActivity {
	private PullToRefreshGridView lv_asr_sp;
	private EditText edt_hot_search;
	private TextView tv_cancel_search;
	/**
	 * Page number appended to the query; nothing in this class changes it, so every request asks
	 * for page 1.
	 */
	int pager = 1;

	private ArrayList<HashMap<String, String>> list;

	/**
	 * Marker meaning "search by the intent's screen extra"; sousuo compares its argument against
	 * it to pick where the query text comes from.
	 */
	private String bss = "1";

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_search_results);
		findid();
		list = new ArrayList<>();
		// Passing bss makes the first search use the intent extra rather than the still-empty
		// search box.
		sousuo(bss);
	}

	private void findid() {
		lv_asr_sp = (PullToRefreshGridView) findViewById(R.id.lv_asr_sp);
		edt_hot_search = (EditText) findViewById(R.id.edt_hot_search);
		tv_cancel_search = (TextView) findViewById(R.id.tv_cancel_search);
	}

	@Override
	public void regUIEvent() {
		tv_cancel_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "2" selects the typed search-box text as the query.
				sousuo("2");
			}
		});
	}

	/**
	 * Picks the query source from bs: "1" uses the intent extra as is, "2" uses the box text run
	 * through Uri.encode, so typing "a b" sends "a%20b". Any other value leaves url null.
	 */
	private void sousuo(String bs) {
		String url = null;
		if (bss.equals(bs)) {
			url = StringTools.urlString() + "sousuo?" + "screen="
					+ getIntent().getStringExtra("screen") + "&p" + pager;
		} else {
			if ("2".equals(bs)) {
				url = StringTools.urlString() + "sousuo?" + "screen="
						+ Uri.encode(edt_hot_search.getText().toString()) + "&p" + pager;

			}
		}
		showProgressDialog("正在加载……", true);
		// Stops any running pull-to-refresh indicator before the new request starts.
		lv_asr_sp.onRefreshComplete();
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// Dismissed first so the dialog closes on every reply, including a null one.
				dimissProgressDialog();
				try {
					if (json != null) {
						// Any result other than "1" shows a failure toast, while a null reply
						// shows nothing.
						if (json.optString("result").trim().equals("1")) {
							// A new search from this screen replaces the results shown.
							list.clear();
							// A missing "data" object throws NullPointerException here, which the
							// empty catch swallows, so the previous results stay on screen.
							JSONArray array = json.optJSONObject("data")
									.optJSONArray("list");
							for (int i = 0; i < array.length(); i++) {
								// Each item becomes a string map under the keys the adapter reads;
								// a missing field becomes an empty string through optString.
								HashMap<String, String> hashMap = new HashMap<String, String>();
								JSONObject object = array.optJSONObject(i);
								hashMap.put("id", object.optString("id"));
								hashMap.put("title", object.optString("title"));
								hashMap.put("zongrenshu",
										object.optString("zongrenshu"));
								hashMap.put("canyurenshu",
										object.optString("canyurenshu"));
								hashMap.put("shenyurenshu",
										object.optString("shenyurenshu"));
								hashMap.put("qishu", object.optString("qishu"));
								hashMap.put("thumb", object.optString("thumb"));
								hashMap.put("money", object.optString("money"));
								list.add(hashMap);
							}
							// A new adapter is built over the same list on every successful
							// search; its item callback does nothing.
							SearchResultsAdapter adapter = new SearchResultsAdapter(
									list, SearchResultsActivity.this,
									new Userrechargecall() {

										@Override
										public void call(int position) {

										}
									});
							lv_asr_sp.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						} else {
							showToatWithShort("加载失败,请重试。");
						}
					}
				} catch (Exception e) {
				}
			}
		});
	}

}
