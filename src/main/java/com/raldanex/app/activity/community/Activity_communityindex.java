/*
 * Shows the community landing screen: a banner carousel above a list of club categories, both
 * filled from one JSON request. initUI wires the views, builds the adapter over the shared data
 * list and starts getdate. The response fills data from its list array and piclist from its top
 * array. loadimg then turns piclist into tappable banner images for vp_sq, and the adapter is told
 * to redraw. Tapping either a list row or a banner opens Activity_postlist with the same four
 * extras, taken from the matching map. data is created in initUI before the request starts,
 * because the callback appends to it.
 */
package com.raldanex.app.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_communityindex extends MyBaseActivity{
	//轮播图
	private ViewPagerLoading vp_sq;//自定义轮播图
	//轮播图父控件
	private RelativeLayout rl_sq;
	/**
	 * Banner entries from the response's top array, indexed by the tag that loadimg sets on each
	 * banner image.
	 */
	ArrayList<HashMap<String, String>> piclist = new ArrayList<HashMap<String,String>>();
	/**
	 * Banner ImageViews handed to vp_sq; loadimg appends one per piclist entry.
	 */
	ArrayList<View> images = new ArrayList<View>();
	MyListView postlist;
	/**
	 * Row maps shared by reference with the adapter, so appending here and then calling
	 * notifyDataSetChanged is how rows appear.
	 */
	private List<Map<String,Object>> data;
	CommunityclubAd ad;
	private PullToRefreshScrollView refreshScrollView;

	@Override
	public void undateUI(Message msg) {
		
	}
	/**
	 * 获取数据
	 */
	private void getdate(){
		
		// Expects an object with a list array of categories and a top array of banner entries,
		// each carrying qid, titile, img, body and tie_num. They are read with optString, so a
		// missing key becomes an empty string rather than an exception.
		aq.ajax(APPContext.sqyuexiURL+"club_category", JSONObject.class, new AjaxCallback<JSONObject>(){
			public void callback(String url, JSONObject object, AjaxStatus status) {
				super.callback(url, object, status);
				// A null object means the request failed or returned no JSON; the dialog is closed
				// and nothing is shown.
				if (object == null) {
					dimissProgressDialog();
					return;
				}
				LogInfo("社区数据", object.toString());
				dimissProgressDialog();
				try {
				
					JSONArray list=object.getJSONArray("list");
					JSONObject listob;
					for (int i = 0; i < list.length(); i++) {
						listob=list.getJSONObject(i);
						 // Rows keep the key spelling titile, which the adapter and both click
						 // handlers read back.
						 Map<String, Object>map=new HashMap<String, Object>();
						 map.put("qid", listob.optString("qid"));
						 map.put("titile", listob.optString("titile"));
						 map.put("img",listob.optString("img"));
						 map.put("body", listob.optString("body"));
						 map.put("tie_num", listob.optString("tie_num"));
						 data.add(map);
						}
					JSONObject jsonObject;
					JSONArray array=object.optJSONArray("top");
					for (int img = 0; img < array.length(); img++) {
					
						jsonObject=array.optJSONObject(img);
						HashMap<String,String> map=new HashMap<String, String>();
						map.put("qid",jsonObject.optString("qid"));
						map.put("titile",jsonObject.optString("titile"));
					    map.put("img", jsonObject.optString("img"));
					    map.put("body", jsonObject.optString("body"));
					    map.put("tie_num",jsonObject.optString("tie_num"));
						piclist.add(map);
					}
					// Banners are built only after piclist is filled, so the image tags 0..n-1
					// line up with piclist indexes.
					loadimg();
					ad.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				
			}
		});
	}
	

	@Override
	public void initUI() {
		setContentView(R.layout.activity_communityindex);
		setTitle("社区");
		refreshScrollView=(PullToRefreshScrollView) findViewById(R.id.community_refresh_sc);
		// BOTH lets the user pull from either end, but the listeners in regUIEvent only close the
		// indicator, so neither pull reloads data.
		refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		showProgressDialog("正在加载数据，请稍等",true);
		data=new ArrayList<Map<String,Object>>();
		hideleftimg();
		hideRightImg();
		postlist=(MyListView) findViewById(R.id.list_post);
		vp_sq=(ViewPagerLoading) findViewById(R.id.vp_sq);
		rl_sq=(RelativeLayout) findViewById(R.id.rl_sq);
		// The nested list is made unfocusable and the scroll view focusable, then scrolled to the
		// top, so the list does not take focus and leave the page scrolled down to it.
		postlist.setFocusable(false);
		postlist.setFocusableInTouchMode(false);
		 refreshScrollView.setFocusable(true);
		 refreshScrollView.setFocusableInTouchMode(true);
		 refreshScrollView.scrollTo(0, 0);
		 refreshScrollView.getRefreshableView().smoothScrollTo(0, 0);
		lunbotu(rl_sq);
		// The adapter gets the same data instance that the response callback fills.
		ad=new CommunityclubAd(Activity_communityindex.this,data);
		postlist.setAdapter(ad);
		getdate();
		postlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent=new Intent(Activity_communityindex.this, Activity_postlist.class);
				// arg2 is used directly as an index into data, so list positions and data indexes
				// must stay aligned.
				intent.putExtra("qid", data.get(arg2).get("qid").toString());
				intent.putExtra("img",data.get(arg2).get("img").toString());
				intent.putExtra("title",data.get(arg2).get("titile").toString());
				intent.putExtra("content",data.get(arg2).get("body").toString());
				startActivity(intent);
			}
		});
		

	}

	@Override
	public void regUIEvent() {
		refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				refreshScrollView.onRefreshComplete();
				
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				
				refreshScrollView.onRefreshComplete();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen scrolls it back to the top.
		refreshScrollView.getRefreshableView().smoothScrollTo(0, 0);
	};
	private void loadimg(){
		 // Collects the img URLs in piclist order; for example, two top entries give two
		 // ImageViews tagged 0 and 1.
		 String[] adv=new String[piclist.size()]; 
		  for (int i = 0; i < piclist.size(); i++) {
			  adv[i]=piclist.get(i).get("img").toString();
		  }
			ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			for (int i = 0; i < adv.length; i++) {
				ImageView img = new ImageView(this);
				// The tag carries the index into the click listener, because the changing loop
				// variable cannot be captured by the anonymous class.
				img.setTag(i);
				img.setLayoutParams(p);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Each banner is fetched at 540 by 270 and centre-cropped, with tpfi shown while
				// loading and on error.
				Picasso.with(getApplicationContext())
				.load(adv[i]).resize(540, 270).placeholder(R.drawable.tpfi)
						.error(R.drawable.tpfi).into(img);
				img.setOnClickListener(new View.OnClickListener() {
                    
					@Override
					public void onClick(View arg0) {
						int i=(Integer) arg0.getTag();
						Intent intent=new Intent(Activity_communityindex.this, Activity_postlist.class);
						intent.putExtra("qid", piclist.get(i).get("qid").toString());
						intent.putExtra("img", piclist.get(i).get("img").toString());
						intent.putExtra("title", piclist.get(i).get("titile").toString());
						intent.putExtra("content", piclist.get(i).get("body").toString());
						startActivity(intent);
					}
				});
				images.add(img);

			}
			// The page callbacks are empty; the carousel only displays pages, and each image
			// handles its own click.
			vp_sq.setViews(images, new ViewPagerLoading.Callback() {

				@Override
				public void onPageSelected(int arg0) {

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int status) {

				}
			});	
	}
	/**
	 * 社区适配器
	 */
	public class CommunityclubAd extends BaseAdapter{
		private List<Map<String,Object>> data; 
		private Context context;
		public CommunityclubAd(Context context,List<Map<String,Object>> data) { 
            this.context = context; 
            this.data=data; 
        } 
		

		@Override
		public int getCount() {
			return data.size(); 
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the row map; callers read data directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is made on every call but replaced by the tagged one when a recycled
            // view arrives, so the findViewById lookups run only on first inflation.
            Viewholder holder=new Viewholder();			
			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.communitypostlistitem, null);
				holder.tv_title= (TextView) convertView.findViewById(R.id.tv_clubtitle);
				holder.tv_content=(TextView) convertView.findViewById(R.id.tv_postdescribe);
				holder.img_club= (ImageView) convertView.findViewById(R.id.img_club);
				holder.tv_nummber= (TextView) convertView.findViewById(R.id.tv_nummber);
				convertView.setTag(holder);
			}else{
				holder=(Viewholder) convertView.getTag();
			}
			holder.tv_title.setText(data.get(position).get("titile").toString());
			holder.tv_content.setText(data.get(position).get("body").toString());
			// tie_num is shown as the post count with the 个帖子 suffix appended.
			holder.tv_nummber.setText(data.get(position).get("tie_num").toString()+"个帖子");
			ImageUtils.loadImageByURL(	data.get(position).get("img").toString(), holder.img_club, 200, 200, context);
			return convertView;
		}
		 public  class  Viewholder{
			 private  TextView tv_title,tv_content,tv_nummber;
			 private  ImageView img_club;
			
		 } 
		
	}

}
