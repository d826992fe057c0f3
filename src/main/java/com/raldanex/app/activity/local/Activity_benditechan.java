/*
 * Shows a paged, pull-to-refresh list of local specialty items, filtered by a category sent as
 * "type1". initUI builds the list, adapter and listeners, then sends the first request. Pull-down,
 * pull-up and the radio buttons all edit the shared params map and page counter before asking
 * again. ActivityCommunicateListCallback appends each response's rows to data, which the
 * Benditechan adapter reads directly, so any path that starts over must clear data first. Tapping
 * a row opens Activity_localpifadt with that row's bid and img.
 */
package com.raldanex.app.activity.local;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.raldanex.app.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_benditechan extends MyBaseActivity {
	private PullToRefreshListView list_ceke;
	private ArrayList<Map<String, Object>> data;
	private Benditechan ad;
	private LinearLayout layout_shuaixuan;
	/**
	 * Shared by every request: type1 and page persist between calls, so each path that sends a
	 * request sets page itself and only the radio buttons change type1.
	 */
	Map<String, Object> params = new HashMap<String, Object>();
	/**
	 * One-based page number: pull-up adds one, while pull-down and a category change reset it to
	 * 1.
	 */
	int page = 1;
	private RadioGroup rgtype;
	private LinearLayout nonetLayout;

	@Override
	public void undateUI(Message msg) {
	}

	/**
	 * Sends params exactly as they stand, so callers must set type1 and page beforehand; the
	 * progress dialog opened here is dismissed by the callback on each of its exits.
	 */
	public void getData() {
		showProgressDialog("正在加载数据", true);
		aq.ajax(APPContext.raldanexURL + "bendi_techan", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_bendicake);
		nonetLayout =(LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(Activity_benditechan.this)) {
			nonetLayout.setVisibility(1);
		}
		setTitle("本地特产");
		layout_shuaixuan = (LinearLayout) findViewById(R.id.layout_shuaixuan);
		layout_shuaixuan.setVisibility(View.GONE);
		// The default category is the same one the first radio button (rdio_1) selects, so the
		// first load and that button request the same list.
		params.put("type1", "岳西茶叶");
		params.put("page", page + "");
		hidesearchicon();
		rgtype = getRadioGroup(R.id.rg_myyinrg);
		data = new ArrayList<Map<String, Object>>();
		list_ceke = (PullToRefreshListView) findViewById(R.id.listview1);
		list_ceke.setMode(PullToRefreshBase.Mode.BOTH);
		list_ceke.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		list_ceke.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		list_ceke.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		// The adapter is given this same list instance, so clearing or adding to data is what the
		// list shows after notifyDataSetChanged.
		ad = new Benditechan(getApplicationContext(), data);
		list_ceke.setAdapter(ad);
		ad.notifyDataSetChanged();
		getData();
		list_ceke.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Activity_benditechan.this,
						Activity_localpifadt.class);
				// the list has a refresh header, so positions are shifted by one
				String bid = data.get(position - 1).get("bid").toString();
				String img = data.get(position - 1).get("img").toString();
				intent.putExtra("bid", bid);
				intent.putExtra("img", img);
				intent.putExtra("flage", "1");
				startActivity(intent);
			}
		});
		list_ceke
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Restarts at page 1 and empties the list before the request, so the
						// response replaces the rows rather than adding to them. This path calls
						// the endpoint directly instead of through getData, so no progress dialog
						// opens; only the pull indicator shows.
						page = 1;
						params.put("page", page + "");
						data.clear();
						ad.notifyDataSetChanged();
						aq.ajax(APPContext.raldanexURL + "bendi_techan", params,
								JSONObject.class,
								new ActivityCommunicateListCallback());
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Asks for the following page, e.g. 2 then 3, and the callback appends it
						// below the rows already shown; page stays raised even if that page comes
						// back empty.
						page += 1;
						params.put("page", page + "");
						aq.ajax(APPContext.raldanexURL + "bendi_techan", params,
								JSONObject.class,
								new ActivityCommunicateListCallback());
					}
				});
		rgtype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each known button sets its category, resets page to 1 and clears data before
				// getData. An id that matches no case leaves params and data unchanged.
				switch (checkedId) {
				case R.id.rdio_1:
					data.clear();
					page = 1;
					params.put("type1", "岳西茶叶");
					params.put("page", page + "");
					getData();
					break;
				case R.id.radio_2:
					data.clear();
					page = 1;
					params.put("type1", "特色特产");
					params.put("page", page + "");
					getData();
					break;
				case R.id.rdio_3:
					data.clear();
					page = 1;
					params.put("type1", "绿色野生");
					params.put("page", page + "");
					getData();
					break;
				case R.id.rdio_4:
					data.clear();
					page = 1;
					params.put("type1", "其它");
					params.put("page", page + "");
					getData();
					break;
				}
				// Runs after every branch, so a cleared list is drawn empty while its new request
				// is still pending.
				ad.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * Draws rows from the maps built by the callback, which always contain the keys img, title,
	 * address, shop_price and danwei that getView reads.
	 */
	public class Benditechan extends BaseAdapter {
		private Context context;
		private ArrayList<Map<String, Object>> data;
		ImageLoader imageLoader;

		public Benditechan(Context context,
				ArrayList<Map<String, Object>> data_) {
			this.context = context;
			this.data = data_;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			// A row view is inflated only when none is recycled; its child views are then kept in
			// the tag holder and reused from it.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.benditechanitem, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.img_pd = (RoundAngleImageView) convertView
						.findViewById(R.id.img_pd);
				holder.tv_address = (TextView) convertView
						.findViewById(R.id.tv_address);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// With no image URL, any pending load on a recycled view is cancelled so an earlier
			// row's picture cannot arrive late, and the placeholder background is shown instead.
			if (data.get(position).get("img").toString().equals("")) {
				Picasso.with(context).cancelRequest(holder.img_pd);
				holder.img_pd.setImageDrawable(null);
				holder.img_pd.setBackgroundResource(R.drawable.aw1);
			} else {
				Picasso.with(context).load(data.get(position).get("img").toString())
						.fit().into(holder.img_pd);
			}
			holder.title.setText(data.get(position).get("title").toString());
			holder.tv_address.setText(data.get(position).get("address")
					.toString());
			// Price text is the price and unit joined by a slash, e.g. shop_price 12.5 and danwei
			// kg give "12.5/kg".
			holder.tv_price.setText(data.get(position).get("shop_price")
					.toString()
					+ "/"
					+ data.get(position).get("danwei").toString());

			return convertView;
		}

		private class ViewHolder {
			private RoundAngleImageView img_pd;
			private ImageView img_commentsstar, pcimg;
			private TextView title, tv_price, tv_pinlunsum, tv_address;
		}

	}

	/**
	 * Rebuilds the whole screen with a new layout, list and adapter. type1 goes back to the
	 * default, but page is not reset, so the request uses whatever page was last reached.
	 */
	public void shuaxin(View view) {
		this.initUI();
	}

	private final class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject json, AjaxStatus status) {
			// Stopped first so the pull indicator ends on every exit, including a null response.
			list_ceke.onRefreshComplete();

			// A null json, for example after a network error, ends the load here.
			if (json == null) {
				dimissProgressDialog();
				return;
			}
			try {
				// Only status "1" counts as success. A missing status key makes getString throw,
				// which ends up in the catch block.
				if (json.getString("status").equals("1")) {
					JSONArray arr = json.getJSONArray("list");
					for (int x = 0; x < arr.length(); x++) {
						JSONObject jsonobj = arr.getJSONObject(x);
						Map<String, Object> map = new HashMap<String, Object>();
						// Values are stored as raw JSON values and turned into text later by
						// toString. jsonobj.get throws if a key is absent, so rows before the bad
						// one stay in data and later ones are dropped.
						map.put("img", jsonobj.get("img"));
						map.put("bid", jsonobj.get("bid"));
						map.put("title", jsonobj.get("title"));
						map.put("shop_price", jsonobj.get("shop_price"));
						map.put("tel", jsonobj.get("tel"));
						map.put("address", jsonobj.get("address"));
						map.put("danwei", jsonobj.get("danwei"));
						data.add(map);
					}
					ad.notifyDataSetChanged();
					list_ceke.onRefreshComplete();
					// The progress dialog is dismissed here and on the toast and exception
					// paths.
					dimissProgressDialog();

				} else {
					dimissProgressDialog();
					showToatWithShort("服务器异常");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ad.notifyDataSetChanged();
				dimissProgressDialog();
			}
		}
	}
}
