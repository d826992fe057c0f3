/*
 * Builds the treasure-hunt home screen from three server calls: a paged, sortable product grid, a
 * "latest draw" grid polled every 5 s, and an auto-playing banner pager. shop_homepage requests
 * the page numbered by pager with the sort mode in screen, and fills homepageList, which
 * HomeAllSPAdapter reads from; its clean argument decides whether rows are cleared, appended or
 * scrolled to the top first. handler2 reposts GetshowThread, which calls lottery_shop, and each
 * new draw replaces any entry with the same id in indianaHomeList. slide and showImage build the
 * banner pages and dots, then a background executor advances currentItem and mHandlers moves the
 * pager on the main thread. onDestroy stops the polling, the executor and any queued pager
 * messages.
 */
package com.easemob.add.yiyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.HomeAllSPAdapter;
import com.easemob.add.adapter.IndianaAdapter;
import com.easemob.add.adapter.IndianaHomeAdapter;
import com.easemob.add.yiyuan.interfac.OnButtonCallback;
import com.easemob.add.yiyuan.interfac.ShopNumber;
import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.easemob.chat.utils.ImageUtils;
import com.easemob.chat.utils.StringTools;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raldanex.app.view.DialogAddShopCar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 夺宝主页
 * 
 * 
 */
public class IndianaActivity extends BaseActivity

{
	/**
	 * Static reference to the running screen; initUI sets it to this instance.
	 */
	public static IndianaActivity activity;
	private PullToRefreshScrollView homepager_scrollView;
	private MyGridView my_tabone_gv,gv_top_indiana,gv_down_indiana;
	private HomeAllSPAdapter homeAllSPAdapter;
	/**
	 * Rows of the product grid, shared by reference with HomeAllSPAdapter, so changes show only
	 * after notifyDataSetChanged; each row is a map of the JSON fields copied in shop_homepage.
	 */
	private ArrayList<HashMap<String, String>> homepageList = new ArrayList<HashMap<String, String>>();
	/**
	 * Latest-draw rows shown by IndianaHomeAdapter; removeId keeps at most one row per "id".
	 */
	private ArrayList<HashMap<String, String>> indianaHomeList = new ArrayList<HashMap<String, String>>(); 
	/**
	 * 1-based page number sent as "p"; a pull-up adds one, and a sort button resets it to 1.
	 */
	private int pager = 1;
	/**
	 * Sort mode sent as "screen": 1 to 5, one per sort button in regUIEvent.
	 */
	private int screen = 1;
	private IndianaAdapter adapter;
	private IndianaHomeAdapter homeAdapter;
	private MyAdapter mAdapter; //广告
	private ViewPager viewPager; //广告
	private ImageView view_dot;  //轮换小点
	private List<ImageView> views_dot = new ArrayList<ImageView>(); // 轮换小点集合
	private List<View> images = new ArrayList<View>(); 
	private LinearLayout mNumLayout;
	/**
	 * Banner data kept index-aligned with images, because showImage appends to both in the same
	 * loop and MyAdapter reads both by position.
	 */
	private ArrayList<HashMap<String, String>> picIdList;
	private HashMap<String, String> pic_map;
	private String spid;
	private String jifenchoujiang="http://shop.example/index.php/app/indexIntegral_draw";
	private String meirichoujiang="http://shop.example/index.php/app/indexDaily_draw";
	private RelativeLayout relative_vp;
	@Override
	public void initUI() {
		// The layout must be set before findid looks up views, and findid must run before any
		// adapter is attached.
		setContentView(R.layout.activity_indiana);

		findid();
		activity=this;
		showProgressDialog("正在加载……", true);
		adapter = new IndianaAdapter(IndianaActivity.this);
		my_tabone_gv.setAdapter(adapter);
		// The int passed to this callback is used as an index into homepageList, so it must be a
		// valid row position; the row's price, image, title, counts and id are copied into the map
		// that DialogAddShopCar shows from the bottom.
		homeAllSPAdapter=new HomeAllSPAdapter(activity, new Userrechargecall() {
			
			@Override
			public void call(int zongrenshu) {

				HashMap<String, String> map=new HashMap<String, String>();
				map.put("djg", homepageList.get(zongrenshu).get("yunjiage"));
				map.put("img", homepageList.get(zongrenshu).get("thumb"));
				map.put("title", homepageList.get(zongrenshu).get("title"));
				map.put("shenyurenshu", homepageList.get(zongrenshu).get("shenyurenshu"));
				map.put("spid", homepageList.get(zongrenshu).get("id"));
				map.put("zrs", homepageList.get(zongrenshu).get("zongrenshu"));
				new DialogAddShopCar(IndianaActivity.this,map, new ShopNumber(){
					@Override
					public void number() {

					}}).show(Gravity.BOTTOM);
			}
		}, homepageList);
		gv_down_indiana.setAdapter(homeAllSPAdapter);
		// First load uses mode "2", which appends to the still-empty list and scrolls the page to
		// the top.
		shop_homepage("2");
		homeAdapter=new IndianaHomeAdapter(this, indianaHomeList);
		gv_top_indiana.setAdapter(homeAdapter);
		getid();
		// The list has to exist before slide() starts, because showImage appends banner data to
		// it.
		this.picIdList = new ArrayList<HashMap<String, String>>();
		slide();
		setOnclick();
		// Clicking banner page n opens product details for that banner's "sid".
		mAdapter = new MyAdapter(IndianaActivity.this, images, picIdList, new OnButtonCallback(){
			@Override
			public void ps(int position) {
				Intent k=new Intent(IndianaActivity.this,ProductDetailsActivity.class).putExtra(
						"spid", picIdList.get(position).get("sid"));
				startActivity(k);
			}

			@Override
			public void onClick(String paramString) {
				
			}});
		viewPager.setAdapter(mAdapter);
		// Runs the first latest-draw request right away; GetshowThread then reposts itself every 5
		// s.
		handler2.post(getshow);
	} 
	 /**
	 * 设置轮播图的大小
	 */
	@SuppressWarnings("deprecation")
	private void lunbotu() {
		// 判断图片大小
		DisplayMetrics dm = new DisplayMetrics();
		// The banner height is set to half the display width, so a screen 1080 px wide gives a 540
		// px tall banner.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screen_height = dm.widthPixels;
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) relative_vp
				.getLayoutParams(); // 取控件当前的布局参数
		linearParams.height = screen_height / 2;
		relative_vp.setLayoutParams(linearParams);
	}@Override
	public void undateUI(Message message) {

	}

	private void findid() {
		my_tabone_gv=(MyGridView)findViewById(R.id.my_tabone_gv);
		gv_top_indiana=(MyGridView)findViewById(R.id.gv_top_indiana);
		gv_down_indiana=(MyGridView)findViewById(R.id.gv_down_indiana);
		homepager_scrollView=(PullToRefreshScrollView) findViewById(R.id.homepager_scrollView);
		mNumLayout=(LinearLayout) findViewById(R.id.mNumLayout); // 轮换小点
		viewPager=(ViewPager) findViewById(R.id.kc_viewpager); // 广告栏   
		relative_vp=(RelativeLayout) findViewById(R.id.relative_vp); //轮播图
		// Only pull-up is enabled, and it loads the next page.
		homepager_scrollView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		
		// Needs relative_vp, so it must come after the lookups above.
		lunbotu();
	}

	@Override
	public void regUIEvent() {
		aq.id(R.id.img_in_right).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent k=new Intent(IndianaActivity.this,NewsHomeActivity.class);
				startActivity(k);
			}});

		aq.id(R.id.im_home_ss).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}});

		gv_down_indiana.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			//首页item
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The clicked position indexes homepageList, and its "id" is passed as "spid".
				Intent k=new Intent(IndianaActivity.this,ProductDetailsActivity.class).putExtra(
						"spid", homepageList.get(arg2).get("id"));
				Log.e("sdaddd", "spid");
				startActivity(k);
			}	    	 
		});

		gv_top_indiana.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
			}});

		homepager_scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Loads the next page in mode "1", which appends to the rows already shown. For
				// example, on page 1 a pull-up requests p=2.
				pager =pager+1;
				shop_homepage("1");
			}
		});

		aq.id(R.id.rb_zuixin).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each sort button sets its mode, goes back to page 1 and uses mode "0" to clear
				// the old rows before the new ones arrive.
				screen = 1;
				pager = 1;
				shop_homepage("0");
			}
		});

		aq.id(R.id.rb_zuikuai).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				screen = 2;
				pager = 1;
				shop_homepage("0");
			}
		});

		aq.id(R.id.rb_zuire).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				screen = 3;
				pager = 1;
				shop_homepage("0");
			}
		});

		aq.id(R.id.rb_jiage_up).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				screen = 4;
				pager = 1;
				shop_homepage("0");
			}
		});

		aq.id(R.id.rb_jiage_d).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				screen = 5;
				pager = 1;
				shop_homepage("0");
			}
		});
	}
	
	/**
	 * 
	 * 获取首页推荐信息
	 * */
	private void shop_homepage(final String clean) {

		// With screen 3 and pager 2 the query becomes "shop_homepage?screen=3&p=2".
		String url = StringTools.urlString() + "shop_homepage?screen="
				+ screen + "&" + "p=" + pager;
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject object,
					AjaxStatus status) {
				dimissProgressDialog();
				// "0" clears rows for a new sort, "2" scrolls to the top, and any other value such
				// as "1" keeps the rows so the new page is appended.
				if(clean.equals("0")){
					homepageList.clear();
				}else if(clean.equals("2")){
					ScrollView homepager_scrollView2 =homepager_scrollView.getRefreshableView();
					homepager_scrollView2.smoothScrollTo(0, 0);
				}
				// A null response, or one without a "data" or "list" entry, goes to the else branch.
				if (object != null && !object.toString().equals("") && object.optJSONObject("data") != null
						&& object.optJSONObject("data").optJSONArray("list") != null) {
					// Each item in data.list becomes one row; missing fields become empty strings
					// through optString.
					Log.e("QQQQ", object.toString());
					JSONObject homepage_data=object.optJSONObject("data");
					JSONArray homepage=homepage_data.optJSONArray("list");
					for (int i = 0; i < homepage.length(); i++) {
						JSONObject obj_homepager=homepage.optJSONObject(i);
						HashMap<String, String> hashmap=new HashMap<String, String>();
						hashmap.put("shenyurenshu", obj_homepager.optString("shenyurenshu"));
						hashmap.put("id", obj_homepager.optString("id"));
						hashmap.put("zongrenshu", obj_homepager.optString("zongrenshu"));
						hashmap.put("title", obj_homepager.optString("title"));
						hashmap.put("qishu", obj_homepager.optString("qishu"));
						hashmap.put("thumb", obj_homepager.optString("thumb"));
						hashmap.put("canyurenshu", obj_homepager.optString("canyurenshu"));
						hashmap.put("money", obj_homepager.optString("money"));
						hashmap.put("yunjiage", obj_homepager.optString("yunjiage"));
						homepageList.add(hashmap);
					}
					homepager_scrollView.onRefreshComplete();
					// The grid is refreshed when there are rows or when the list was cleared.
					if(homepageList.size()>0 || clean.equals("0")){
						homeAllSPAdapter.notifyDataSetChanged();
					}
				} else {
					// Refreshes the grid even on failure, so a list cleared by mode "0" shows as
					// empty, then shows the server's "msg" if there was a response.
					homeAllSPAdapter.notifyDataSetChanged();
					if (object != null) {
						showToatWithShort(object.optString("msg"));
					}
				}
			}
		});
	}
	/**
	 * 获取最新开奖信息并加入列表
	 * 
	 * */
	private void lottery_shop() {
		// The keys of djs, if any, are appended to the endpoint name.
		String url=StringTools.urlString()+"lottery_shop"+getDjsId();
		HashMap<String, String> map=new HashMap<String, String>();
		aq.ajax(url, map,JSONObject.class,new AjaxCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				if (object == null) return;
				// Result "1" carries one draw to add, "2" shows a fixed no-draw message, "3" is
				// ignored silently, and any other value shows the server's "msg".
				if(object.optString("result").equals("1")){
					JSONObject jsonobject=object.optJSONObject("data");
					String id=jsonobject.optString("id");
					Log.e("sdaddd", jsonobject.toString());
					HashMap<String, String> hashmap=new HashMap<String, String>();
					hashmap.put("id", jsonobject.optString("id"));
					hashmap.put("qishu", jsonobject.optString("qishu"));
					hashmap.put("thumb", jsonobject.optString("thumb"));
					hashmap.put("url", jsonobject.optString("url"));
				hashmap.put("title", jsonobject.optString("title"));
					// Any row with the same id is removed first, so the new draw is added at the
					// end and never appears twice.
					removeId(id);//先移除后再加
					indianaHomeList.add(hashmap);
					homeAdapter.notifyDataSetChanged();	
				}else if(object.optString("result").equals("2")){
					 showToatWithShort("暂无最新开奖");
				}else if(!object.optString("result").equals("3")){
					showToatWithShort(object.optString("msg"));
				}}});
	}

	private void getid() {
		String url=StringTools.urlString()+"lottery_shop";
		aq.ajax(url, JSONObject.class,new AjaxCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				if(object != null && object.optString("result").equals("1")){
					
				}
			}});
	}
	

	//去重（为了加入最新的过滤掉重复的）
	public void removeId(String id){
		// Stops at the first row whose "id" matches and removes it by index; each row must have an
		// "id" value, which lottery_shop always stores.
		if(indianaHomeList!=null){
			for (int i = 0; i < indianaHomeList.size(); i++) {
				if(indianaHomeList.get(i).get("id").equals(id)){
					indianaHomeList.remove(id);
					indianaHomeList.remove(i);
					return;
				}
			}
		}
	}
	HashMap<String, String> djs = new HashMap<String,String>();
	/**
	 * Joins the keys of djs, each prefixed by "_", for example keys 5 and 9 give "_5_9" in HashMap
	 * order; with no keys nothing is appended.
	 */
	public String getDjsId(){
	StringBuffer djsId = new StringBuffer("");
	Set<String> keys = djs.keySet();
	for(String id : keys){
	djsId.append("_").append(id);}
	return djsId.toString();}
	Handler handler2 = new Handler();
	/**
	 * Single instance, so onDestroy can remove its pending posts from handler2.
	 */
	private GetshowThread getshow=new GetshowThread();
	class GetshowThread implements Runnable{
		public void run(){
			lottery_shop();
			// Reposting itself gives a request every 5 s on the main thread until the callbacks
			// are removed.
			handler2.postDelayed(this, 5000);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing both runnables stops the latest-draw polling, and shutdownNow ends the banner
		// timer so no new messages are queued.
		handler2.removeCallbacks(djsThread); 
		handler2.removeCallbacks(getshow);
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdownNow();
		}
		// Drops any pager move already queued by ViewPagerTask.
		mHandlers.removeCallbacksAndMessages(null);
	}
	
	/**
	 * 最新开奖
	 * 
	 * */
	class GetDsj implements Runnable {
		/**
		 * Does the same as GetshowThread: one lottery_shop request, then a repost after 5 s.
		 */
		public void run() {
			lottery_shop();
			handler2.postDelayed(this, 5000);
		}
	}
	ArrayList<HashMap<String, String>> jjjx = new ArrayList<HashMap<String,String>>();
	GetDsj djsThread = new GetDsj();

	/**
	 * 广告开始
	 */

	private void slide() {
		String url=StringTools.urlString()+"slide"; 
		aq.ajax(url, JSONObject.class,new AjaxCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject object,
					AjaxStatus status) {
				if (object == null) return;
				if(object.optString("result").equals("1")){
					JSONArray array=object.optJSONArray("data");
					showImage(array);
				}else{
					showToatWithShort(object.optString("msg"));
				}
			}});
	}
	
	private int currentItem;

	/**
	 * 广告方法
	 * @param array
	 */
	public void showImage(JSONArray array) {
		// A null array adds no pages, so no dots appear and autoplay does not start.
		if (array != null) {
			try {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					pic_map = new HashMap<String, String>();
					// getString throws when a key is missing; the catch below then ends the loop
					// early, which skips the dots and autoplay.
					pic_map.put("img", obj.getString("img"));
					pic_map.put("url", obj.getString("id"));
					pic_map.put("sid", obj.getString("sid"));
					pic_map.put("name", obj.getString("title"));
					picIdList.add(pic_map);
					ImageView pic = new ImageView(IndianaActivity.this);
					// The size comes from the banner container's measured pixels at the time the
					// response arrives.
					pic.setLayoutParams(new WindowManager.LayoutParams(relative_vp.getMeasuredWidth(),relative_vp.getMeasuredHeight()));// 数值单位是PX,并不是DP
					pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
					ImageUtils.loadImageByURLs(obj.optString("img"), pic, 300,300, IndianaActivity.this);// 网络图片
					images.add(pic); 
				}
				// Dots and autoplay are set up only when there is at least one page, which also
				// keeps ViewPagerTask from dividing by zero.
				if (images.size() > 0) {
					for (int i = 0; i < images.size(); i++) {
						view_dot = new ImageView(IndianaActivity.this);
						view_dot.setPadding(10, 0, 0, 0);
						// Each dot is 25x25 px with 10 px left padding, and the first one starts
						// selected.
						view_dot.setLayoutParams(new ViewGroup.LayoutParams(25, 25));
				        if (i == 0) {
							view_dot.setImageResource(R.drawable.select);
						} else {
							view_dot.setImageResource(R.drawable.moren);
						}
						views_dot.add(view_dot);
						mNumLayout.addView(view_dot);
					}
					
					// Tells the pager that the new pages in images are ready to show.
					mAdapter.notifyDataSetChanged();
					// 定时播放
					scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
					// The first advance happens after 1 s, then one every 3 s on a background
					// thread. This executor is shut down in onDestroy.
					scheduledExecutorService.scheduleAtFixedRate((Runnable) new ViewPagerTask(), 1,3, TimeUnit.SECONDS);
				
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void setOnclick() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int index) {
				// Keeps currentItem in step with manual swipes, so autoplay continues from the
				// page the user chose.
				currentItem = index;
				for (int i = 0; i < views_dot.size(); i++) {
					if (i == index) {
						views_dot.get(index).setImageResource(
								R.drawable.select);
					} else {
						views_dot.get(i).setImageResource(R.drawable.moren);
					}
				}
			}
		
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	/**
	 * Serves the prebuilt ImageViews in images as pages, and uses the matching picIdList entry for
	 * each page's tag and click.
	 */
	class MyAdapter extends PagerAdapter{

		private Context context1;
		private ArrayList<HashMap<String, String>> Alist;
		private OnButtonCallback callback;
		private List<View> mListViews;
		public MyAdapter(Context context,List<View> mListViews,ArrayList<HashMap<String, String>> Alist,final OnButtonCallback callback) {
			this.context1 = context;
			this.Alist = Alist;
			this.mListViews = mListViews;
			this.callback = callback;
		}
		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Matches because instantiateItem returns the page view itself as its key.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container,final int position) {
			View view = mListViews.get(position);
			container.addView(view);// 添加page
			// The tag is the banner's "url" entry, which showImage fills from the JSON "id".
			view.setTag(Alist.get(position).get("url"));
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					callback.ps(position);
				}
			});
			return mListViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; the same view object is reused when the page is instantiated
			// again.
			container.removeView(mListViews.get(position));// 删除页卡
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	/**
	 * 定时轮播图片
	 */
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Runs on the main thread and moves the pager to the index chosen by ViewPagerTask, which in
	 * turn fires onPageSelected to update the dots.
	 */
	private Handler mHandlers = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			viewPager.setCurrentItem(currentItem);
		}

	};

	private class ViewPagerTask implements Runnable {
		@Override
		public void run() {
			// Runs on the executor thread, so it only computes the next index and leaves the view
			// change to mHandlers. For example, with 3 pages it goes 0, 1, 2, 0.
			currentItem = (currentItem + 1) % images.size();
			mHandlers.obtainMessage().sendToTarget();
		}
	}
}
