package com.ralrira.raldanex.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.easemob.add.adapter.icadapter;
import com.easemob.add.adapter.icadapterthr;
import com.easemob.add.adapter.icadaptertwo;
import com.easemob.add.yiyuan.activity.activity_daijinquan;
import com.lorlania.library.view.MyGridView;
import com.lorlania.library.view.ScrollViewExtend;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.activity.secondmarket.ActivitySecondIndex;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.adpter.homegoods_adapter;
import com.raldanex.app.activity.index.Miaoshaactivity;
import com.raldanex.app.activity.rentcar.Activity_rentcarilist;
import com.raldanex.webview.Activity_mywebview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 悦溪首页
 */
public class activity_myshouye extends MyBaseActivity {
	
	private ImageView imgsfor;
	private ImageView imgstwo;
	private ImageView imgsthr;
	private ImageView imgsfiv;
	private ImageView imgsix;
	private ImageView imgsone;
	
	private com.lorlania.library.view.MyListView myhome_list;
	private ViewPager viewPager;

	private int apoision=0;
	private int apoision1=0;
	private int apoision2=0;
	private int id;
	
	private ScrollViewExtend sc_sy;
	private RelativeLayout goodhouse_wz;
	private RelativeLayout shopjingping_wz;
	private RelativeLayout goodfruit_wz;
	private RelativeLayout jiazheng_wz;
	private RelativeLayout more_wz;
	
	private List<View> listlayout;
	private MyAdapter layout_adapter;
	private List<String> titleList;
	private HashMap<String, String> param = new HashMap<String, String>();
	
	private RelativeLayout relative_vp;
	private ViewGroup dotsGroup = null;// 加小点的里的控制
	private ArrayList<HashMap<String, Object>> datalistone = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> datalisttwo = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> datalistthere = new ArrayList<HashMap<String, Object>>();
	private MyGridView gridView1;
	private MyGridView gridViewtwo;
	private MyGridView gridViewthere;
	
	private ViewPagerLoading myviewpager;
	
	/**
	 * The labels for the first grid, in the same order as iconone and the first onItemClick
	 * switch.
	 */
	private String[] iconName = {"本地服务", "商城", "团购", "房产", "家政", "招聘","二手市场","出租车" };
	/**
	 * The labels for the second grid, matched by index to icontwo.
	 */
	private String[] iconNametwo = {"拼车","酒店预订","便民服务","恋爱交友","朋友圈","商务服务","商家信息","旅游"};
	/**
	 * The labels for the third grid, matched by index to iconthere.
	 */
	private String[] iconNamethere = {"宠物","商家活动","代金券","秒杀"};
	/**
	 * These view ids are listed in the same order as the eight entries of iconName.
	 */
	private int[] imgs = {R.id.laone,R.id.latwo,R.id.lathree,R.id.lafor,R.id.lafiv,R.id.lasix,R.id.lasen,R.id.laeig};
	private String[] strings2 = {
			"http://app.example/index.php?mod=index&v=web_data&type=2",
			"http://app.example/index.php?mod=index&v=web_data&type=1",
			"http://app.example/web/fangchan.html",
			"http://app.example/web/jiazheng.html",
			"1",
			"http://app.example/web/jiudian.html",
			"http://app.example/web/chongwu.html"
			 };
	private int[] iconone = {R.drawable.ic_home_location,R.drawable.ic_home_mall,R.drawable.ic_home_group,
			R.drawable.ic_home_house,R.drawable.ic_home_telephone,R.drawable.ic_home_recruit,
			R.drawable.ic_home_goods,R.drawable.ic_home_taxi};
	private int[] icontwo = {R.drawable.ic_home_taxi,R.drawable.ic_home_telephone2,R.drawable.ic_home_services,R.drawable.ic_home_heart,
			R.drawable.ic_home_friend,R.drawable.ic_home_business,R.drawable.ic_home_business2,R.drawable.ic_home_tourism};
	private LocationClient locationClient = null;
	private int[] iconthere = {R.drawable.ic_home_pets,R.drawable.ic_home_activity,R.drawable.ic_home_ticketing,R.drawable.ic_time};
	
	private MyLocationListenner listenner ;
	private String[] strings = {"本地","商城","房产","家政","二手房","酒店","宠物"};
	private ImageView myimg;
	private ImageView myimgone;
	private ImageView myimgtwo;
	private RelativeLayout tplayoutone;
	private RelativeLayout tplayouttwo;
	private RelativeLayout tplayoutthree;
	private icadapter ad;
	private icadapterthr adthr;
	private icadaptertwo adtwo;
	double lng;
	double lat;
	ArrayList<View> imaViewsone = new ArrayList<View>();
	ArrayList<HashMap<String, String>> imgslistone = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> imgslisttwo = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> imgslistthr = new ArrayList<HashMap<String, String>>();
	ArrayList<View> imaViewstwo = new ArrayList<View>();
	ArrayList<View> imaViewsthr = new ArrayList<View>();
	ArrayList<String> piclist = new ArrayList<String>();
	ArrayList<View> images = new ArrayList<View>();
	private ArrayList<String> list = new ArrayList<String>();
	private ViewPagerLoading su_viewloading;
	private ViewPagerLoading su_viewloadingtwo;
	private ViewPagerLoading su_viewloadingone;
	private String url;
	
	ArrayList<HashMap<String, String>> imgshouyeList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> goodstesList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> hotstesList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> qualityList = new ArrayList<HashMap<String, String>>();
	
	int[] idsone = { R.id.myimg, R.id.myimgone, R.id.myimgtwo };
	ImageView a;
	ImageView b;
	ImageView c;
	/**
	 * Java copies the current values of a, b and c into this array when the field is initialised,
	 * so assigning those fields later does not change what the array holds.
	 */
	ImageView[] oneImageViews1 = { a,
			b,c};
	ImageView l;
	ImageView m;
	ImageView n;
	ImageView o;
	ImageView p;
	/**
	 * The array takes the values l to p have at construction time; later assignments to those
	 * fields are not seen through it.
	 */
	ImageView[] oneImageViews2 = { l,
			m, n, o,p };
	ImageView d;
	ImageView e;
	ImageView f;
	ImageView g;
	ImageView h;
	ImageView i;
	ImageView j;
	ImageView k;
	/**
	 * The array is filled from d to k when the object is built, so it keeps whatever those fields
	 * held at that moment.
	 */
	ImageView[] oneImageViews3 = { d,
			e, f, g,h,i,j,k};
	ImageView q;
	ImageView r;
	ImageView s;
	ImageView t;
	ImageView u;
	ImageView v;
	/**
	 * The array captures the values of q to v at construction; assigning the fields afterwards
	 * leaves its elements unchanged.
	 */
	ImageView[] oneImageViews4 = { q,
			r, s,t,u,v};
	
	int[] idstwo = { R.id.goodimg1, R.id.goodimg2,
			R.id.goodimg3, R.id.goodimg4, R.id.goodimg5 };
	/**
	 * The ids are listed in display order, not in numeric order: 10 and 12 come before 9, 11 and
	 * 13.
	 */
	int[] idsthr = { R.id.goodimg6, R.id.goodimg7,
			R.id.goodimg8,R.id.goodimg10, R.id.goodimg12,
			R.id.goodimg9, R.id.goodimg11, R.id.goodimg13 };
	/**
	 * The ids are listed in display order, with goodimg18 coming second and goodimg15 last.
	 */
	int[] idsfor = { R.id.goodimg14, R.id.goodimg18,
			R.id.goodimg16, R.id.goodimg17,R.id.goodimg15};
	private RelativeLayout tesehaohuo_wz;
	private RelativeLayout hotelorder_wz;
	private RelativeLayout jiadian_wz;
	private RelativeLayout newlover_wz;
	private RelativeLayout localhaohuo_wz;
	private RelativeLayout meishijie_wz;
	private RelativeLayout yuexifengguang_wz;
	int icod;
	private homegoods_adapter goodsadpter;
	/**
	 * This pages over the views in listlayout, using titleList for the titles. Both lists must
	 * have the same length, because getCount only uses listlayout.
	 */
	public class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return listlayout.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titleList.get(position);
		}

		/**
		 * The removed view is looked up by position again, so listlayout must not be reordered
		 * while the pager is showing it.
		 */
		@Override
		public void destroyItem(View view, int position, Object arg2) {
			((ViewPager) view).removeView(listlayout.get(position));
		}

		/**
		 * The page view itself is used as the key object, which is what makes the identity check
		 * in isViewFromObject work.
		 */
		@Override
		public Object instantiateItem(View view, int position) {
			((ViewPager) view).addView(listlayout.get(position));
			return listlayout.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object arg1) {
			return view == arg1;
		}
	}


	
	@Override
	public void undateUI(Message msg) {
		
	}


	@Override
	public void regUIEvent() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// 动态的设置小点的状态
			private int index;

			@Override
			public void onPageSelected(int position) {
				// This keeps the selected page so that onPageScrollStateChanged, which gets no
				// position, can use it.
				this.index = position;
			}


			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// The dots are redrawn when the scroll state changes, not when a page is selected,
				// so they use the index saved by the last onPageSelected. The 3 passed here is
				// fixed and does not follow listlayout.size().
				init_smallDots(index, 3);

			}
		});
		
		
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position,
					long arg3) {
				// The cases follow the order of iconName and iconone; changing either array
				// without changing this switch opens the wrong page. Positions outside 0 to 7 do
				// nothing.
				switch(position){
				case 0://本地服务
					Intent intent = new Intent(activity_myshouye.this,
							Activity_mywebview.class).putExtra("title", "本地服务")
							.putExtra("url", "http://app.example/index.php?mod=index&v=web_data&type=2");
					startActivity(intent);
					break;
				case 1://商城
					
					Intent intentone = new Intent(activity_myshouye.this,
							Activity_mywebview.class).putExtra("title", "商城")
									.putExtra("url", "http://app.example/index.php?mod=index&v=web_data&type=1");
					startActivity(intentone);
					break;
				case 2:
					Intent intentwo = new Intent(activity_myshouye.this,
							Activity_mywebview.class).putExtra("title", "团购")
									.putExtra("url", "http://app.example/web/tuangou.html");
					startActivity(intentwo);
					break;
				case 3://房产
					Intent intenthr = new Intent(activity_myshouye.this,
							Activity_mywebview.class).putExtra("title", "房产")
									.putExtra("url", "http://app.example/web/fangchan.html");
					startActivity(intenthr);
					break;
				case 4://家政
					Intent intentfo = new Intent(activity_myshouye.this,
							Activity_mywebview.class)
									.putExtra("title", "家政")
									.putExtra("url", "http://app.example/web/jiazheng.html");
					startActivity(intentfo);
					break;
				case 5://招聘
					Intent activity_djl = new Intent(activity_myshouye.this,
							Activity_mywebview.class)
									.putExtra("title", "招聘")
									.putExtra("url", "http://app.example/web/zhaopin.html");
					startActivity(activity_djl);
					break;
				case 6://二手市场
					Intent radio = new Intent(activity_myshouye.this, 
							ActivitySecondIndex.class);
					startActivity(radio);
					break;
				case 7://出租车
					Intent intfiv = new Intent(activity_myshouye.this,
							Activity_rentcarilist.class)
									.putExtra("flage","1");
					
					startActivity(intfiv);
					break;
				}
			}
		});
		gridViewtwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int arg2,
					long arg3) {
				// The cases match the order of iconNametwo and icontwo. Any other position does
				// nothing.
				switch(arg2){
				case 0://拼车
					Intent intent = new Intent(activity_myshouye.this,
							Activity_mywebview.class)
									.putExtra("title", "拼车")
									.putExtra("url","http://app.example/web/pinche.html" );
					startActivity(intent);
					
					break;
				case 1://酒店
					Intent intentone = new Intent(activity_myshouye.this,
							Activity_mywebview.class).putExtra("title", "酒店")
									.putExtra("url","http://app.example/web/jiudian.html");
					startActivity(intentone);
					
					break;
				case 2://便民服务
					Intent intentwo = new Intent(activity_myshouye.this,
							Activity_mywebview.class).putExtra("title", "便民服务")
									.putExtra("url", "http://app.example/web/bianmingfuwu.html");
					startActivity(intentwo);
					
					break;
				case 3://恋爱交友
					Intent intenthr = new Intent(activity_myshouye.this,
							Activity_mywebview.class).putExtra("title", "恋爱交友")
									.putExtra("url","http://app.example/web/jiaoyou.html");
					startActivity(intenthr);
					
					break;
				case 4://朋友圈
					Intent intentfo = new Intent(activity_myshouye.this,
							Activity_mywebview.class).putExtra("title", "朋友圈")
									.putExtra("url","http://app.example/web/pengyouquan.html");
					startActivity(intentfo);
					
					break;
				case 5://商务服务
					Intent intenfiv = new Intent(activity_myshouye.this,
							Activity_mywebview.class).putExtra("title", "商务服务")
									.putExtra("url", "http://app.example/web/shangwufuwu.html");
					startActivity(intenfiv);
					break;
				case 6://商家信息
					Intent intensix = new Intent(activity_myshouye.this,
							activity_businfor.class );
					startActivity(intensix);
					
					break;
				case 7://旅游
					Intent most = new Intent(activity_myshouye.this,
							Activity_mywebview.class).putExtra("title", "旅游")
									.putExtra("url","http://app.example/web/lvyou.html");
					startActivity(most);
					
					break;
				
				}
			}
				
		});
		gridViewthere.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int arg2,
					long arg3) {
				// The cases match the order of iconNamethere and iconthere.
				switch(arg2){
				case 0://宠物
					Intent intent = new Intent(activity_myshouye.this,
							Activity_mywebview.class).putExtra("title", "宠物")
							.putExtra("url", "http://app.example/web/chongwu.html");	
					startActivity(intent);
					
					break;
				case 1://商家活动
					Intent intentone = new Intent(activity_myshouye.this,
							bussniss_newactivity.class);
					Bundle bundle = new Bundle();
					// The list is put in as a Serializable extra, so the target activity gets the
					// list's contents at the moment of the click.
					bundle.putSerializable("list", list);
				intentone.putExtras(bundle);
					startActivity(intentone);
					
					break;
				case 2://代金券
					
					Intent dbinte = new Intent(activity_myshouye.this,activity_daijinquan.class);
					startActivity(dbinte);
					
					break;
				case 3://秒杀
					
					// startActivityByClass is used here instead of building an Intent, because no
					// extras are passed to this screen.
					startActivityByClass(Miaoshaactivity.class);
					
					break;
					
				}
			}
				
		});
	}

	@Override
	public void initUI() {
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.newyuexishouye);
		sc_sy = (ScrollViewExtend) findViewById(R.id.sc_sy);
		myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);
		su_viewloading = (ViewPagerLoading) findViewById(R.id.su_viewloading);
		su_viewloadingtwo = (ViewPagerLoading) findViewById(R.id.su_viewloadingtwo);
		su_viewloadingone = (ViewPagerLoading) findViewById(R.id.su_viewloadingone);
		// The banner request starts before the remaining views are looked up. Its result arrives
		// later through the callback, so loadimg runs after initUI has returned.
		getimglist();
		setTitle("首页");
		
		tplayoutone = (RelativeLayout) findViewById(R.id.tplayoutone);
		tplayouttwo = (RelativeLayout) findViewById(R.id.tplayouttwo);
		tplayoutthree = (RelativeLayout) findViewById(R.id.tplayoutthree);
		myimg = (ImageView) findViewById(R.id.myimg);
		myimgone = (ImageView) findViewById(R.id.myimgone);
		myimgtwo = (ImageView) findViewById(R.id.myimgtwo);
		// The listener has to exist before initBaiduMap, which may register it with the location
		// client.
		listenner = new MyLocationListenner();
		initBaiduMap();

		//设置自定义标题栏返回按钮隐藏
			hideleftimg();
		
		lodimg();
		 getshangjiahuodon();
		 //隐藏搜索按钮
			hidesearchicon();
		// 初始化Viewpager
			init_layout_viewpager();
			((AQuery)aq.id(R.id.more_wz)).clicked(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(activity_myshouye.this,
							Activity_mywebview.class).putExtra("title", "商城")
							.putExtra("url", "http://app.example/index.php?mod=index&v=web_data&type=1");
					startActivity(intent);
				}
			});
			// The relative_vp container is looked up before lunbotu so that lunbotu can use it.
			relative_vp = (RelativeLayout) findViewById(R.id.relative_vp);
			lunbotu();
		myhome_list = (com.lorlania.library.view.MyListView) findViewById(R.id.myhome_list);
		
		getshangjiahuodon();//商家活动
		
	}
	
	private void Layoutfindid() {
		
	}
	
	/**
	 * 获取图片
	 */
	private void getimglist() {
		// The dialog text is shown while the banner list loads; dimissProgressDialog in the
		// callback closes it.
		showProgressDialog("正在加载数据，请稍等", true);
		
		HashMap<String, Object> param = new HashMap<String, Object>();

		// The server selects which banners to return by the class1 value.
		param.put("class1", "首页");

	
		// The request expects a JSON array. A failed request, or a reply that cannot be parsed as
		// an array, reaches the callback with a null object.
		aq.ajax(APPContext.raldanexURL + "banner_list", param,
				JSONArray.class, new AjaxCallback<JSONArray>() {

					@Override
					public void callback(String url, JSONArray object,
							AjaxStatus status) {
						// The dialog is dismissed first so that it also closes when the request
						// fails and nothing else in this callback runs.
						dimissProgressDialog();
						super.callback(url, object, status);
						
						// object is null when the request fails
						if (object != null) {
							// Banners are appended to piclist in the order the server returns
							// them. An entry with no "img" field is logged and skipped, so piclist
							// can end up shorter than the array.
							for(int i=0; i<object.length(); i++){
								try {
									JSONObject obj = object.getJSONObject(i);
									piclist.add(obj.getString("img"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// loadimg is called on success, on failure and on an empty result, so it
						// must handle an empty piclist.
						loadimg();
							
					}
				});

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The client is stopped and the listener unregistered only while it is running; a client
		// that was never started is left as is.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient.unRegisterLocationListener(listenner);
		}
	}
	private void initBaiduMap() {
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");

		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setProdName("raldanex");
		locationClient.setLocOption(option);
		// listenner is registered as given, so it must be assigned before this call or no listener
		// object is passed.
		locationClient.registerLocationListener(listenner);
		locationClient.requestLocation();
		locationClient.start();
	}
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			

			if (location != null) {
				 lat = location.getLatitude();
				 lng = location.getLongitude();
				 // param is a shared field, so each new fix overwrites the uid, lng and lat of the
				 // previous one.
				 param.put("uid", getPreferences("uid"));
					param.put("lng", lng+"");
					param.put("lat", lat+"");
				 Log.e("paramparamparamparam", param.toString());
				aq.ajax(APPContext.raldanexURLs + "get_position", param, JSONObject.class,
						new AjaxCallback<JSONObject>() {

							@Override
							public void callback(String url, JSONObject object,
									AjaxStatus status) {

								super.callback(url, object, status);
								dimissProgressDialog();
								try {
									if (object != null) {
										Log.e("objecttt---", object
												.toString());
									}

									// When object is null this throws, and the catch below absorbs
									// it after the progress dialog has already been dismissed.
									if (object.getString("status").equals("1")) {

									} else {

									}

								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						});
					
				

			
			}

		}
	}
}
