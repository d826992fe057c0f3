/*
 * Shows the signed-in user's orders in a pull-to-refresh list, filtered by status tabs and loaded
 * page by page from the my_order endpoint. Checking a radio button resets paging, clears the
 * shared data list and requests that status. Pulling down reloads page 1 with the current type,
 * and pulling up requests the next page; ActivityCommunicateListCallback appends each returned
 * order to the same list that the Myorderdt adapter renders. Row buttons report back through an
 * Ordercallback, which sends a receipt or delete request and removes the row locally, or opens the
 * review screen. The "flag" intent extra chooses the tab checked at start, and checking it
 * triggers the first load.
 */
package com.raldanex.app.activity.myorder;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.yiyuan.interfac.Ordercallback;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.Activity_pinglun;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.activity.index.HuKuanactivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_myorder extends MyBaseActivity {
	private RadioGroup radig_status;
	private RadioButton rb_allorder, rb_payingorder, rb_deliverorder,
			rb_reciverorder, rb_judeorder;
	/**
	 * Request parameters shared by every my_order call. page and type are overwritten in place, so
	 * a pull reuses whatever type the last tab set.
	 */
	private Map<String, String> params;
	/**
	 * The only list bound to the adapter, so every tab and every page writes into this one
	 * instance.
	 */
	private ArrayList<Map<String, Object>> data;
	private ArrayList<Map<String, Object>> payingdata;
	private ArrayList<Map<String, Object>> deliverdata;
	private ArrayList<Map<String, Object>> rceivedata;
	private ArrayList<Map<String, Object>> jududata;
	private PullToRefreshListView list_myorder;
	Myorderdt ad;
	private LinearLayout li_haveorder,li_noorder;
	/**
	 * Label sent as the "type" extra to Activity_pinglun and recomputed on each pingjia call.
	 */
	private String type="";
	/**
	 * Current page number, counted from 1. Pull-down and tab changes reset it to 1, and pull-up
	 * increments it.
	 */
	int page = 1;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_myorder);
		hidesearchicon();
		setTitle("我的订单");
		hidesearchicon();
		radig_status = (RadioGroup) findViewById(R.id.rad_group);
		rb_deliverorder = (RadioButton) findViewById(R.id.rb_deliverorder);
		rb_payingorder = (RadioButton) findViewById(R.id.rb_payingorder);
		rb_allorder = (RadioButton) findViewById(R.id.rb_allorder);
		rb_reciverorder = (RadioButton) findViewById(R.id.rb_reciverorder);
		rb_judeorder = (RadioButton) findViewById(R.id.rb_judeorder);
		li_haveorder=getLinearLayout(R.id.li_haveorder);
		li_noorder=getLinearLayout(R.id.li_noorder);
		Log.e("getIntent().getStringExtra()", getIntent()
				.getStringExtra("flag"));
		// The initial page and empty type are replaced once a tab is checked. The stored username
		// and password go out with every list request.
		params = new HashMap<String, String>();
		params.put("page", "1");
		params.put("type", "");
		params.put("username", getPreferences("uname"));
		params.put("password", getPreferences("password"));
		data = new ArrayList<Map<String, Object>>();
		payingdata = new ArrayList<Map<String, Object>>();
		deliverdata = new ArrayList<Map<String, Object>>();
		rceivedata = new ArrayList<Map<String, Object>>();
		jududata = new ArrayList<Map<String, Object>>();
		list_myorder = (PullToRefreshListView) findViewById(R.id.list_myorder);
		// BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
		// onPullUpToRefresh below.
		list_myorder.setMode(PullToRefreshBase.Mode.BOTH);
		list_myorder.getLoadingLayoutProxy().setPullLabel("下滑刷新");
		list_myorder.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
		list_myorder.getLoadingLayoutProxy().setReleaseLabel("上滑刷新");
		list_myorder
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down restarts at page 1 and clears the list first, so the
						// callback's appends rebuild the list instead of duplicating rows. The
						// type stays as the last tab set it.
						page = 1;
						params.put("page", page + "");
						data.clear();
						ad.notifyDataSetChanged();
						showProgressDialog("正在加载数据，请稍等", true);
						aq.ajax(APPContext.raldanexURL + "my_order", params,
								JSONObject.class,
								new ActivityCommunicateListCallback());
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-up keeps the existing rows, so the next page is appended below
						// them; after pages 1 and 2, the next pull sends page=3.
						page++;
						params.put("page", page + "");
						showProgressDialog("正在加载数据，请稍等", true);
						aq.ajax(APPContext.raldanexURL + "my_order", params,
								JSONObject.class,
								new ActivityCommunicateListCallback());
					}

				});
		// The adapter holds this same data instance, so removals made in these callbacks and
		// appends made in the list callback both appear after notifyDataSetChanged.
		ad = new Myorderdt(this.getApplicationContext(), data,
				new Ordercallback() {

					@Override
					public void call(int position) {

					}

					@Override
					public void shouhuo(int position) {
						// The receipt request is sent and the row is removed immediately, without
						// waiting for the server reply.
						queren(data.get(position).get("oid").toString());
						data.remove(position);
						ad.notifyDataSetChanged();
					}

					@Override
					public void delate(int position) {
						// The delete request is sent and the row is removed at once; the reply is
						// used only for a toast.
						delateorder(data.get(position).get("oid").toString());
						data.remove(position);
						ad.notifyDataSetChanged();
					}

					@Override
					public void pingjia(int position) {
						Intent i=new Intent(Activity_myorder.this,Activity_pinglun.class);
						i.putExtra("gid",data.get(position).get("gid").toString());
						Log.e("data", data.toString());
						try {
							// Maps the order's class value to the label passed on: "2" gives 商城,
							// "6" gives 团购, and "1" or any other value gives 本地服务. A missing class
							// key throws inside the try, which is swallowed, so type keeps its
							// previous value.
							if (data.get(position).get("class").toString()!=null&&data.get(position).get("class").toString().equals("1")) {
								type="本地服务";
							}else if(data.get(position).get("class").toString()!=null&&data.get(position).get("class").toString().equals("2")){
								type="商城";
							}else if(data.get(position).get("class").toString()!=null&&data.get(position).get("class").toString().equals("6")){
								type="团购";
							}else {
								type="本地服务";
							}
						} catch (Exception e) {
						}
						i.putExtra("type",type);
						startActivity(i);
					}
				});
		list_myorder.setAdapter(ad);
		ad.notifyDataSetChanged();
		radig_status
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// Every tab change restarts at page 1 and clears the list before
						// requesting the new status, so rows of different statuses never mix.
						page = 1;
						params.put("page", page + "");
						switch (checkedId) {
						case R.id.rb_allorder:
							data.clear();
							ad.notifyDataSetChanged();
							// An empty type requests orders of every status.
							getdate("");
							break;
						case R.id.rb_payingorder:
							data.clear();
							ad.notifyDataSetChanged();
							getdate("待付款");
							break;
						case R.id.rb_deliverorder:
							data.clear();
							ad.notifyDataSetChanged();
							getdate("待发货");
							break;
						case R.id.rb_reciverorder:
							data.clear();
							ad.notifyDataSetChanged();
							getdate("待收货");
							break;
						case R.id.rb_judeorder:
							data.clear();
							ad.notifyDataSetChanged();
							getdate("待评价");
							break;
						default:
							break;
						}
					}
				});

		// Checking a button fires the listener above, and that is what starts the first load. When
		// flag matches none of "0" to "4", this code checks no button.
		if ("0".equals(getIntent().getStringExtra("flag"))) {
			rb_allorder.setChecked(true);
		} else if ("1".equals(getIntent().getStringExtra("flag"))) {
			rb_payingorder.setChecked(true);

		} else if ("2".equals(getIntent().getStringExtra("flag"))) {

			rb_deliverorder.setChecked(true);
		} else if ("3".equals(getIntent().getStringExtra("flag"))) {
			rb_reciverorder.setChecked(true);

		} else if ("4".equals(getIntent().getStringExtra("flag"))) {
			rb_judeorder.setChecked(true);

		}
	}

	@Override
	public void regUIEvent() {
		// position - 1 indexes data because the refresh list puts its header row ahead of the
		// adapter rows.
		list_myorder.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.e("ddddd", data.toString());
				// Only rows in state "1" react to a tap. They open HuKuanactivity with the order's
				// pid, oid and price, the row map wrapped in a one-item list as "data", and the
				// same price again as totalprice.
				if (data.get(position - 1).get("state").equals("1")) {// 待付款
					Map<String, Object> map = new HashMap<String, Object>();
					map = data.get(position - 1);
					ArrayList<Map<String, Object>> Pay_data = new ArrayList<Map<String, Object>>();
					Pay_data.add(map);
					Intent intent = new Intent(Activity_myorder.this,
							HuKuanactivity.class);
					intent.putExtra("pid", data.get(position - 1).get("pid")
							.toString());
					intent.putExtra("oid", data.get(position - 1).get("oid")
							.toString());
					intent.putExtra("price", data.get(position - 1)
							.get("price").toString());
					intent.putExtra("data", Pay_data);
					intent.putExtra("totalprice", data.get(position - 1)
							.get("price").toString());
					startActivity(intent);

				}
			}
		});
	}

	public void canyinlist(View view) {

	}

	public class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			// The refresh indicator and progress dialog are closed first, so they end even when
			// the response is null or cannot be parsed.
			list_myorder.onRefreshComplete();
			dimissProgressDialog();
			super.callback(url, object, status);
			if (object == null) {
				return;
			}
			try {
				Log.e("jsonobject", object.toString());
				// On status "1", each list entry is copied into a twelve-field map and appended.
				// An empty list appends nothing, so pulling past the last page leaves the rows
				// unchanged. Any other status shows the server's message as a toast.
				if (object.getString("status").equals("1")) {

					JSONArray list = object.getJSONArray("list");

					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);

						Map<String, Object> map = new HashMap<String, Object>();
						map.put("ordersn", obj.get("ordersn"));
						map.put("pay_status", obj.get("pay_status"));
						map.put("oid", obj.get("oid"));
						map.put("price", obj.get("price"));
						map.put("sum", obj.get("sum"));
						map.put("class", obj.get("class"));
						map.put("type", obj.get("type"));
						map.put("title", obj.get("title"));
						map.put("gid", obj.get("gid"));
						map.put("state", obj.get("state"));
						map.put("pid", obj.get("pid"));
						map.put("img", obj.get("img"));
						data.add(map);
					}
					ad.notifyDataSetChanged();
				} else {
					showToatWithLong(object.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Renders each order map into a myorderlistlong row; the action button's label and handler
	 * depend on the order's state.
	 */
	public class Myorderdt extends BaseAdapter {
		private ArrayList<Map<String, Object>> data;
		private Context context;
		private Ordercallback userrechargecall;

		public Myorderdt(Context context, List<Map<String, Object>> data,
				Ordercallback userrechargecall) {
			this.context = context;
			// The cast requires an ArrayList. The activity passes its own data field, so this is
			// the shared list itself.
			this.data = (ArrayList<Map<String, Object>>) data;
			this.userrechargecall = userrechargecall;

		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class Holder {
			public ImageView goodsimg;
			public TextView delete_order;
			public TextView orderstatus, ordernumber, realcharge, productdt,
					orderinfo, kudidt, tv_price, tv_sumcount;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder holder = null;
			// Rows are inflated once and their views are cached in the tag, and recycled rows
			// reuse them. For that reason every state branch below sets the button's visibility
			// and listener again.
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.myorderlistlong, null);
				holder.delete_order = (TextView) convertView
						.findViewById(R.id.tv_deleteorder);
				holder.goodsimg = (ImageView) convertView
						.findViewById(R.id.order_img);
				holder.orderstatus = (TextView) convertView
						.findViewById(R.id.orderstatustxt);
				holder.ordernumber = (TextView) convertView
						.findViewById(R.id.ordernumbertxt);
				holder.orderinfo = (TextView) convertView
						.findViewById(R.id.info_txt);
				holder.realcharge = (TextView) convertView
						.findViewById(R.id.realcharge);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.tv_sumcount = (TextView) convertView
						.findViewById(R.id.tv_sumcount);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// State "4" shows 评价 and calls pingjia, "1" shows 删除 and calls delate, and "3" shows
			// 确认收货 and calls shouhuo; any other state hides the button. Each listener captures
			// this row's adapter position, which has no header offset.
			if (data.get(position).get("state").toString().equals("4")) {
				holder.delete_order.setVisibility(View.VISIBLE);
				holder.delete_order.setText("评价");
				holder.delete_order.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						userrechargecall.pingjia(position);
					}
				});
			} else if (data.get(position).get("state").toString().equals("1")) {
				holder.delete_order.setVisibility(View.VISIBLE);
				holder.delete_order.setText("删除");
				holder.delete_order.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						userrechargecall.delate(position);
					}
				});
			} else if (data.get(position).get("state").toString().equals("3")) {
				holder.delete_order.setVisibility(View.VISIBLE);
				holder.delete_order.setText("确认收货");
				holder.delete_order.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						userrechargecall.shouhuo(position);
					}
				});
			} else {
				holder.delete_order.setVisibility(View.GONE);
			}
			ImageUtils.loadImageByURL(data.get(position).get("img").toString(),
					holder.goodsimg, 100, 100, context);
			holder.orderstatus.setText(data.get(position).get("pay_status")
					.toString());
			holder.orderinfo.setText(data.get(position).get("title").toString());
			holder.tv_price.setText(data.get(position).get("price").toString());
			holder.tv_sumcount.setText("X"
					+ data.get(position).get("sum").toString());
			// Amount paid is sum × price. For example, sum "2" and price "9.5" give 19.0,
			// displayed as 实付款19.0. sum must parse as an integer and price as a float, or a
			// NumberFormatException is thrown.
			float f = Integer.valueOf(data.get(position).get("sum").toString())
					* (Float.valueOf(data.get(position).get("price").toString()));
			holder.realcharge.setText("实付款" + f);
			holder.ordernumber.setText("订单号："
					+ data.get(position).get("ordersn").toString());

			return convertView;
		}
	}

	/**
	 * Sets the status filter and requests the current page. Tab changes set page to 1 before
	 * calling this.
	 */
	private void getdate(String zt) {
		showProgressDialog("正在加载数据，请稍等", false);
		params.put("type", zt);
		aq.ajax(APPContext.raldanexURL + "my_order", params, JSONObject.class,
				new ActivityCommunicateListCallback());
		// params holds the login credentials, so only the paging fields are logged
		Log.e("params", "page=" + params.get("page") + ", type=" + zt);
	}

	/**
	 * Sends only the oid to the receipt endpoint, because this local map hides the params field.
	 * The reply is just logged and the adapter refreshed, since shouhuo has already removed the
	 * row.
	 */
	private void queren(String oid) {

		Map<String, Object> params = new HashMap<String, Object>();
		// oid 订单id
		params.put("oid", oid);
		Log.e("AQA", params.toString());
		aq.ajax(APPContext.raldanexURL + "receipt", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);

						Log.e("dddd", String.valueOf(object));

						ad.notifyDataSetChanged();
					}

				});

	}

	/**
	 * Sends only the oid to delete_order, using a local map that hides the field. The row was
	 * already removed by delate, so the reply only drives a toast and a refresh.
	 */
	private void delateorder(String oid) {

		Map<String, Object> params = new HashMap<String, Object>();
		// oid 订单id
		params.put("oid", oid);
		Log.e("AQA", params.toString());
		aq.ajax(APPContext.raldanexURL + "delete_order", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);

						Log.e("dddd", String.valueOf(object));
						// A null reply, such as a failed request, skips the toast but still
						// refreshes the list.
						if (object != null) {
							showToatWithShort(object.optString("message"));
						}

						ad.notifyDataSetChanged();
					}

				});

	}

}
