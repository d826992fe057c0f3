/*
 * Shows a paged list of entries fetched as JSON and opens a detail screen for the tapped row.
 * initUI builds the views, calls the inherited lunbotu and getimglis with the class1/class2
 * filter, sends the first page request and wires pull-to-refresh: pulling down reloads page 1 and
 * pulling up asks for the next page. Every list request shares params1 and the page counter, and
 * every reply goes through ActivityCommunicateListCallback, which fills the data list that
 * EducationAd reads by reference and then notifies it. onClick swaps in a BanjiaitemAdapter over
 * the same list.
 */
package com.raldanex.app.activity.local;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.adpter.BanjiaitemAdapter;
import com.raldanex.app.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_localyiliaolist extends MyBaseActivity implements View.OnClickListener {
	EducationAd ad;
	/**
	 * One-based page number sent as the "page" parameter. A pull down resets it to 1 and a pull up
	 * increments it, and the callback clears the list only when it is 1.
	 */
	int page=1;
	private MyListView listView ;
	private SimpleAdapter simpleAdapter;
	ViewPagerLoading myview;
	/**
	 * params is only the filter given to getimglis. params1 holds the list request parameters, and
	 * its "page" entry is a string, so it must be put again each time page changes.
	 */
	Map<String, String> params = new HashMap<String, String>();
	Map<String, Object> params1 = new HashMap<String, Object>();
	private RelativeLayout rl_yljk;
	/**
	 * Rows shown by the list, each mapping img, bid, title, shop_price, tel and address. The same
	 * list object is handed to EducationAd and to the adapters made in onClick, so changes here
	 * appear after a notify.
	 */
	private ArrayList<HashMap<String, Object>> data;
	private ArrayList<HashMap<String, Object>> dataList;
	RadioGroup radio_edu;
	private TextView tv_quanb,tv_jiage,tv_sxi,tv_huxing;
	private View view1,view2,view3;
	private LinearLayout nonetLayout;
	private PullToRefreshScrollView sc_yljk;
	private ArrayAdapter<String> arr_adapter;
	@Override
	public void initUI() {
		setContentView(R.layout.activity_localyiliaolist);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// The requests below are still sent when this check fails.
		if (!NetUtil.CheckNetworkAvailable(this)) {//判断网络是否可用
			nonetLayout.setVisibility(1);
		}
		setTitle("医疗健康");
		// The list must exist before EducationAd is built, because the adapter keeps this
		// reference. Running initUI again replaces both the list and the adapter.
		data=new ArrayList<HashMap<String,Object>>();
		myview=(ViewPagerLoading)findViewById(R.id.vp_jiazheng);
		rl_yljk=(RelativeLayout)findViewById(R.id.rl_yljk);
		sc_yljk=(PullToRefreshScrollView)findViewById(R.id.sc_yljk);
		lunbotu(rl_yljk);
		params.put("class1", "本地服务");
		params.put("class2","医疗健康");
		// Only params1 carries the page; it starts as "1".
		params1.put("page",page+"");
		getimglis(params, myview);

		ad = new EducationAd(getApplicationContext(), data);
		listView=(MyListView)findViewById(R.id.listView1);
		// BOTH enables both pull directions, which call the two methods of the OnRefreshListener2
		// below.
		sc_yljk.setMode(PullToRefreshBase.Mode.BOTH);
		sc_yljk.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		sc_yljk.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		sc_yljk.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		listView.setAdapter(ad);
		// The first page is requested after the adapter is attached, so the reply's
		// notifyDataSetChanged reaches the list.
		getdate();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Activity_localyiliaolist.this, Activity_waimaidt.class);
				// position indexes data directly. The row's bid and a fixed type are passed to
				// Activity_waimaidt.
				String	bid=	data.get(position).get("bid").toString();
				intent.putExtra("bid",bid);
				intent.putExtra("type", "本地服务");
				startActivity(intent);

			}
		});
		sc_yljk.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// A pull down resets to the first page, and the list is emptied only when the first
				// page's reply arrives, so the reply replaces the old rows rather than adding to them.
				page=1;
				params1.put("page",page+"");
				aq.ajax(APPContext.raldanexURL+"bendi_yiliao", params1,
						JSONObject.class, new ActivityCommunicateListCallback());

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Example: after page 1 has loaded, a pull up sends page=2, and its rows are
				// appended because page is no longer 1.
				page++;
				params1.put("page",page+"");
				aq.ajax(APPContext.raldanexURL+"bendi_yiliao", params1,
						JSONObject.class, new ActivityCommunicateListCallback());		

			}
		});
	}
	/**
	 * Click handler that runs initUI again, which sets the layout, rebuilds the list and adapter,
	 * and sends the requests again.
	 */
	public void shuaxin(View view){
		initUI();
	}
	@Override
	public void regUIEvent() {

	}

	@Override
	public void undateUI(Message msg) {

	}
	/**
	 * Shows the loading dialog and sends a request with whatever page params1 currently holds; the
	 * callback dismisses the dialog.
	 */
	private void getdate(){
		showProgressDialog("正在加载数据", true);

		aq.ajax(APPContext.raldanexURL+"bendi_yiliao", params1,
				JSONObject.class, new ActivityCommunicateListCallback());

	}
	/**
	 * A new instance handles each list request's reply. It stops the refresh indicator and
	 * dismisses the dialog before anything else, so both end on failure as well.
	 */
	public final class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject values,
				AjaxStatus status) {
			sc_yljk.onRefreshComplete();
			dimissProgressDialog();
			try {
				// values is null when the request fails and is checked first, and getString throws a
				// JSONException if "status" is missing.
				if (values != null && values.getString("status").equals("1")) {
					Log.v("msg",values.get("list").toString());
					JSONArray j_pds=	values.getJSONArray("list");
					// Example: the page 1 reply replaces the rows, while the page 3 reply adds to
					// the end of them.
					if (page == 1) {
						data.clear();
					}
					for (int i = 0; i < j_pds.length(); i++) {
						JSONObject	tupian_childrwn=j_pds.getJSONObject(i);
						HashMap<String, Object> map=new HashMap<String, Object>();
						// get throws a JSONException when a key is missing. The catch then skips
						// notifyDataSetChanged, but rows added before the error stay in data.
						map.put("img", tupian_childrwn.get("img"));
						map.put("bid", tupian_childrwn.get("bid"));
						map.put("title", tupian_childrwn.get("title"));
						map.put("shop_price", tupian_childrwn.get("shop_price"));
						map.put("tel", tupian_childrwn.get("tel"));
						map.put("address", tupian_childrwn.get("address"));
						data.add(map);
					}
					ad.notifyDataSetChanged();
					sc_yljk.onRefreshComplete();
					dimissProgressDialog();
				} else {
					// Reached for a null reply and for any status other than "1".
					showToatWithShort("服务器异常");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Adapter over the list it is given, so getCount follows every change to that list.
	 */
	public class EducationAd extends BaseAdapter {
		private Context context;
		private ArrayList<HashMap<String, Object>> data;
		ImageLoader imageLoader;

		public EducationAd(Context context,
				ArrayList<HashMap<String, Object>> data) {
			this.context = context;
			this.data = data;
		}
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on every call, but it is replaced by the stored tag when a
			// row view is recycled.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.localenducationlistitem, null);
				holder.title=(TextView) convertView.findViewById(R.id.tv_title);
				holder.img_pd=(RoundAngleImageView)convertView.findViewById(R.id.img_pd);
				holder.tv_address=(TextView)convertView.findViewById(R.id.tv_address);
				holder.tv_phonenumber=(TextView)convertView.findViewById(R.id.tv_phonenumber);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// For an empty img, any pending load into this recycled view is cancelled, so a late
			// image does not land in this row, and the placeholder is shown instead.
			if (data.get(position).get("img").toString().equals("")) {
				Picasso.with(context).cancelRequest(holder.img_pd);
				holder.img_pd.setImageDrawable(null);
				holder.img_pd.setBackgroundResource(R.drawable.aw1);
			}else{
				Picasso
				.with(context)
				.load(data.get(position).get("img").toString())
				.into(holder.img_pd);	
			}
			holder.title.setText(data.get(position).get("title").toString());
			holder.tv_address.setText(data.get(position).get("address").toString());
			holder.tv_phonenumber.setText(data.get(position).get("tel").toString());
			return convertView;
		}

		private class ViewHolder {		
			private TextView title,tv_address,tv_phonenumber;
			private RoundAngleImageView img_pd;

		}
	}
	@Override
	public void onClick(View arg0) {
		// Each case marks one of the four tabs as selected, toggles view1 to view3, and sets a new
		// BanjiaitemAdapter over the same data.
		switch (arg0.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad=new BanjiaitemAdapter(getApplicationContext(), data);
			listView.setAdapter(ad);
			break;
		case R.id.tv_huxing:
			tv_sxi.setSelected(false);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(true);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad1=new BanjiaitemAdapter(getApplicationContext(), data);
			listView.setAdapter(ad1);
			break;
		case R.id.tv_jiage:
			tv_jiage.setSelected(true);
			tv_quanb.setSelected(false);
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad2=new BanjiaitemAdapter(getApplicationContext(), data);
			listView.setAdapter(ad2);
			break;
		case R.id.tv_sxi:
			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad3=new BanjiaitemAdapter(getApplicationContext(), data);
			listView.setAdapter(ad3);

			break;
		default:
			break;
		}

	}

}
