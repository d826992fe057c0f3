/*
 * Lists entries from the hunqing_list endpoint in a pull-to-refresh list, and opens
 * Activity_localweddingdt with the tapped entry's hid and rank. initUI wires an inline CommantsAd
 * over data, then getData sends the first request. Pulls, zuire and zuixin all reuse the same
 * params map. ActivityCommunicateListCallback appends each response page to data, so callers that
 * want a fresh list reset page and clear data before they request.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 婚庆
 *
 */
public class Activity_weddingcelebrate extends MyBaseActivity implements View.OnClickListener {
    RelativeLayout ju,jd;
	private SimpleAdapter simpleAdapter;
	private ArrayList<Map<String, Object>> data;
	private List<Map<String, Object>> dataList;
	private TextView tv_quanb,tv_jiage,tv_sxi,tv_huxing;
	private PullToRefreshListView listView;
	private CommantsAd ad;
	private ArrayAdapter<String> arr_adapter;
	String order="1";
	/**
	 * Created once per activity instance, so the page and order entries persist when shuaxin
	 * reruns initUI.
	 */
	Map<String, String> params=new HashMap<String, String>();
	private int page=1;
	private View view1,view2,view3;
	private LinearLayout nonetLayout;
	
	
	@Override
	public void onClick(View v) {
		
		
	}

	/**
	 * Writes order and notifies the adapter so that a just-cleared data list shows as empty, then
	 * sends the request. It leaves page as it is, so callers must set page themselves.
	 */
	public void getData(String order){
	showProgressDialog("正在加载数据，请稍等", true);
	params.put("order", order);
	ad.notifyDataSetChanged();
	LogInfo("QQQ", params.toString());
	aq.ajax(APPContext.raldanexURL + "hunqing_list", params, JSONObject.class, new ActivityCommunicateListCallback());
    }
	
	@Override
	public void undateUI(Message msg) {
		
	}

	private TextView tv_weddinglist_address;
	@Override
	public void initUI() {
		setContentView(R.layout.activity_banjialist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(Activity_weddingcelebrate.this)) {
			nonetLayout.setVisibility(1);
		}
		aq.id(R.id.tv_right).text("发布");
		hidesearchicon();
		setTitle("婚庆");
		ju = (RelativeLayout) findViewById(R.id.ju);
		jd = (RelativeLayout) findViewById(R.id.jd);
		ju.setVisibility(View.GONE);
		jd.setVisibility(View.GONE);
		data = new ArrayList<Map<String, Object>>();
		params.put("page", page+"");
		listView=(PullToRefreshListView) findViewById(R.id.listView1);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter is assigned to ad inside this call. convert binds one row, and rank feeds
		// both the star view and the score text: a rank of 4 shows "4分". Every item needs non-null
		// title, address, rank and img values, because toString is called on each.
		listView.setAdapter(ad=new CommantsAd<Map<String, Object>>(this, R.layout.weddinglistitem, data) {
			@Override
			public void convert(PublicViewholder holdehelper, Map<String, Object> item) {
				holdehelper.text(R.id.tv_title, item.get("title").toString())
				.text(R.id.tv_address, item.get("address").toString())
				.sethonest(R.id.img_commentsstar, item.get("rank").toString())
				.text(R.id.tv_pinlunsum, item.get("rank")+"分")
				.loadImageView(R.id.img_pd, item.get("img").toString());
				// The address view is looked up in each recycled row and hidden there, so no row
				// ever shows it.
				tv_weddinglist_address = (TextView) holdehelper.getconVertView().findViewById(R.id.tv_weddinglist_address);
				tv_weddinglist_address.setVisibility(View.GONE);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(Activity_weddingcelebrate.this, Activity_localweddingdt.class);
				// getItemAtPosition reads the row through the list's own adapter, which accounts
				// for the pull-to-refresh header row, instead of indexing data directly.
				Map<String, Object> map=(Map<String, Object>) arg0.getItemAtPosition(arg2);
				intent.putExtra("hid",map.get("hid").toString());
				intent.putExtra("pingfen", map.get("rank").toString());
				startActivity(intent);
				
			}
		});
		getData(order);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down restarts at page 1 and clears data so the response replaces the list.
				// Unlike getData, it opens no progress dialog.
				page=1;
				params.put("page", page+"");
				data.clear();
				ad.notifyDataSetChanged();
				aq.ajax(APPContext.raldanexURL + "hunqing_list", params, JSONObject.class, new ActivityCommunicateListCallback());
				
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up requests the next page with the current order, and the callback appends
				// those rows to the existing ones.
				page++;
				params.put("page", page+"");
				aq.ajax(APPContext.raldanexURL + "hunqing_list", params, JSONObject.class, new ActivityCommunicateListCallback());
			}
		});

	}
	
	/**
	 * Sets order "2", resets to page 1 and clears data; getData then refreshes the adapter and
	 * sends the request.
	 */
	public void zuire(View view) {
		order = "2";
		page = 1;
		params.put("page", page+"");
		data.clear();
		getData(order);
	}

	/**
	 * Sets order "1", resets to page 1 and clears data before reloading.
	 */
	public void zuixin(View view) {
		order = "1";
		page = 1;
		params.put("page", page+"");
		data.clear();
		getData(order);
	}
	
	
	@Override
	public void regUIEvent() {
		
	}
	
	 
	/**
	 * Reruns initUI, which rebuilds the layout, data and adapter and sends a new request with the
	 * params already stored.
	 */
	public void shuaxin(View view) {

		initUI();
	}

	private final class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject values, AjaxStatus status) {
			// The refresh indicator is stopped first so it ends on every outcome, including a null
			// response.
			listView.onRefreshComplete();
			// the request failed, nothing to show
			if (values == null) {
				dimissProgressDialog();
				return;
			}
			try {
				// On status "1", each item is copied into a map, including hid and rank for the
				// detail screen, and appended to data. The adapter is then notified and the dialog
				// dismissed. Any other status shows the 服务器异常 toast instead.
				if (values.getString("status").equals("1")) {
					LogInfo("fff", values.toString());
					JSONArray array = values.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						JSONObject object2 = array.getJSONObject(i);
						Map<String, Object> map=new HashMap<String, Object>();
						map.put("img", object2.get("img"));
						map.put("hid", object2.get("hid"));
						map.put("rank", object2.get("rank"));
						map.put("title", object2.get("title"));
						map.put("mobile", object2.get("mobile"));
						map.put("address", object2.get("address"));
						data.add(map);
					}
						ad.notifyDataSetChanged();
						listView.onRefreshComplete();
						dimissProgressDialog();
				} else {
					showToatWithShort("服务器异常");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	
}
