/*
 * Shows posts under review in a pull-to-refresh list and lets the user send each one on to the
 * server. initUI binds PowerAd to the shared data list and starts the first load through
 * topiccheck, and each pull-down clears the list and loads it again. topiccheck posts the stored
 * uid to quanzitie_sh and turns every entry of the returned list into a map of body, title, tid
 * and imgs. PowerAd draws each map, lays out its images with loadImages, and its pass button posts
 * the row's tid to apply_tg, dropping the row when the server accepts it.
 */
package com.raldanex.app.activity.index;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.CircleImageView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Banwupower extends MyBaseActivity {
	/**
	 * The same list object is handed to PowerAd, so clearing or appending here is exactly what the
	 * adapter renders. Each entry holds body, title and tid as strings and imgs as a JSONArray.
	 */
	private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	private PullToRefreshListView list_power;
	private PowerAd ad;

	@Override
	public void initUI() {
		setContentView(R.layout.banzhupower);
		setTitle("帖子审核");
		list_power = (PullToRefreshListView) findViewById(R.id.list_power);
		// Only pull-down is enabled, and the pull-up handler below is empty.
		list_power.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		ad = new PowerAd(context, data);
		list_power.setAdapter(ad);
		ad.notifyDataSetChanged();
		// The first load runs as soon as the adapter is attached, starting from an empty list.
		topiccheck();
	}

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void regUIEvent() {
		list_power.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// The callback only appends, so clearing before the request makes the reply
				// replace the list rather than extend it.
				data.clear();
				ad.notifyDataSetChanged();
				topiccheck();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {

			}
		});
	}

	private void topiccheck() {
		showProgressDialog("数据正在加载，请稍等", false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", APPContext.getInstance().getPreferences("uid"));
		LogInfo("dddd", params.toString());
		aq.ajax(APPContext.sqyuexiURL + "quanzitie_sh", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject obj,
							AjaxStatus status) {
						super.callback(url, obj, status);
						// The refresh indicator and the dialog are closed for every reply,
						// including a null or failed one. A failed reload therefore leaves the
						// list empty but usable.
						list_power.onRefreshComplete();

						dimissProgressDialog();

						// Only a status of "1" fills the list; any other reply leaves data as it
						// was.
						if (obj != null && obj.optString("status").equals("1")) {
							Log.e("ggggttt", obj.toString());
							JSONArray array = obj.optJSONArray("list");
							for (int i = 0; i < array.length(); i++) {
								JSONObject obj1 = array.optJSONObject(i);
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("body", obj1.optString("body"));
								map.put("title", obj1.optString("title"));
								map.put("tid", obj1.optString("tid"));
								// imgs is kept as the JSONArray itself, and getView casts it back
								// to read its length and URLs.
								map.put("imgs", obj1.optJSONArray("imgs"));
								data.add(map);
							}
							Log.e("data", data.toString());
							ad.notifyDataSetChanged();
						}

					}

				});
	}
	
	public class PowerAd extends BaseAdapter {
		private Context context;
		private List<Map<String, Object>> data;
		private int width;
		private int default_image_width = 0;
		private int default_image_width_1 = 0;

		public PowerAd(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
			// Cell sizes come from the screen width minus 90dp of margin. For example, a 1080px
			// screen at density 3 turns 90dp into 270px, so a three-across cell is (1080-270)/3 =
			// 270px and a lone image is (1080-270)/2 = 405px.
			width = getWindowManager().getDefaultDisplay().getWidth();
			default_image_width = (width - convertDIP2PX(90)) / 3;
			default_image_width_1 = (width - convertDIP2PX(90)) / 2;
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

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// The holder is only filled when a new row is inflated. A recycled row swaps it for
			// the holder stored in its tag, so the findViewById lookups happen once per row view.
			Viewholder holder = new Viewholder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item, null);
				holder.im = (CircleImageView) convertView.findViewById(R.id.im);
				holder.ll_images = (LinearLayout) convertView
						.findViewById(R.id.ll_images);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.pass = (TextView) convertView.findViewById(R.id.passd);
				holder.content = (TextView) convertView
						.findViewById(R.id.content);
				convertView.setTag(holder);
			} else {
				holder = (Viewholder) convertView.getTag();
			}

			holder.content.setText(data.get(position).get("body").toString());
			holder.name.setText(data.get(position).get("title").toString());
			
			JSONArray arrat = (JSONArray) (data.get(position).get("imgs"));
			Log.e("array----", arrat.toString());
			// The image rows are rebuilt on every bind, because a recycled row may still hold
			// another post's images.
			loadImages(aq, holder.ll_images, arrat.length(), arrat,position);

			holder.pass.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The position is captured at bind time and used as the index both to send and
					// to remove.
					pass(position);
				}
			});

			return convertView;
		}

		public class Viewholder {
			CircleImageView im;
			LinearLayout ll_images;
			TextView name, pass;
			TextView content;
		}

		public int convertDIP2PX(int dip) {
			int px;
			int sign = 1;
			if (dip < 0) {
				sign = -1;
			}
			float density;
			density = context.getResources().getDisplayMetrics().density;
			// Half a unit is added in the sign's direction before truncating, so the value rounds
			// away from zero. For example, 90dp at density 1.5 gives 135.5 → 135, while -3dp gives
			// -4.5 - 0.5 = -5.
			px = (int) (dip * density + sign * 0.5f);
			return px;
		}

		private void pass(final int poision) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("tid",data.get(poision).get("tid").toString());
			LogInfo("dddd", params.toString());
			aq.ajax(APPContext.sqyuexiURL + "apply_tg", params,
					JSONObject.class, new AjaxCallback<JSONObject>() {

						@Override
						public void callback(String url, JSONObject obj,
								AjaxStatus status) {
							super.callback(url, obj, status);
							if (obj != null && obj.optString("status").equals("1")) {
								Log.e("ggggttt", obj.toString());
								// On success the row at the captured index is dropped locally, and
								// no reload is made.
								data.remove(poision);
								Log.e("data", data.toString());
								ad.notifyDataSetChanged();
							}

						}

					});
		}
		
		// 每行3张把图片加到LL中；只有一张时单独显示较大的图
		private void loadImages(AQuery aq, LinearLayout ll, int len,
				JSONArray icon, int position) {
			// Clearing first keeps a recycled row from stacking new images after the old ones.
			ll.removeAllViews();
			LinearLayout row;
			// Any count other than one, including zero, takes the grid path, and zero produces a
			// single empty row.
			if (len != 1) {
				LinearLayout.LayoutParams rowStyle = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams itemStyle = new LinearLayout.LayoutParams(
						default_image_width, default_image_width);

				row = new LinearLayout(context);
				row.setTag("row0");
				row.setLayoutParams(rowStyle);
				row.setOrientation(LinearLayout.HORIZONTAL); // 设置是水平的

				for (int i = 0; i < len; i++) {
					View childView = inflater.inflate(
							R.layout.list_layout_syq_image, null);
					childView.setLayoutParams(itemStyle);
					// The index is stored under a key, separate from the plain tag set to the URL
					// below, so both survive.
					childView.setTag(R.id.linear, i);

					ImageView image = (ImageView) childView
							.findViewById(R.id.img);

					try {
						// If getString throws, the Picasso call is skipped, and the cell is still
						// added with no image loaded.
						childView.setTag(icon.getString(i));

						Picasso.with(context)
								.load(icon.optString(i)).resize(200, 200)
								.placeholder(R.drawable.local)
								.error(R.drawable.local).centerCrop()
								.into(image);
						

					} catch (JSONException e) {
						e.printStackTrace();
					}

					row.addView(childView);
					// A new row starts only when the current row holds three images and more
					// remain. For 5 images, images 0-2 fill the first row, which is added at i=2,
					// and images 3-4 fill the second, which is added after the loop. For exactly
					// 3, i=2 is not below 2, so no empty row is made.
					if (i % 3 == 2 && i < len - 1) { // 当一行装满3个后,再新定义一个行View
						ll.addView(row);
						row = new LinearLayout(context);
						row.setTag("row" + len / 3);
						row.setLayoutParams(rowStyle);
						row.setOrientation(LinearLayout.HORIZONTAL); // 设置是水平的
					}
				}
				ll.addView(row);

			} else {
				// A lone image gets the larger half-width cell and no row wrapper.
				LinearLayout.LayoutParams itemStyle = new LinearLayout.LayoutParams(
						default_image_width_1, default_image_width_1);
				View childView = inflater.inflate(
						R.layout.list_layout_syq_image, null);
				childView.setLayoutParams(itemStyle);

				ImageView image = (ImageView) childView.findViewById(R.id.img);

				try {
					childView.setTag(icon.getString(0));
					
					Picasso.with(context)
							.load(icon.optString(0)).resize(200, 200)
							.placeholder(R.drawable.local)
							.error(R.drawable.local).centerCrop()
							.into(image);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				ll.addView(childView);
			}
		}

	}

}
