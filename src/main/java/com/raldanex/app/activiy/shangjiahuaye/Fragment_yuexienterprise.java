/*
 * Shows a pull-to-refresh list of enterprises that it loads page by page from the server's
 * "enterprise_list" endpoint, and opens a detail screen for the row the user taps.
 * onActivityCreated wires up the list view, the adapter and the shared row list, then sends the
 * first request. Each pull either resets the page number held in the params map or moves it
 * forward, then sends the same request. Every response goes through
 * ActivityCommunicateListCallback, which hides the progress dialog, ends the refresh animation and
 * appends parsed rows to the list that the inner adapter reads directly.
 */
package com.raldanex.app.activiy.shangjiahuaye;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.dialog.AppProgressDialog;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldanex.app.activity.tourist.Activity_travalhouse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_yuexienterprise extends Fragment {
	/**
	 * Rows shared by reference with the adapter, so adding or clearing here and then calling
	 * notifyDataSetChanged updates the screen. Each row maps the keys img, eid, title, name and
	 * address to strings.
	 */
	List<Map<String, Object>> data;
	/**
	 * Holds the row being built inside the callback; a fresh map is created for each array
	 * element, so every list entry is a distinct object.
	 */
	HashMap<String, Object> buildingInfoHashMap;
	YuexienterpriseAd ad;
	PullToRefreshListView list_enterprise;
	AQuery aq;
	/**
	 * Request parameters reused by every call; only "page" is ever put into it, so the first
	 * request from loaddata carries no page value.
	 */
	private Map<String, Object> params;
	/**
	 * Static, so one dialog instance is shared while this fragment's view exists; it is released
	 * when the view is destroyed, so a later instance creates its own.
	 */
	protected static AppProgressDialog pd;
	/**
	 * Current page: set to 1 on pull-down and raised by one on each pull-up, so two pull-ups from
	 * the start send "2" and then "3".
	 */
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.yuexienterprise, container,false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The list is found through the activity, which works here because onActivityCreated runs
		// after the layout from onCreateView is attached.
		list_enterprise = (PullToRefreshListView) getActivity().findViewById(R.id.listView1);
		aq = new AQuery(getActivity());
		params = new HashMap<String, Object>();
		data = new ArrayList<Map<String, Object>>();
		ad = new YuexienterpriseAd(getActivity(), data);
		list_enterprise.setAdapter(ad);
		loaddata();//加载数据
		// 下拉方向模式
		list_enterprise.setMode(PullToRefreshBase.Mode.BOTH);

		// Mode BOTH lets the user pull from either end, which triggers the two refresh callbacks
		// below.
		list_enterprise.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		list_enterprise.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		list_enterprise.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");
		//listview刷新监听
		list_enterprise.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// 下拉刷新
					page = 1;
					params.put("page", page+"");
					// Clearing and notifying before the request empties the screen at once, so the
					// page 1 rows that arrive in the callback replace the old rows instead of
					// extending them.
					data.clear();
					ad.notifyDataSetChanged();
					showProgressDialog(getActivity(), "数据正在加载，请稍等",
							false);
					aq.ajax(APPContext.raldanexURL + "enterprise_list", params,
							JSONObject.class, new ActivityCommunicateListCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// 上拉加载
					page += 1;
					// The page number is sent as a string, so page 3 goes out as "3".
					params.put("page", page + "");
					showProgressDialog(getActivity(), "数据正在加载，请稍等",
							false);
					aq.ajax(APPContext.raldanexURL + "enterprise_list", params,
							JSONObject.class, new ActivityCommunicateListCallback());
			}
		});

		list_enterprise.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 列表头部的刷新视图也占位置，需减去
				Map<String, Object> item = data.get(position - ((ListView) parent).getHeaderViewsCount());
				Intent intent = new Intent(getActivity(),
						Activity_travalhouse.class);
				// The callback always stores eid as a string, so toString passes that id to
				// Activity_travalhouse under "eid".
				intent.putExtra("eid", item.get("eid").toString());
				startActivity(intent);
			}
		});
	}

	/**
	 * Creates the shared dialog the first time it is needed, using the given activity and a fixed
	 * layout. It then sets the message and shows the dialog only if it is not already showing, so
	 * overlapping requests display a single dialog.
	 */
	public void showProgressDialog(Activity activity, String message,
			boolean isCancelable) {
		if (pd == null) {
			pd = new AppProgressDialog(activity,
					R.layout.customprogressdialog, R.id.id_tv_loadingmsg);
			pd.setCanceledOnTouchOutside(false);
			pd.getWindow().setGravity(Gravity.CENTER);
		}
		if (pd != null && !pd.isShowing()) {
			pd.setCancelable(isCancelable);
			pd.setMessage(message);
			pd.show();
		}

	}

	/**
	 * Hides the dialog if it is showing; the instance is kept for reuse until onDestroyView.
	 */
	public void dimissProgressDialog() {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
	}

	/**
	 * Initial fetch with the current params; unlike the pull handlers, it does not show the
	 * progress dialog.
	 */
	private void loaddata() {
		aq.ajax(APPContext.raldanexURL + "enterprise_list", params, JSONObject.class,
				new ActivityCommunicateListCallback());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismissing and nulling the static dialog lets the next showProgressDialog build a new
		// one for the activity that is current at that time.
		if (pd != null) {
			pd.dismiss();
			pd = null;
		}
	}

	/**
	 * Handles every enterprise_list response, whether it comes from the first load, a pull-down or
	 * a pull-up; it only appends rows and leaves any clearing to the caller.
	 */
	public class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			// The dialog and the refresh indicator are cleared before parsing, so they also end
			// when the response is null, has another status or fails to parse.
			dimissProgressDialog();
			list_enterprise.onRefreshComplete();
			try {
				// Rows are added only when "status" is "1"; a missing key throws JSONException,
				// which is caught, so nothing is added. A missing "list" array gives null and adds
				// no rows.
				if (object != null && object.getString("status").equals("1")) {
					JSONArray infoJsonArray = object.optJSONArray("list");
					// Each element must contain logo, eid, title, name and address. If one is
					// missing, getString throws, the rows already added for earlier elements stay
					// in the list, and notifyDataSetChanged is skipped.
					for (int i = 0; infoJsonArray != null && i < infoJsonArray.length(); i++) {
						buildingInfoHashMap = new HashMap<String, Object>();
						JSONObject infoJsonObject = infoJsonArray
								.getJSONObject(i);
						// The logo URL is stored under "img", which is the key getView reads.
						buildingInfoHashMap.put("img",
								infoJsonObject.getString("logo"));
						buildingInfoHashMap.put("eid",
								infoJsonObject.getString("eid"));
						buildingInfoHashMap.put("title",
								infoJsonObject.getString("title"));
						buildingInfoHashMap.put("name",
								infoJsonObject.getString("name"));
						buildingInfoHashMap.put("address",
								infoJsonObject.getString("address"));

						data.add(buildingInfoHashMap);
					}
					ad.notifyDataSetChanged();
					dimissProgressDialog();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Row adapter over the fragment's list; it looks up each row by position in that same list
	 * instance.
	 */
	public class YuexienterpriseAd extends BaseAdapter {
		ImageLoader imageLoader;
		private List<Map<String, Object>> data;
		private Context context;

		public YuexienterpriseAd(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
		}

		@Override
		public int getCount() {
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			// Inflates the item layout only when no recycled view is offered and keeps the child
			// views in a holder through setTag; a recycled view brings back its own holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.yuexienterpriseitem, null);
				holder.pd_title = (TextView) convertView
						.findViewById(R.id.tv_party_nick);
				holder.tv_address = (TextView) convertView
						.findViewById(R.id.tv_address);
				holder.tv_connectperson = (TextView) convertView
						.findViewById(R.id.tv_connectperson);
				holder.img_pd = (ImageView) convertView
						.findViewById(R.id.img_pd);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// All four fields are read with toString, which relies on the callback having stored
			// every key as a non-null string. The image is requested at 220 by 180.
			ImageUtils.loadImageByURL(data.get(position).get("img").toString(),holder.img_pd, 220, 180, context);
			holder.pd_title.setText(data.get(position).get("title").toString());
			holder.tv_address.setText(data.get(position).get("address").toString());
			holder.tv_connectperson.setText(data.get(position).get("name").toString());
			return convertView;
		}

		private class ViewHolder {
			private ImageView img_pd;
			private TextView pd_title, tv_address, tv_connectperson;
		}
	}
}
