/*
 * Shows one category's product list, loaded page by page from the bendi_muying endpoint, with up
 * to five radio buttons that choose the subcategory. initUI reads the category, the subcategory
 * count and the button labels from the launching Intent, fills the shared params map and makes the
 * first request. Pull down, pull up and radio changes all edit params and page, then request
 * again. Each response is handled by ActivityCommunicateListCallback, which appends rows to data,
 * the same list MuyinAdpter draws from. A TextWatcher added in regUIEvent filters data by title in
 * place and turns pull-to-refresh off while it filters.
 */
package com.raldanex.app.activity.local;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.ImageLoader;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldanex.app.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 母婴专区
 */
public class Activity_muyinlist extends MyBaseActivity {

	private PullToRefreshListView list_ceke ;
	private EditText edt_change ;
	MuyinAdpter ad ;
	/**
	 * Rows shown by the list. The adapter holds this same list, so a change here appears only
	 * after notifyDataSetChanged.
	 */
	private ArrayList<Map<String, Object>> data;
	/**
	 * Request parameters sent with every load: page, type1 (the category from the Intent) and
	 * type2 (the label of the selected radio button).
	 */
	Map<String, Object> params = new HashMap<String, Object>();
	/**
	 * Sent as a string. It is reset to 1 on pull-down or a subcategory change and raised by one on
	 * each pull-up.
	 */
	private int page = 1;
	String type1 ;//分类名称
	String count ;//小类的个数
	/**
	 * Button labels from the Intent extras, also used as the type2 value when their button is
	 * picked.
	 */
	String strrb1,strrb2,strrb3,strrb4,strrb5 ;//几个点击用的字段
	//几个点击按钮
	RadioButton rb1 ,rb2,rb3,rb4,rb5 ;
	//几个click
	RadioGroup muyinlistrg ;
	/**数据连接异常*/
	private LinearLayout nonetLayout;

	/**
	 * Empty: this screen takes no Message updates.
	 */
	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_localmuyinlisttt);	
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}
		// The caller must put the extras type1, count and strrb1..strrb5. count is compared as a
		// string.
		type1 = getIntent().getStringExtra("type1");
		count = getIntent().getStringExtra("count");
		edt_change  = getEditText(R.id.edt_muyinsearch);
		setTitle(type1);
		hidesearchicon();
		rb1 = getRadioButton(R.id.rdio_1);
		rb2 = getRadioButton(R.id.radio_2);
		rb3 = getRadioButton(R.id.rdio_3);
		rb4 = getRadioButton(R.id.rdio_4);
		rb5 = getRadioButton(R.id.rdio_5);
		// Picks how many buttons to show. "5" shows all of them and "4" hides rb5. Any other
		// value, for example "3" or "2", falls to the last branch, which shows rb1 to rb3 and
		// hides rb4 and rb5.
		if (count.equals("5")) {
			strrb1 = getIntent().getStringExtra("strrb1");
			strrb2 = getIntent().getStringExtra("strrb2");
			strrb3 = getIntent().getStringExtra("strrb3");
			strrb4 = getIntent().getStringExtra("strrb4");
			strrb5 = getIntent().getStringExtra("strrb5");
			rb1.setText(strrb1);
			rb2.setText(strrb2);
			rb3.setText(strrb3);
			rb4.setText(strrb4);
			rb5.setText(strrb5);
		}else if (count.equals("4")) {
			strrb1 = getIntent().getStringExtra("strrb1");
			strrb2 = getIntent().getStringExtra("strrb2");
			strrb3 = getIntent().getStringExtra("strrb3");
			strrb4 = getIntent().getStringExtra("strrb4");
			rb5.setVisibility(View.GONE);
			rb1.setText(strrb1);
			rb2.setText(strrb2);
			rb3.setText(strrb3);
			rb4.setText(strrb4);
		}
		else {
			strrb1 = getIntent().getStringExtra("strrb1");
			strrb2 = getIntent().getStringExtra("strrb2");
			strrb3 = getIntent().getStringExtra("strrb3");
			rb1.setText(strrb1);
			rb2.setText(strrb2);
			rb3.setText(strrb3);
			rb4.setVisibility(View.GONE);
			rb5.setVisibility(View.GONE);
		}
		// type2 starts as strrb1, matching the first button, so the first load asks for the first
		// subcategory.
		params.put("page", page + "");
		params.put("type1", type1);
		params.put("type2", strrb1);
		rb1.setText(strrb1);
		rb2.setText(strrb2);
		rb3.setText(strrb3);
		rb4.setText(strrb4);
		rb5.setText(strrb5);
		muyinlistrg = getRadioGroup(R.id.rg_myyinrg);
		data = new ArrayList<Map<String, Object>>();
		list_ceke = (PullToRefreshListView) findViewById(R.id.list_muyinlist);
		ad = new MuyinAdpter(getApplicationContext(), data);
		// BOTH lets pull-down reload and pull-up load the next page.
		list_ceke.setMode(Mode.BOTH);
		list_ceke.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		list_ceke.getLoadingLayoutProxy().setRefreshingLabel("刷新中");// 刷新时
		list_ceke.getLoadingLayoutProxy().setReleaseLabel("松开刷新");// 下来达到一定距离时，显示的提示
		list_ceke.setAdapter(ad);
		ad.notifyDataSetChanged();
		getdate();
		list_ceke.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(Activity_muyinlist.this,Fragment_muyindt.class);
				// List positions run one higher than data indexes, so position 1 reads
				// data.get(0). bid and img go to the detail screen.
				String bid = data.get(arg2-1).get("bid").toString();
				intent.putExtra("bid", bid);
				intent.putExtra("img", data.get(arg2-1).get("img").toString());
				startActivity(intent);
			}
		});
		// 上下拉刷新
		list_ceke.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			// ======================刷新数据=======================================
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 刷新全部
				page = 1;
				// The callback only appends, so data is cleared first; otherwise the reloaded
				// first page would land after the old rows.
				params.put("page", page + "");
				data.clear();
				ad.notifyDataSetChanged();
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_muying", params, JSONObject.class,
						new ActivityCommunicateListCallback());
			}// ======================加载更多==================================
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 加载更多全部
				page++;
				// The new page is appended after the rows already in data. For example, after
				// pages 1 and 2 are loaded, the next pull-up sends page=3.
				params.put("page", page + "");
				showProgressDialog("数据正在加载，请稍等", false);
				aq.ajax(APPContext.raldanexURL + "bendi_muying", params, JSONObject.class,
						new ActivityCommunicateListCallback());
			}
		});
		muyinlistrg.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Every case does the same steps with its own label: reset the refresh mode and
				// labels, rebind the adapter, clear rows, set page to 1 and type2 to the button's
				// label, then load. Setting mode BOTH again also ends a search filter's DISABLED
				// state, so the next text change takes a fresh copy.
				switch (checkedId) {
				case R.id.rdio_1:
					list_ceke.setMode(Mode.BOTH);
					list_ceke.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
					list_ceke.getLoadingLayoutProxy().setRefreshingLabel("刷新中");// 刷新时
					list_ceke.getLoadingLayoutProxy().setReleaseLabel("松开刷新");// 下来达到一定距离时，显示的提示
					list_ceke.setAdapter(ad);
					data.clear();
					ad.notifyDataSetChanged();
					page = 1;
					params.put("type2", strrb1);
					params.put("page", page + "");
					getdate();
					break;
				case R.id.radio_2:
					list_ceke.setMode(Mode.BOTH);
					list_ceke.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
					list_ceke.getLoadingLayoutProxy().setRefreshingLabel("刷新中");// 刷新时
					list_ceke.getLoadingLayoutProxy().setReleaseLabel("松开刷新");// 下来达到一定距离时，显示的提示
					list_ceke.setAdapter(ad);
					data.clear();
					ad.notifyDataSetChanged();
					page = 1;
					params.put("type2", strrb2);
					params.put("page", page + "");
					getdate();
					break;
				case R.id.rdio_3:
					list_ceke.setMode(Mode.BOTH);
					list_ceke.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
					list_ceke.getLoadingLayoutProxy().setRefreshingLabel("刷新中");// 刷新时
					list_ceke.getLoadingLayoutProxy().setReleaseLabel("松开刷新");// 下来达到一定距离时，显示的提示
					list_ceke.setAdapter(ad);
					data.clear();
					ad.notifyDataSetChanged();
					page = 1;
					params.put("type2", strrb3);
					params.put("page", page + "");
					getdate();
					break;
				case R.id.rdio_4:
					list_ceke.setMode(Mode.BOTH);
					list_ceke.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
					list_ceke.getLoadingLayoutProxy().setRefreshingLabel("刷新中");// 刷新时
					list_ceke.getLoadingLayoutProxy().setReleaseLabel("松开刷新");// 下来达到一定距离时，显示的提示
					list_ceke.setAdapter(ad);
					data.clear();
					ad.notifyDataSetChanged();
					page = 1;
					params.put("type2", strrb4);
					params.put("page", page + "");
					getdate();
					break;
				case R.id.rdio_5:
					list_ceke.setMode(Mode.BOTH);
					list_ceke.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
					list_ceke.getLoadingLayoutProxy().setRefreshingLabel("刷新中");// 刷新时
					list_ceke.getLoadingLayoutProxy().setReleaseLabel("松开刷新");// 下来达到一定距离时，显示的提示
					list_ceke.setAdapter(ad);
					data.clear();
					ad.notifyDataSetChanged();
					page = 1;
					params.put("type2", strrb5);
					params.put("page", page + "");
					getdate();
					break;
				}				
			}
		});
	}
	/**
	 * Runs the whole setup again: the layout is set anew, the Intent extras are read again, and a
	 * new empty data list and adapter are made. The request uses the current value of page, not 1.
	 */
	public void shuaxin(View view){
		initUI();
	}

	@Override
	public void regUIEvent() {
		edt_change.addTextChangedListener(new TextWatcher() {
			ArrayList<Map<String, Object>> data2 = new ArrayList<Map<String,Object>>();
			@Override
			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
				// data2 keeps the rows as loaded, taken at the first change while refresh is still
				// on; each change filters them anew, so shortening or clearing the search brings
				// rows back.
				String search = s.toString().trim();
				if (list_ceke.getMode() != Mode.DISABLED) {
					data2.clear();
					data2.addAll(data);
				}
				// For example, with titles "ab" and "ac", typing "ab" leaves one row, and deleting
				// back to "a" refills both from the copy before filtering.
				data.clear();
				data.addAll(data2);
				// 从后往前删除，避免跳过相邻的不匹配项
				for (int i = data.size() - 1; i >= 0; i--) {
					// contains is case-sensitive. An empty search keeps every row, since every
					// string contains the empty string.
					String str = data.get(i).get("title").toString();
					if(!str.contains(search)){
						data.remove(i);
					}					
				}
				// With refresh off, pull-up loads cannot add rows to data while it holds a
				// filtered view.
				list_ceke.setMode(Mode.DISABLED);
				ad.notifyDataSetChanged();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {			
			}
			@Override
			public void afterTextChanged(Editable s) {				
			}
		});
	}
	/**
	 * Used by initUI and the radio buttons. Unlike the pull handlers, it passes true to
	 * showProgressDialog. Rows arrive through the callback, which appends to data.
	 */
	private void getdate(){
		showProgressDialog("正在加载数据",true);
		aq.ajax(APPContext.raldanexURL + "bendi_muying", params, JSONObject.class,
				new ActivityCommunicateListCallback());
	}
	/**
	 * Turns a bendi_muying response into rows appended to data. Every response first ends the
	 * refresh animation and the dialog, whatever the outcome. A response counts as good only if it
	 * is non-null and its status string is "1"; otherwise a short toast is shown and data stays as
	 * it was.
	 */
	public final class ActivityCommunicateListCallback extends
	AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject values, AjaxStatus status) {
			list_ceke.onRefreshComplete();
			// 隐藏对话框
			dimissProgressDialog();
			JSONArray list = null;
			try {
				if (values != null && values.getString("status").equals("1")) {
					list = values.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						// Each row keeps seven keys. The JSON field mark_price is stored under
						// maket_price, which is the key getView reads.
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("img", obj.get("img"));
						map.put("bid", obj.get("bid"));
						map.put("title", obj.get("title"));
						map.put("shop_price", obj.get("shop_price"));
						map.put("maket_price", obj.get("mark_price"));
						map.put("tel", obj.get("tel"));
						map.put("address", obj.get("address"));
						data.add(map);
					}
					ad.notifyDataSetChanged();
					list_ceke.onRefreshComplete();
					// 关闭对话框
					dimissProgressDialog();
				}  else {
					showToatWithShort("服务器异常");
				}
			} catch (JSONException e) {
				// A field missing from a row throws JSONException and ends the loop. Rows added
				// before it stay in data, but notifyDataSetChanged is not reached.
				e.printStackTrace();
			}
		}
	}
	/**
	 * Draws data rows with the bendicakeitem layout. It holds the activity's list by reference
	 * rather than its own copy.
	 */
	public class MuyinAdpter extends BaseAdapter {
		private ArrayList<Map<String, Object>> data;
		private Context context;
		ImageLoader imageLoader;
	
		public MuyinAdpter(Context context, ArrayList<Map<String, Object>> data) {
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
			// A new holder is made on every call but kept only when a fresh row is inflated.
			// Recycled rows reuse the holder stored in their tag.
			ViewHolder holder = new ViewHolder();
	
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.bendicakeitem, null);
				holder.title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
				holder.tv_formerprice = (TextView) convertView.findViewById(R.id.tv_formerprice);
				holder.img_pd = (RoundAngleImageView) convertView.findViewById(R.id.img_pd);
				holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
				holder.tv_applyposition = (TextView) convertView.findViewById(R.id.tv_applyposition);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The image is loaded at 240 by 160. Each row's map must hold img, maket_price, title,
			// address and shop_price, or toString fails on the missing value.
			ImageUtils.loadImageByURL(data.get(position).get("img").toString(),
					holder.img_pd, 240, 160, context);
			holder.tv_applyposition.setText("购买");
			// The former price is drawn struck through.
			holder.tv_formerprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.tv_formerprice.setText(data.get(position).get("maket_price").toString());
			holder.title.setText(data.get(position).get("title").toString());
			holder.tv_address.setText(data.get(position).get("address").toString());
			holder.tv_price.setText(data.get(position).get("shop_price").toString());
			return convertView;
		}
	
		/**
		 * Caches the child views found at inflate time, so recycled rows skip findViewById.
		 */
		private class ViewHolder {
			private ImageView img_commentsstar ;
			private RoundAngleImageView img_pd;
			private TextView title, tv_price, tv_pinlunsum, tv_address,tv_formerprice,
			tv_applyposition;
		}
	}
}
