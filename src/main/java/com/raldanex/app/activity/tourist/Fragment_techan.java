/*
 * Shows a pull-to-refresh list of enterprises, each with a logo, title, address and mobile number,
 * fetched page by page from the "enterprise_list" endpoint with "act" fixed to "旅行社".
 * onActivityCreated builds the shared request map, the backing list and the adapter, then loaddata
 * fetches the first page. Pulling down resets to page 1 and clears the rows, and pulling up asks
 * for the next page. Every response goes through ActivityCommunicateListCallback, which appends
 * rows to data and refreshes the adapter. Tapping a row opens Activity_travalhouse with that row's
 * "eid".
 */
package com.raldanex.app.activity.tourist;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.dialog.AppProgressDialog;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_techan extends Fragment {

	PullToRefreshListView list_enterprise;
	AQuery aq;
	/**
	 * Page counter, starting at 1. It is copied into params as a string before each pull request.
	 */
	int page = 1;
	CommantsAd<HashMap<String, Object>> cad;
	private AppProgressDialog pd;
	/**
	 * Request map shared by both refresh handlers, so "act" is set once here and only "page"
	 * changes later.
	 */
	private Map<String, Object> params;
	/**
	 * Backing list of the adapter: the callback appends to it and a pull-down clears it.
	 */
	ArrayList<HashMap<String, Object>> data;

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.yuexienterprise, container, false);
		
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		list_enterprise = (PullToRefreshListView) getActivity().findViewById(R.id.listView1);
		aq = new AQuery(getActivity());
		params = new HashMap<String, Object>();
		params.put("act", "旅行社");
		params.put("page", page + "");
		data = new ArrayList<HashMap<String, Object>>();
		// convert calls toString on title, address, mobile and img, so every row map must hold all
		// four keys; the callback always fills them.
		list_enterprise.setAdapter(cad = new CommantsAd<HashMap<String, Object>>(getActivity(), R.layout.baojieitem,data) {
			@Override
			public void convert(PublicViewholder holdehelper,HashMap<String, Object> item) {

				holdehelper
						.text(R.id.tv_title, item.get("title").toString())
						.text(R.id.tv_address, item.get("address").toString())
						.text(R.id.tv_phonenumber,item.get("mobile").toString())
						.loadImageView(R.id.img_pd, item.get("img").toString());
			}
		});
		cad.notifyDataSetChanged();
		loaddata();
		list_enterprise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(getActivity(), Activity_travalhouse.class);
				String eid = ((Map<String, Object>) parent.getItemAtPosition(position)).get(
						"eid").toString();
				i.putExtra("eid", eid);
				startActivity(i);

			}
		});
		list_enterprise.setMode(PullToRefreshBase.Mode.BOTH);
		list_enterprise.getLoadingLayoutProxy()
				.setPullLabel("下拉刷新");
		list_enterprise.getLoadingLayoutProxy()
				.setRefreshingLabel("正在刷新");
		list_enterprise.getLoadingLayoutProxy()
				.setReleaseLabel("上拉刷新");
		list_enterprise.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Resetting the page and clearing the rows before the request makes the response
				// replace the list rather than extend it.
				page = 1;
				params.put("page", page + "");
				data.clear();
				cad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(
						APPContext.raldanexURL + "enterprise_list",
						params, JSONObject.class,
						new ActivityCommunicateListCallback());

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The counter goes up before sending. For example, after the first load page is 1,
				// so the first pull-up requests page 2 and its rows are appended.
				page++;
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(
						APPContext.raldanexURL + "enterprise_list",
						params, JSONObject.class,
						new ActivityCommunicateListCallback());

			}
		});
	}
	/**
	 * The dialog is built once and reused. It is shown only if it is not already visible, so
	 * overlapping requests share one dialog.
	 */
	public void showProgressDialog(String message, boolean isCancelable) {
		if (pd == null) {
			pd = new AppProgressDialog(getActivity(), R.layout.customprogressdialog,
					R.id.id_tv_loadingmsg);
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
	 * Uses its own local map with page "1", separate from the params field, for the first load.
	 */
	private void loaddata() {
		showProgressDialog("正在加载数据", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("act", "旅行社");
		params.put("page", "1");
		aq.ajax(
				APPContext.raldanexURL + "enterprise_list",
				params, JSONObject.class,
				new ActivityCommunicateListCallback());
	}

	public class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);
			// The dialog is dismissed and the refresh animation ended on every response, including
			// a null or failed one, so the list never stays in the refreshing state.
			pd.dismiss();
			list_enterprise.onRefreshComplete();
			try {
				// Rows are added only when status is "1". Otherwise the list is left unchanged. A
				// missing "status" key throws JSONException, which is caught below.
				if (object != null && object.getString("status").equals("1")) {
					JSONArray infoJsonArray = object.optJSONArray("list");

					for (int i = 0; i < infoJsonArray.length(); i++) {
						HashMap<String, Object> buildingInfoHashMap = new HashMap<String, Object>();
						JSONObject infoJsonObject = infoJsonArray
								.getJSONObject(i);

						// The server's "logo" is stored under "img" because that is the key
						// convert reads.
						buildingInfoHashMap.put("img",
								infoJsonObject.getString("logo"));
						buildingInfoHashMap.put("eid",
								infoJsonObject.getString("eid"));
						buildingInfoHashMap.put("title",
								infoJsonObject.getString("title"));

						buildingInfoHashMap.put("address",
								infoJsonObject.getString("address"));

						buildingInfoHashMap.put("mobile",
								infoJsonObject.getString("mobile"));

						data.add(buildingInfoHashMap);
					}
					cad.notifyDataSetChanged();

					pd.dismiss();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
