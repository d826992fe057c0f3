/*
 * Shows a pull-to-refresh list of 20 rows inflated from localsecondcarlistitem through the inner
 * adapter localcarpubliconeadapter, with no per-row data bound. initUI also builds the data list
 * of 20 placeholder maps via getData, but the list view's adapter does not read it. Tapping any
 * row opens Activity_secondcardt without extras, so the detail screen receives nothing that
 * identifies the row.
 */
package com.raldanex.app.activity.local;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldanex.app.activity.adpter.BanjiaitemAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_localsecondcarlist extends MyBaseActivity implements
		View.OnClickListener {
	private PullToRefreshListView listView;
	private TextView tv_quanb, tv_huxing, tv_jiage, tv_sxi;
	private View view1, view2, view3;
	private ArrayAdapter<String> arr_adapter;
	private SimpleAdapter simpleAdapter;
	private ArrayList<HashMap<String, Object>> data;
	private ArrayList<HashMap<String, Object>> dataList;

	/**
	 * Replaces the data field with 20 maps that each carry the same "title" value; initUI relies
	 * on the field, not on the return value.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 20; i++) {
			String title = "云帆家政服务社";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", title);

			data.add(map);
		}
		return data;
	}

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_secondcarlist);
		setTitle("搬家");
		getData();
		listView = (PullToRefreshListView) findViewById(R.id.listView1);
		// BOTH enables pulling from either end of the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// No extras are put on the intent, so every row opens the same detail screen with
				// no row reference.
				Intent intent = new Intent(Activity_localsecondcarlist.this,
						Activity_secondcardt.class);
				startActivity(intent);
			}
		});
		// The adapter takes only a context, so its row count and contents do not depend on data.
		localcarpubliconeadapter ad4 = new localcarpubliconeadapter(
				getApplicationContext());
		listView.setAdapter(ad4);
	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(true);
			view3.setVisibility(View.VISIBLE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);

			BanjiaitemAdapter ad2 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			listView.setAdapter(ad2);
			break;
		case R.id.tv_jiage:
			tv_jiage.setSelected(true);
			tv_quanb.setSelected(false);
			tv_sxi.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			BanjiaitemAdapter ad3 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			listView.setAdapter(ad3);
			break;
		case R.id.tv_sxi:
			tv_sxi.setSelected(true);
			tv_quanb.setSelected(false);
			tv_jiage.setSelected(false);
			tv_huxing.setSelected(false);
			view3.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			BanjiaitemAdapter ad4 = new BanjiaitemAdapter(
					getApplicationContext(), data);
			listView.setAdapter(ad4);
			break;

		}

	}

	/**
	 * Adapter with a fixed count of 20 that returns the same inflated layout for every position
	 * without binding any values.
	 */
	public class localcarpubliconeadapter extends BaseAdapter {
		ImageLoader imageLoader;

		/**
		 * The context is stored for LayoutInflater.from in getView; the field is declared after
		 * the constructor, which Java allows.
		 */
		public localcarpubliconeadapter(Context context) {
			this.context = context;
		}

		private Context context;

		@Override
		public int getCount() {
			return 20;
		}

		@Override
		public Object getItem(int position) {
			// Returns null for every position, so getItemAtPosition on the list yields no row
			// object.
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The position itself serves as the id, so ids run from 0 to 19.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// convertView is reused as is when the list offers one, and a row is inflated only
			// when none is available; since nothing is bound, a recycled row shows exactly what a
			// fresh one would.
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = LayoutInflater.from(context);
				v = vi.inflate(R.layout.localsecondcarlistitem, null);
			}
			return v;
		}

	}
}
