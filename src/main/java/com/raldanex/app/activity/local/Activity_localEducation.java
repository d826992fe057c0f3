/*
 * Shows a pull-to-refresh list of local education listings, loaded page by page from the
 * bendi_jiaoxue endpoint, with a radio group that switches between two categories. One params map
 * holds the page number and the type1 category. Every request sends that map: the first load, pull
 * down, pull up and a category change. The shared callback appends the parsed rows to data, and
 * the inner EducationAd draws them. Pull down and a category change empty data and reset page to 1
 * before they request, while pull up only raises page, so new rows are added after the old ones.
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
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

/**
 * 本地生活-本地教育界面
 */
public class Activity_localEducation extends MyBaseActivity implements View.OnClickListener {
	private PullToRefreshListView listView;
	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;
	private View view1;
	private View view2;
	private View view3;
	private TextView tv_huxing,tv_quanb,tv_jiage,tv_sxi,tv_right;
	
	/**
	 * The activity, the adapter and the callback all use this one list. The callback appends to
	 * it, the handlers clear it, and notifyDataSetChanged makes the list view redraw from it.
	 */
	private ArrayList<HashMap<String, Object>> data;
	private ArrayList<HashMap<String, Object>> dataList;
	int page=1;
	/**
	 * Every request reuses this map. Page and type1 are overwritten in place, so each request
	 * sends whatever values were set last.
	 */
	Map<String, Object> params = new HashMap<String, Object>();
	@Override
	public void undateUI(Message msg) {
	}
	@Override
	public void initUI() {
		setContentView(R.layout.activity_localeeducationindex);
		setTitle("培训教育");
		this.showRightText("发布");
		data= new ArrayList<HashMap<String,Object>>();
		
		// The first load asks for page 1 of the training category.
		params.put("page", page);
		params.put("type1", "培训");
		// The adapter is given the same data reference, so later changes to data reach it without
		// rebinding.
		ad= new EducationAd(getApplicationContext(), data);
		tv_right=getTextView(R.id.tv_right);
		listView = (PullToRefreshListView) findViewById(R.id.list_education);
		// BOTH turns on pull down and pull up, which map to the two callbacks of the
		// OnRefreshListener2 below.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		listView.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		listView.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		listView.setAdapter(ad);
		// The initial request goes through getdate, so a progress dialog shows until the callback
		// closes it.
		getdate();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Intent intent = new Intent(
						Activity_localEducation.this,
						Activity_educationdt.class);
				// List positions count the refresh header, so arg2 - 1 is the index into data. A
				// tap on position 1 reads data.get(0).
				String bid = data.get(arg2 - 1).get("bid").toString();
				intent.putExtra("bid", bid);
				startActivity(intent);
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Going back to page 1 and clearing the rows makes the refreshed results replace
				// the list instead of being added to it.
				page = 1;
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				aq.ajax(
						APPContext.raldanexURL+"bendi_jiaoxue",
						params, JSONObject.class, new ActivityCommunicateListCallback());

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase refreshView) {
				// Only the page number moves forward and no rows are removed, so the callback
				// appends. After pages 1 and 2 are loaded, the next pull up asks for page 3.
				page = page+1;
				params.put("page", page + "");
				
				aq.ajax(
						APPContext.raldanexURL+"bendi_jiaoxue",
						params, JSONObject.class, new ActivityCommunicateListCallback());

			}
		});
		
		
		radio_edu = getRadioGroup(R.id.rg_enducation);
		radio_edu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Each category choice clears the rows, resets page to 1 and sets type1 before
				// reloading, so the two categories never mix in one list.
				switch (arg1) {
				case R.id.rdio_traininginstitution:
					data.clear();
					ad.notifyDataSetChanged();
					page = 1;
					params.put("type1", "培训");
					params.put("page", page+"");
					getdate();
					break;
				case R.id.radio_hometeachservice:
					data.clear();
					ad.notifyDataSetChanged();
					page = 1;
					params.put("page", page+"");
					params.put("type1", "找家教");
					getdate();
					break;
				default:
					break;
				}
			}
		});
	
	}
	EducationAd ad;
	RadioGroup radio_edu;
	@Override
	public void regUIEvent() {
		tv_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_localEducation.this,Activity_peixunfabu.class);
				// Passes the current category string, "培训" or "找家教", to the publish screen.
				intent.putExtra("fenlei", params.get("type1").toString());
				startActivity(intent);
			}
		});
	}
	
	
	
	/**
	 * Marks one of four tabs as selected, shows or hides the three filter views, and binds the
	 * list to a new BanjiaitemAdapter over the same data.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_quanb:
			tv_huxing.setSelected(false);
			tv_quanb.setSelected(true);
			tv_jiage.setSelected(false);
			tv_sxi.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad = new BanjiaitemAdapter(
					getApplicationContext(), data);
			listView.setAdapter(ad);
			break;
		case R.id.tv_huxing:
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad1 = new BanjiaitemAdapter(
					getApplicationContext(), data);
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
			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(
					getApplicationContext(), data);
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
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			listView.setAdapter(ad3);
			break;
		default:
			break;
		}

	}
	/**
	 * Draws each row from a map with the keys img, title, address and tel. The list it reads is
	 * the one given to the constructor, which is the activity's data.
	 */
	public class EducationAd extends BaseAdapter{
		ImageLoader imageLoader;
		private Context context;
		private ArrayList<HashMap<String, Object>> data;

		public EducationAd(Context context, ArrayList<HashMap<String, Object>> data) {
			this.context = context;
			this.data = data;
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
			ViewHolder holder = new ViewHolder();
			// A new holder is filled and stored as the tag only when a view is inflated. A
			// recycled view gets back the holder stored on it.
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.localenducationlistitem, null);
				holder.title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.img_pd=(RoundAngleImageView)convertView.findViewById(R.id.img_pd);
				holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
				holder.tv_phonenumber = (TextView) convertView.findViewById(R.id.tv_phonenumber);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// When the image is empty, any Picasso load still pending for this recycled view is
			// cancelled, so an earlier row's picture cannot land on it. The view then shows the
			// aw1 background instead.
			if (data.get(position).get("img").toString().equals("")) {
				Picasso.with(context).cancelRequest(holder.img_pd);
				holder.img_pd.setImageDrawable(null);
				holder.img_pd
						.setBackgroundResource(R.drawable.aw1);
			} else {
				Picasso.with(context)
						.load(data.get(position).get("img")
								.toString()).into(holder.img_pd);
			}
			holder.title.setText(data.get(position).get("title").toString());
			holder.tv_address.setText(data.get(position).get("address").toString());
			holder.tv_phonenumber.setText(data.get(position).get("tel").toString());
			
			return convertView;
		}
		private class ViewHolder{
			private TextView title,tv_address,tv_phonenumber;
			private RoundAngleImageView img_pd;
			
		}
	}
	private void getdate() {
		showProgressDialog("正在加载数据", true);
		aq.ajax(APPContext.raldanexURL+"bendi_jiaoxue", params,
				JSONObject.class, new ActivityCommunicateListCallback());
	}
	/**
	 * All requests in this screen use this callback, and each one appends its page to data.
	 */
	public final class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject values, AjaxStatus status) {
			// The refresh animation and the dialog are stopped before the null check, so they end
			// even when the response is null.
			listView.onRefreshComplete();
			dimissProgressDialog();
			if (values == null) {
				return;
			}
			try {
				// Only status "1" is parsed; any other status shows a toast. If a row lacks one of
				// the read keys, a JSONException is thrown and printed, and the rows added before
				// it stay in data.
				if (values.getString("status").equals("1")) {
					
					Log.e("TAG", values.get("list").toString());
					JSONArray array = values.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("img", obj.get("img"));
						map.put("bid", obj.get("bid"));
						map.put("title", obj.get("title"));
						map.put("shop_price", obj.get("shop_price"));
						map.put("tel", obj.get("tel")); 
						map.put("address", obj.get("address")); 
						
						data.add(map);
					}
					// Redraws the list once, after the whole page has been added.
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
