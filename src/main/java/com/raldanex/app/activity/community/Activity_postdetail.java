/*
 * Shows one community post with its replies below it. initUI reads tid from the intent, puts an
 * inflated header into a PullToRefreshListView, binds PostlistAd to the shared data list, and then
 * starts two requests. getheaddata fills the header's text views and image grid from club_tie_one,
 * and getdate asks club_tie_one_list for one page of replies, which
 * ActivityCommunicateListCallback appends to data. regUIEvent ties pull-down (back to page 1 and
 * clear) and pull-up (next page) to getdate. huifuMethoud posts a reply and, on success, reloads
 * the replies from page 1.
 */
package com.raldanex.app.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.activity.secondmarket.activity_banwu;
import com.ralrira.raldanex.my.MyBaseActivity;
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

public class Activity_postdetail extends MyBaseActivity {
	String tid;
	/**
	 * Page sent with each reply-list request: pull-up adds one, while pull-down and a successful
	 * reply set it back to 1.
	 */
	int page = 1;
	@Override
	public void undateUI(Message msg) {

	}
	PullToRefreshListView mListView;
	/**
	 * Requests the current page of replies for tid with hid "0". The callback only appends to
	 * data, so callers must clear data first when they want a fresh list.
	 */
	private void getdate() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page+"");
		params.put("tid", tid);
		params.put("hid", "0");
		APPContext.LogInfo(APPContext.yuexicommunityURL + "club_tie_one_list" + "params",
				params.toString());
		aq.ajax(APPContext.yuexicommunityURL + "club_tie_one_list",
				params, JSONObject.class,
				new ActivityCommunicateListCallback());

	}

	/**
	 * Loads the post header once. The progress dialog it opens is closed in the callback, and the
	 * header views and grid are filled only when the response status is "1".
	 */
	private void getheaddata() {
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tid", tid);
		params.put("hid", "0");
		aq.ajax(APPContext.yuexicommunityURL + "club_tie_one",
				params, JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						try {
							dimissProgressDialog();
							// Ends the refresh indicator here too, since this request runs
							// alongside the first list request started in initUI.
							mListView.onRefreshComplete();


							if (object != null && object.getString("status").equals("1")) {
								JSONObject info = object.optJSONObject("info");
								tv_posttitle.setText(info.optString("title"));
								tv_postcontent.setText(info.optString("body"));
								tv_authourname.setText(info.optString("username"));
								tv_date.setText(info.optString("addtime"));
								tv_addcommentscount.setText(info.optString("rank"));
								// photos keeps the raw array and is passed whole to
								// ActivityShowImage on a grid click, while pics holds only the
								// "pic" strings the grid shows. Both follow the same order, so a
								// grid position is also an index into photos.
								photos= object.optJSONArray("pic");
								// The null test in the loop condition means a response with no
								// "pic" array leaves the grid with an empty adapter.
								for (int i = 0; photos != null && i < photos.length(); i++) {
									pics.add(object.optJSONArray("pic")
											.optJSONObject(i).getString("pic")
											.toString());
								}
								mygridheader.setAdapter(new CommantsAd<String>(
										Activity_postdetail.this,
										R.layout.itempostimg, pics) {

									@Override
									public void convert(
											PublicViewholder holdehelper,
											String item) {

										holdehelper.loadImageView(
												R.id.img_tieitempic, item);
									}

								});
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	View header;
	private TextView tv_posttitle, tv_postcontent,
			tv_authourname, tv_date, tv_addcommentscount;
	private Button tv_fatie;
	private MyGridView mygridheader;
	private JSONArray photos;
	private EditText edt_says;
	@Override
	public void initUI() {
		setContentView(R.layout.activity_postdetail);
		setTitle("帖子详情");
		hidesearchicon();
		showRightText("版务");
		setRighttxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Activity_postdetail.this.startActivity(getIntent(
						activity_banwu.class).putExtra("qid",
								getIntent().getStringExtra("qid")));
			}
		});
		// Inflated without a parent because addHeaderView below places it at the top of the list,
		// so it scrolls with the replies.
		header = getLayoutInflater().inflate(R.layout.tiezidetailheader, null);
		tv_posttitle = (TextView) header.findViewById(R.id.tv_posttitle);
		tv_postcontent = (TextView) header.findViewById(R.id.tv_postcontent);
		tv_authourname = (TextView) header.findViewById(R.id.tv_authourname);
		tv_date = (TextView) header.findViewById(R.id.tv_date);
		getTextView(R.id.tv_date);
		tv_fatie = getButton(R.id.tv_fatie);
		mygridheader = (MyGridView) header.findViewById(R.id.gid_tiepics);
		tv_fatie.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				huifuMethoud();
			}
		});
		edt_says= getEditText(R.id.edt_says);

		tv_addcommentscount = (TextView) header.findViewById(R.id.tv_addcommentscount);
		// tid must be read before getheaddata and getdate at the end of initUI, since both
		// requests send it.
		tid = getIntent().getStringExtra("tid");
		mListView = (PullToRefreshListView) findViewById(R.id.list_huitie);
		// The adapter keeps this same list reference, so rows added or cleared elsewhere appear
		// after notifyDataSetChanged.
		data = new ArrayList<HashMap<String, Object>>();
		// 上拉下拉
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		// 设置lable
		mListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		// Added before setAdapter at 165, which older Android versions require for header views;
		// false makes the header not selectable.
		mListView.getRefreshableView().addHeaderView(header, null, false);
		// 设置lable
		mListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
		// 设置lable
		mListView.getLoadingLayoutProxy().setReleaseLabel("上拉刷新");

		ad = new PostlistAd(context, data);
		mListView.setAdapter(ad);
		getheaddata();
		getdate();

	}

	@Override
	public void regUIEvent() {
		// Relies on mygridheader and mListView having been assigned in initUI.
		mygridheader.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// A grid item can only exist after the header callback has set photos and the
				// adapter together, and a missing "pic" array leaves the grid empty, so photos is
				// set whenever this handler runs.
				Log.e("photo", photos.toString());
				Intent it = new Intent(context, ActivityShowImage.class);
				it.putExtra("photo", photos.toString());
				it.putExtra("index", position);
				it.putExtra("type", "0");
				startActivity(it);

			}
		});
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Resets the page and empties the list before reloading so old rows are not
				// repeated, and notifies right away so stale rows disappear while the request
				// runs.
				page = 1;
				data.clear();
				ad.notifyDataSetChanged();
				getdate();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Loads the next page, whose rows are appended after the existing ones.
				page++;
				getdate();
			}
		});
	}

	/**
	 * Handles each reply-list response. A missing response or "list" array only refreshes the
	 * adapter. Otherwise each entry that passes the username check becomes a map with the keys
	 * PostlistAd reads.
	 */
	public class ActivityCommunicateListCallback extends
			AjaxCallback<JSONObject> {

		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			super.callback(url, object, status);

			mListView.onRefreshComplete();

			JSONArray list = object == null ? null : object.optJSONArray("list");
			if (list == null) {
				ad.notifyDataSetChanged();
				return;
			}
			Log.e("list", list.toString());
			for (int i = 0; i < list.length(); i++) {
				JSONObject listob = list.optJSONObject(i);
				Log.e("listob.optString()", listob.optString("username"));
				if (listob.optString("username") != "") {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("uid", listob.optString("uid"));

					// Floor numbers count the rows already stored. The first row gets an empty
					// label, and a row added when data holds 2 entries gets floor 2. Pull-up does
					// not clear data, so numbering continues across pages.
					if (data.size() > 0) {
						map.put("floor", data.size());
					} else {
						map.put("floor", "");
					}
					map.put("username", listob.optString("username"));
					
					map.put("body", listob.optString("body"));

					map.put("addtime", listob.optString("addtime"));
					map.put("sum", listob.optString("sum"));
					map.put("huifucount", listob.optString("huifucount"));
					JSONArray huifu = listob.optJSONArray("huifu");
					map.put("huifulist", huifu);
					data.add(map);
				}

			}

			ad.notifyDataSetChanged();
			mListView.onRefreshComplete();

		}

	}

	ArrayList<HashMap<String, Object>> data;
	PostlistAd ad;

	ArrayList<String> pics = new ArrayList<String>();

	/**
	 * Renders the rows in data, reusing recycled views through a Viewholder kept in each view's
	 * tag.
	 */
	public class PostlistAd extends BaseAdapter {
		private Context context;
		private ArrayList<HashMap<String, Object>> data;

		public PostlistAd(Context context,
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
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// This fresh holder is replaced by the stored one when convertView is reused.
			Viewholder holder = new Viewholder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.postitemdetail, null);
				holder.tv_floor = (TextView) convertView
						.findViewById(R.id.tv_grayfloor);
				holder.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.tv_username = (TextView) convertView
						.findViewById(R.id.tv_username);
				holder.tv_blackfloor = (TextView) convertView
						.findViewById(R.id.tv_floor);
				holder.tv_sum = (TextView) convertView
						.findViewById(R.id.tv_commentscounts);

				convertView.setTag(holder);

			} else {
				holder = (Viewholder) convertView.getTag();
			}

			// Every stored row has these keys and optString gives strings, so these toString calls
			// have values to work on.
			holder.tv_username.setText("姓  名"+" :"+data.get(position).get("username").toString());
			holder.tv_floor.setText(data.get(position).get("floor").toString());
			// For the first row floor is empty, so this view shows only the suffix.
			holder.tv_blackfloor.setText(data.get(position).get("floor").toString()+"楼");
			holder.tv_content.setText("内   容"+" :"+data.get(position).get("body").toString());
			holder.tv_sum.setText(data.get(position).get("huifucount").toString());
			return convertView;
		}

		public class Viewholder {
			private TextView tv_title, tv_floor, tv_content, tv_sum, tv_username,
					tv_delivertime,tv_blackfloor;

		}

	}
	/**
	 * Sends the reply text for tid with pid "0" and the user name and password kept in the
	 * "gds_raldanex" preferences. A null response only closes the dialog, and a status other than
	 * "1" shows the server's "message".
	 */
	private void huifuMethoud() {
		Map<String, String> huifuparams = new HashMap<String, String>();

		huifuparams.put("username",
				getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("uname", ""));
		huifuparams.put("password", getSharedPreferences("gds_raldanex", MODE_PRIVATE)
				.getString("password", "123456"));
		huifuparams.put("pid", "0");
		huifuparams.put("tid", tid);
		huifuparams.put("body", this.getEditTextString(edt_says));

		showProgressDialog("正在发送回复，请稍等", false);
		aq.ajax(APPContext.yuexicommunityURL + "club_tie_hui_add", huifuparams,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);

						dimissProgressDialog();

						try {

							if (object == null) {
								return;
							}
							if (object.getString("status").equals("1")) {
								edt_says.setText("");
								page = 1;
								// Clearing before getdate makes the reloaded first page replace
								// the old rows and restarts floor numbering. Unlike pull-down, the
								// adapter is not notified until the list callback runs.
								data.clear();
								getdate();

							} else {

								showToatWithLong(object.get("message")
										.toString());
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				});
	}
}
