/*
 * Shows one board's header and a paged list of its posts. initUI fills the header from the
 * content, title and img intent extras and attaches the adapter. onResume resets to page 1 and
 * reloads every time the screen returns to the foreground, so a post published from
 * Activity_commityfabu appears when the user comes back. getdata appends each fetched page to the
 * shared data list, and PostlistAd lays out every post's pictures either as rows of three or as
 * one larger image. Tapping a post opens Activity_postdetail with its tid and the board qid.
 */
package com.raldanex.app.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.CircleImageView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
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

public class Activity_postlist extends MyBaseActivity {
	PullToRefreshListView mylist;
	private TextView tv_content, tv_communitytitle, tv_communityowner,
			tv_title;
	private CircleImageView img_community;
	/**
	 * Board id from the "qid" intent extra; it is sent with getdata and passed on to both the
	 * publish and detail screens.
	 */
	String qid;
	View header;
	/**
	 * Page number getdata puts in the query; onResume and pull-down reset it to 1, and pull-up
	 * increments it.
	 */
	private int page=1;
	@Override
	public void undateUI(Message msg) {

	}
	public static Handler handler = new Handler(Looper.getMainLooper());
	@Override
	public void initUI() {
		setContentView(R.layout.activity_postlist);
		setTitle("板块详情");
		hidesearchicon();
		header = LayoutInflater.from(this).inflate(R.layout.tieziheaderitem, null);
		
		tv_content = (TextView) header.findViewById(R.id.tv_content);
		tv_communitytitle = (TextView) header.findViewById(R.id.tv_communitytitle);
		// The content, title and img extras must be present, because toString on a missing extra
		// throws.
		tv_content.setText(getIntent().getStringExtra("content").toString());
		tv_communitytitle.setText(getIntent().getStringExtra("title").toString());
		
		showRightText("发帖");
		qid = getIntent().getStringExtra("qid");
		img_community = (CircleImageView) header.findViewById(R.id.img_communitybanzhu);
		ImageUtils.loadImageByURL(getIntent().getStringExtra("img").toString(),
				 img_community, 150, 150, context);
		getIntent().getStringExtra("img").toString();
		mylist = (PullToRefreshListView) findViewById(R.id.list_post);
		// Created here because onResume, which clears and fills it, runs after initUI.
		data = new ArrayList<Map<String,Object>>();
		ad = new PostlistAd(this,data);
		tv_title = (TextView) findViewById(R.id.tv_communitytitle);
		
		mylist.setMode(PullToRefreshBase.Mode.BOTH);
		mylist.getRefreshableView().addHeaderView(header, null, false);
		mylist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mylist.getLoadingLayoutProxy().setRefreshingLabel("刷新中");
		mylist.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		mylist.setAdapter(ad);

	}

	/**
	 * Reloads from page 1 on every resume, including the first one after creation.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		page=1;
		data.clear();
		getdata();
	}

	@Override
	public void regUIEvent() {
		
		mylist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				page=1;
				data.clear();
				ad.notifyDataSetChanged();
				getdata();
				
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				page++;
				getdata();
				
			}
		});
		
		setRighttxtClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent(Activity_postlist.this,Activity_commityfabu.class);
				 intent.putExtra("qid", qid);
				 startActivity(intent);
			}
		});
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(Activity_postlist.this,
								Activity_postdetail.class);
						// getItemAtPosition on the wrapped ListView accounts for the header row,
						// so position maps to the matching data row. The header is unselectable
						// and never reaches this handler.
						intent.putExtra("tid", ((Map<?, ?>) parent
								.getItemAtPosition(position)).get("tid")
								.toString());
						intent.putExtra("qid", qid);
						Activity_postlist.this.startActivity(intent);

					}
				});

	}
	
	/**
	 * Builds a GET URL with qid and page appended as raw strings. In the callback, a null response
	 * only ends refresh and notifies. A missing "list" or any missing field throws JSONException,
	 * which stops the loop and skips the notify, so rows added before the failure stay in data.
	 */
	private void getdata() {
		aq.ajax(APPContext.sqyuexiURL + "club_tie_list&"+"qid="+qid+"&page="+page, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						Log.e("object", String.valueOf(object));
						dimissProgressDialog();
						
						
						mylist.onRefreshComplete();
						if (object == null) {
							ad.notifyDataSetChanged();
							return;
						}
						try {
							Log.e("daaaa", object.toString());
							JSONArray list = object.getJSONArray("list");
							LogInfo("板塊",object.toString());
							for (int i = 0; i < list.length(); i++) {
								JSONObject listob = list.getJSONObject(i);
								Map<String,Object> map = new HashMap<String,Object>();
								map.put("qid", listob.get("qid"));
								map.put("tid", listob.get("tid"));
								map.put("title", listob.get("title"));
								map.put("img", listob.get("jinghua"));
								map.put("body",listob.get("body"));
								map.put("username", listob.get("username"));
								map.put("body", listob.get("body"));
								map.put("addtime", listob.get("addtime"));
								map.put("sum", listob.get("sum"));
								 // Stored as a JSONArray because getView casts it back and passes
								 // its length to loadImages.
								 map.put("pics",
										 listob.getJSONArray("pics"));
								 map.put("u_img", listob.get("u_img"));
								data.add(map);
							}
							ad.notifyDataSetChanged();
							
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				});
	}

	List<Map<String, Object>> data;
	PostlistAd ad;

	public class PostlistAd extends BaseAdapter {
		private Context context;
		private List<Map<String, Object>> data;
		/**
		 * Screen width in pixels, read once in the constructor to size the thumbnails.
		 */
		private int width;
		private int default_image_width = 0, default_image_width_1 = 0;

		public PostlistAd(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
			width = getWindowManager().getDefaultDisplay().getWidth();
			// Grid cells are a third of the width left after 90dip, and a single image gets half.
			// For example, 1080 px at density 3 leaves 1080-270 = 810, giving 270 px cells or a
			// 405 px single image.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			Viewholder holder = new Viewholder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_bankuaixiangqing, null);
				holder.im = (CircleImageView) convertView.findViewById(R.id.im);
				holder.ll_images = (LinearLayout) convertView
						.findViewById(R.id.ll_images);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.content = (TextView) convertView
						.findViewById(R.id.content);

				convertView.setTag(holder);

			} else {
				holder = (Viewholder) convertView.getTag();

			}
			
			 // The avatar is loaded at 200x200 from the row's u_img on every bind, since rows are
			 // recycled.
			 ImageUtils.loadImageByURL(
					 data.get(position).get("u_img").toString(), holder.im,
					 200, 200, context);
			
			holder.content.setText(data.get(position).get("title").toString());
			holder.name.setText(data.get(position).get("body").toString());
			JSONArray array = (JSONArray) data.get(position).get("pics");
			Log.e("array----", array.toString());

			// The number of pictures decides the layout: one picture uses the wide single image,
			// and any other count uses the grid.
			loadImages(aq, holder.ll_images, array.length(), array, position);

			return convertView;
		}

		public class Viewholder {
			TextView name, content;
			CircleImageView im;
			LinearLayout ll_images;
		}

		/**
		 * Removes old children first because the LinearLayout may come from a recycled row. With
		 * zero pictures the grid branch runs and adds one empty row.
		 */
		private void loadImages(AQuery aq, LinearLayout linearLayout, int size,
				JSONArray photos, int position) {
			linearLayout.removeAllViews();
			if (size != 1) {
				LinearLayout.LayoutParams rowStyle = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams itemStyle = new LinearLayout.LayoutParams(
						default_image_width, default_image_width);

				LinearLayout row = new LinearLayout(context);
				row.setTag("row0");
				row.setLayoutParams(rowStyle);
				row.setOrientation(LinearLayout.HORIZONTAL);

				for (int i = 0; i < size; i++) {
					View item = inflater.inflate(
							R.layout.list_layout_syq_image, null);
					item.setLayoutParams(itemStyle);
					// setTag with a key and setTag without one use separate slots, so the index
					// and the picture string are both kept.
					item.setTag(R.id.linear, i);
					ImageView iv = (ImageView) item.findViewById(R.id.img);

					try {

						item.setTag(photos.getString(i));

						JSONObject jsonObject = photos.optJSONObject(i);
						Log.e("111111", jsonObject.optString("pic"));

						Picasso.with(context)
								.load(jsonObject.optString("pic")).resize(200, 200).placeholder(R.drawable.local)
								.error(R.drawable.local).centerCrop().into(iv);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					row.addView(item);
					// three images per row
					if (i % 3 == 2 && i < size - 1) {
						linearLayout.addView(row);
						row = new LinearLayout(context);
						row.setTag("row" + size / 3);
						row.setLayoutParams(rowStyle);
						row.setOrientation(LinearLayout.HORIZONTAL);
					}

				}
				linearLayout.addView(row);
			} else {
				LinearLayout.LayoutParams itemStyle = new LinearLayout.LayoutParams(
						default_image_width_1, default_image_width_1);

				View item = inflater.inflate(R.layout.list_layout_syq_image,
						null);
				item.setLayoutParams(itemStyle);
				ImageView iv = (ImageView) item.findViewById(R.id.img);
				try {

					item.setTag(photos.getString(0));
					JSONObject jsonObject = photos.optJSONObject(0);
					Picasso.with(context).load(jsonObject.optString("pic"))
							.resize(200, 200).placeholder(R.drawable.local)
							.error(R.drawable.local).centerCrop().into(iv);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				linearLayout.addView(item);

			}
		}

	}
	/**
	 * Converts dip to pixels and rounds half away from zero. For example, 90 dip at density 2.75
	 * gives 247.5 + 0.5, which truncates to 248.
	 */
	public int convertDIP2PX(int dip) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + (dip >= 0 ? 0.5f : -0.5f));
	}

}
