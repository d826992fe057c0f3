/*
 * Builds a home screen from several server responses: a top banner carousel, a three-page icon
 * grid with a dot indicator, three middle carousels and fixed image tiles. Each middle-carousel
 * page and each tile is given its click target by panduan, from the is_list and gid values the
 * server sends. initUI sets the layout, finds the views, starts the location client and fires the
 * requests. getimglist fills piclist and then loadimg builds the top carousel. lodimg binds the
 * tiles, fills the three imgslist lists and then calls lunbotwo, lunbothr and lunbofor. Every
 * onResume runs gengguo, which posts a message to Zhuyeactivity.handler, and each location fix is
 * reported through the shared param map.
 */
package com.ralrira.raldanex.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.location.LocationClient;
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
import com.squareup.picasso.Picasso;
import com.easemob.add.Activity.QiYe_ZhaoPin_Activity;
import com.ralrira.raldanex.activity.secondmarket.Activityphonedt;
import com.ralrira.raldanex.activity.secondmarket.Activityshoujilist;
import com.raldanex.app.activity.estate.ActivityBuildingInfo;
import com.raldanex.app.activity.estate.Activity_Fangchanpublictwo;
import com.raldanex.app.activity.estate.Activity_fangchanpubliclistone;
import com.raldanex.app.activity.estate.Activity_fangchanpublicone;
import com.raldanex.app.activity.estate.Activity_fangchanpublicthreedt;
import com.raldanex.app.activity.estate.Ershoufangactivity;
import com.raldanex.app.activity.estate.Ershoufangxxi;
import com.raldanex.app.activity.estate.Fangwuchuzuactivity;
import com.raldanex.app.activity.estate.Fangwuhezuactivity;
import com.raldanex.app.activity.estate.Fangwuqiugouactivity;
import com.raldanex.app.activity.estate.Fangwuqiuzuactivity;
import com.raldanex.app.activity.estate.Loupenxxin1activity;
import com.raldanex.app.activity.friendsandmarrige.MarriageResultDetailActivity;
import com.raldanex.app.activity.friendsandmarrige.activity_manwoman;
import com.raldanex.app.activity.index.GoodsListactivity;
import com.raldanex.app.activity.index.Tuangouactivity;
import com.raldanex.app.activity.index.fragment_shopdt;
import com.raldanex.app.activity.local.Activity_Pifacaigou;
import com.raldanex.app.activity.local.Activity_beautyjiaren;
import com.raldanex.app.activity.local.Activity_bendifruite;
import com.raldanex.app.activity.local.Activity_benditechan;
import com.raldanex.app.activity.local.Activity_cake;
import com.raldanex.app.activity.local.Activity_commercialdt;
import com.raldanex.app.activity.local.Activity_educationdt;
import com.raldanex.app.activity.local.Activity_fourSshop;
import com.raldanex.app.activity.local.Activity_fourSshopdt;
import com.raldanex.app.activity.local.Activity_fruitedt;
import com.raldanex.app.activity.local.Activity_localEducation;
import com.raldanex.app.activity.local.Activity_localcanyinlist;
import com.raldanex.app.activity.local.Activity_localcommerciallist;
import com.raldanex.app.activity.local.Activity_localentertainment;
import com.raldanex.app.activity.local.Activity_localentertainmentdt;
import com.raldanex.app.activity.local.Activity_localpifadt;
import com.raldanex.app.activity.local.Activity_localpubliccartwo;
import com.raldanex.app.activity.local.Activity_localvegetablelist;
import com.raldanex.app.activity.local.Activity_localweddingdt;
import com.raldanex.app.activity.local.Activity_localyiliaolist;
import com.raldanex.app.activity.local.Activity_localzhuangxiudt;
import com.raldanex.app.activity.local.Activity_muyinlist;
import com.raldanex.app.activity.local.Activity_refreshflower;
import com.raldanex.app.activity.local.Activity_refreshflowerdt;
import com.raldanex.app.activity.local.Activity_waimaidt;
import com.raldanex.app.activity.local.Activity_waimailist;
import com.raldanex.app.activity.local.Activity_weddingcelebrate;
import com.raldanex.app.activity.local.Activity_zhuangxiujiancai;
import com.raldanex.app.activity.local.Fragment_muyindt;
import com.raldanex.app.activity.pets.Activity_fish;
import com.raldanex.app.activity.pets.Activity_givepets;
import com.raldanex.app.activity.pets.Activity_petsbird;
import com.raldanex.app.activity.pets.Activity_petscatlist;
import com.raldanex.app.activity.pets.Activity_petsdogdt;
import com.raldanex.app.activity.pets.Activity_petsdoglist;
import com.raldanex.app.activity.pets.Activity_petsfood;
import com.raldanex.app.activity.pets.Activity_petsshopservice;
import com.raldanex.app.activity.pets.Activity_stone;
import com.raldanex.app.activity.recruite.Activity_jianzhidt;
import com.raldanex.app.activity.recruite.Activity_jianzhilist;
import com.raldanex.app.activity.recruite.Activity_personalqiuzhidt;
import com.raldanex.app.activity.recruite.Activity_personnalqiuzhi;
import com.raldanex.app.activity.recruite.Activity_qiyezhaopinlist;
import com.raldanex.app.activity.tourist.Activity_tourist;
import com.raldanex.app.activity.tourist.Activity_touristdt;
import com.raldanex.app.activity.tourist.Activity_travalhouse;
import com.raldanex.app.activiy.jiazheng.Actiivty_computerfix;
import com.raldanex.app.activiy.jiazheng.Activity_Baojie;
import com.raldanex.app.activiy.jiazheng.Activity_Baomu;
import com.raldanex.app.activiy.jiazheng.Activity_Jiadianweixiu;
import com.raldanex.app.activiy.jiazheng.Activity_banjialist;
import com.raldanex.app.activiy.jiazheng.Activity_baojiedt;
import com.raldanex.app.activiy.jiazheng.Activity_cellphonefic;
import com.raldanex.app.activiy.jiazheng.Activity_consultantservice;
import com.raldanex.app.activiy.jiazheng.Activity_ganxicloth;
import com.raldanex.app.activiy.jiazheng.Activity_gasadd;
import com.raldanex.app.activiy.jiazheng.Activity_housefix;
import com.raldanex.app.activiy.jiazheng.Activity_huishou;
import com.raldanex.app.activiy.jiazheng.Activity_kongtiaofix;
import com.raldanex.app.activiy.jiazheng.Activity_openkeylist;
import com.raldanex.app.activiy.jiazheng.Activity_shumafix;
import com.raldanex.app.activiy.jiazheng.Activity_tubefix;
import com.raldanex.app.activiy.jiazheng.Activity_waterelefix;
import com.raldanex.webview.Activity_publicwebview;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.raldanex.app.activity.index.Zhuyeactivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 悦溪首页
 * 我的首页
 */
public class activity_myshouye extends MyBaseActivity {
	
	private ImageView imgsfor;
	private ImageView imgstwo;
	private ImageView imgsthr;
	private ImageView imgsfiv;
	private ImageView imgsix;
	private ImageView imgsone;
	
	private com.lorlania.library.view.MyListView myhome_list;
	/**
	 * Hosts the three icon-grid pages. It is assigned in init_layout_viewpager and dereferenced in
	 * regUIEvent, so regUIEvent needs init_layout_viewpager to have run first or it throws a
	 * NullPointerException.
	 */
	private ViewPager viewPager;

	/**
	 * Written by the callback lunbotwo registers on su_viewloading. apoision1 follows
	 * su_viewloadingone, set up in lunbothr, and apoision2 follows su_viewloadingtwo, set up in
	 * lunbofor, so the pager and field names do not pair by suffix.
	 */
	private int apoision=0;//记录ViewPager当前选中页的位置
	private int apoision1=0;//记录ViewPager当前选中页的位置
	private int apoision2=0;//记录ViewPager当前选中页的位置
	private int id;
	
	private ScrollViewExtend sc_sy;
	private RelativeLayout goodhouse_wz;
	private RelativeLayout shopjingping_wz;
	private RelativeLayout goodfruit_wz;
	private RelativeLayout jiazheng_wz;
	private RelativeLayout more_wz;
	
	private List<View> listlayout;//存放View的List
	private MyAdapter layout_adapter;
	private List<String> titleList;
	/**
	 * Shared by every location fix. MyLocationListenner overwrites the uid, lng and lat keys in
	 * this one map and sends it, so after several fixes it holds only the latest values.
	 */
	private HashMap<String, String> param = new HashMap<String, String>();
	
	private RelativeLayout relative_vp;
	/**
	 * Found in init_layout_viewpager. init_smallDots empties and refills it on every call, so
	 * calling init_smallDots before that lookup would dereference null.
	 */
	private ViewGroup dotsGroup = null;// 加小点的里的控制
	/**
	 * getDataone appends to this list without clearing it and returns the same instance to the
	 * adapter. A second call would therefore show each of the eight tiles twice; datalisttwo and
	 * datalistthere behave the same way.
	 */
	private ArrayList<HashMap<String, Object>> datalistone = new ArrayList<HashMap<String, Object>>();//存放每一项图片和文字
	private ArrayList<HashMap<String, Object>> datalisttwo = new ArrayList<HashMap<String, Object>>();//存放每一项图片和文字
	private ArrayList<HashMap<String, Object>> datalistthere = new ArrayList<HashMap<String, Object>>();//存放每一项图片和文字
	/**
	 * The three grids sit inside the inflated page layouts, not in the activity layout. That is
	 * why init_layout_viewpager finds each grid on its own page view instead of through the
	 * activity's findViewById.
	 */
	private MyGridView gridView1;
	private MyGridView gridViewtwo;
	private MyGridView gridViewthere;
	
	private ViewPagerLoading myviewpager;
	ImageView cateImageB,cateImageF;
	
	/**
	 * getDataone pairs these labels with iconone by index, and the first grid's click switch in
	 * regUIEvent uses the same positions. Reordering this array means reordering both iconone and
	 * the cases, or a tap would open the wrong page.
	 */
	private String[] iconName = {"本地服务", "商城", "团购", "房产", "家政", "招聘","二手市场","出租车" };// 文字
	/**
	 * Paired by index with icontwo in getDatatwo, eight entries each. The second grid's click
	 * switch reads positions in this same order.
	 */
	private String[] iconNametwo = {"拼车","酒店预订","便民服务","恋爱交友","朋友圈","商务服务","商家信息","旅游"};
	/**
	 * Four labels paired with iconthere. getDatathere walks iconthere's length and indexes this
	 * array with the same counter, so both arrays must keep the same size.
	 */
	private String[] iconNamethere = {"宠物","商家活动","代金券","秒杀"};// 文字
	/**
	 * These view ids are listed in the same order as the eight entries of iconName.
	 * imgs, iconone and iconName line up by index: eight entries each, position i belonging to
	 * the same tile.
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
			R.drawable.ic_home_goods,R.drawable.ic_home_taxi};//ICON
	private int[] icontwo = {R.drawable.ic_home_taxi,R.drawable.ic_home_telephone2,R.drawable.ic_home_services,R.drawable.ic_home_heart,
			R.drawable.ic_home_friend,R.drawable.ic_home_business,R.drawable.ic_home_business2,R.drawable.ic_home_tourism};//ICON
	/**
	 * Stays null until initBaiduMap creates it. onDestroy checks for null before stopping it, so
	 * the activity can be destroyed before initBaiduMap runs.
	 */
	private LocationClient locationClient = null;
	private int[] iconthere = {R.drawable.ic_home_pets,R.drawable.ic_home_activity,R.drawable.ic_home_ticketing,R.drawable.ic_time};//ICON
	
	/**
	 * Must exist before initBaiduMap registers it, because registration takes the field's value at
	 * that moment. initUI creates it just before that call, and onDestroy unregisters the same
	 * instance.
	 */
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
	/**
	 * Latest fix stored by MyLocationListenner. lat and lng are kept as doubles and turned into
	 * strings only when written into param.
	 */
	double lng;
	double lat;
	/**
	 * Page views that lunbotwo builds for su_viewloading. This class only appends to it, as with
	 * imaViewstwo and imaViewsthr, so a second lodimg response would add a second set of pages
	 * after the first.
	 */
	ArrayList<View> imaViewsone = new ArrayList<View>();
	/**
	 * Filled from the imgs1 array in lodimg, one map per entry, with the keys gid, img (copied
	 * from img_url), is_list and id. lunbotwo reads img, is_list and gid.
	 */
	ArrayList<HashMap<String, String>> imgslistone = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> imgslisttwo = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> imgslistthr = new ArrayList<HashMap<String, String>>();
	ArrayList<View> imaViewstwo = new ArrayList<View>();
	ArrayList<View> imaViewsthr = new ArrayList<View>();
	/**
	 * Banner image URLs from getimglist, one for each response entry that has an img key. loadimg
	 * turns them into the top carousel pages in the same order.
	 */
	ArrayList<String> piclist = new ArrayList<String>();
	/**
	 * Top-carousel page views built by loadimg and handed to myviewpager. It is never cleared
	 * before new views are added.
	 */
	ArrayList<View> images = new ArrayList<View>();
	/**
	 * Image URLs collected by getshangjiahuodon. Nothing here displays them. They travel in a
	 * Bundle under the key list whenever bussniss_newactivity is opened, from the third grid or
	 * from is_list 139.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	private ViewPagerLoading su_viewloading;
	private ViewPagerLoading su_viewloadingtwo;
	private ViewPagerLoading su_viewloadingone;
	private String url;
	
	ArrayList<HashMap<String, String>> imgshouyeList = new ArrayList<HashMap<String, String>>();
	/**
	 * gettes1, gettes2 and gettes3 read goodstesList, hotstesList and qualityList at fixed
	 * indexes. Before those run, the lists must hold at least five, eight and five maps, each with
	 * url and img keys, or get throws IndexOutOfBoundsException.
	 */
	ArrayList<HashMap<String, String>> goodstesList = new ArrayList<HashMap<String, String>>();//特色好货
	ArrayList<HashMap<String, String>> hotstesList = new ArrayList<HashMap<String, String>>();//热点专区
	ArrayList<HashMap<String, String>> qualityList = new ArrayList<HashMap<String, String>>();//精品店铺
	
	/**
	 * View ids for the home section of the imgs response: home entry i is bound to the view
	 * idsone[i]. These are the same three views initUI stores in myimg, myimgone and myimgtwo, so
	 * layout and lodimg both put images on them.
	 */
	int[] idsone = { R.id.myimg, R.id.myimgone, R.id.myimgtwo };
	ImageView a;
	ImageView b;
	ImageView c;
	/**
	 * Java copies the current values of a, b and c into this array when the field is initialised,
	 * so assigning those fields later does not change what the array holds.
	 * These arrays start out holding whatever the listed fields are at construction; lodimg
	 * overwrites slots with views found by idsone, idstwo, idsthr and idsfor.
	 */
	ImageView[] oneImageViews1 = { a,
			b,c};
	ImageView l;
	ImageView m;
	ImageView n;
	ImageView o;
	ImageView p;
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
	 * Eight slots, one for each id in idsthr. lodimg fills slot i with the view found for
	 * idsthr[i].
	 */
	ImageView[] oneImageViews3 = { d,
			e, f, g,h,i,j,k};
	ImageView q;
	ImageView r;
	ImageView s;
	ImageView t;
	ImageView u;
	ImageView v;
	ImageView[] oneImageViews4 = { q,
			r, s,t,u,v};
	
	/**
	 * Ids for the tshh section in order: tshh entry i goes to idstwo[i]. With five ids, a sixth
	 * entry would index past the end.
	 */
	int[] idstwo = { R.id.goodimg1, R.id.goodimg2,
			R.id.goodimg3, R.id.goodimg4, R.id.goodimg5 };
	/**
	 * Ids for the rmsc section. The order is not numeric, so rmsc entry 3 lands on goodimg10,
	 * entry 4 on goodimg12 and entry 5 on goodimg9.
	 */
	int[] idsthr = { R.id.goodimg6, R.id.goodimg7,
			R.id.goodimg8,R.id.goodimg10, R.id.goodimg12,
			R.id.goodimg9, R.id.goodimg11, R.id.goodimg13 };
	/**
	 * Ids for the hpz section. hpz entry 1 lands on goodimg18 and entry 4 on goodimg15. lodimg
	 * walks every hpz entry and indexes this array with the same counter, so hpz must have at most
	 * five entries or ArrayIndexOutOfBoundsException is thrown.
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
	 * Pages come straight from listlayout, so it must be filled before setAdapter. Each view is
	 * added on instantiate and removed on destroy, so a page view is never in two containers.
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

		@Override
		public void destroyItem(View view, int position, Object arg2) {
			((ViewPager) view).removeView(listlayout.get(position));
		}

		@Override
		public Object instantiateItem(View view, int position) {
			((ViewPager) view).addView(listlayout.get(position));
			return listlayout.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object arg1) {
			// instantiateItem returns the page view itself as the key object, so a reference
			// comparison is enough to match a page to its view.
			return view == arg1;
		}
	}


	
	@Override
	public void undateUI(Message msg) {
		
	}


	@Override
	public void regUIEvent() {
		// Keeps the dot row in step with the grid pager. onPageSelected only records the position
		// in the listener's own index field, which starts at 0, matching the first dot lit by
		// init_layout_viewpager. The dots are redrawn when the scroll state changes, using the
		// last recorded index.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// 动态的设置小点的状态
			private int index;

			@Override
			public void onPageSelected(int position) {
				this.index = position;
			}


			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// ViewPager reports dragging, settling and idle as separate state changes, so one
				// swipe rebuilds the dot row several times. 3 is the number of pages
				// init_layout_viewpager adds; adding a page means changing it here and there.
				init_smallDots(index, 3);

			}
		});
		
		
		// Positions follow getDataone, which follows iconName: position 0 is the first label and 7
		// the last. Positions 0 to 5 open Activity_mywebview with a title and a url extra.
		// Positions 6 and 7 open native screens.
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position,
					long arg3) {
				// A position outside 0 to 7 matches no case, and the tap does nothing.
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
					// Puts flage as "1", the same extra panduan sends to this screen for is_list
					// 101 in both branches.
					Intent intfiv = new Intent(activity_myshouye.this,
							Activity_rentcarilist.class)
									.putExtra("flage","1");
					
					startActivity(intfiv);
					break;
				}
			}
		});
		// Positions follow getDatatwo and iconNametwo. Every case except 6 opens
		// Activity_mywebview with a title and a url. Case 6 opens activity_businfor, the same
		// screen the list branch of panduan opens for is_list 128.
		gridViewtwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int arg2,
					long arg3) {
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
		// Positions follow getDatathere's four entries. Cases 1 and 2 open the same screens as
		// is_list 139 and 140 in panduan's list branch.
		gridViewthere.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int arg2,
					long arg3) {
				switch(arg2){
				case 0://宠物
					Intent intent = new Intent(activity_myshouye.this,
							Activity_mywebview.class).putExtra("title", "宠物")
							.putExtra("url", "http://app.example/web/chongwu.html");	
					startActivity(intent);
					
					break;
				case 1://商家活动
					// Sends list as a Serializable extra, so the new screen gets the URLs
					// getshangjiahuodon had collected by the time of the tap. If that request has
					// not answered yet, the list is still empty.
					Intent intentone = new Intent(activity_myshouye.this,
							bussniss_newactivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", list);
				intentone.putExtras(bundle);
					startActivity(intentone);
					
					break;
				case 2://代金券
					
					Intent dbinte = new Intent(activity_myshouye.this,activity_daijinquan.class);
					startActivity(dbinte);
					
					break;
				case 3://秒杀
					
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
		// Every findViewById below needs this layout to be set first, or it returns null.
		setContentView(R.layout.newyuexishouye);
		sc_sy = (ScrollViewExtend) findViewById(R.id.sc_sy);
		myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);
		su_viewloading = (ViewPagerLoading) findViewById(R.id.su_viewloading);
		su_viewloadingtwo = (ViewPagerLoading) findViewById(R.id.su_viewloadingtwo);
		su_viewloadingone = (ViewPagerLoading) findViewById(R.id.su_viewloadingone);
		// Starts the banner request right after myviewpager is found. The carousel is built later
		// in the callback, which needs myviewpager already assigned; finding it earlier in this
		// method guarantees that.
		getimglist();
		setTitle("首页");
		
		tplayoutone = (RelativeLayout) findViewById(R.id.tplayoutone);
		tplayouttwo = (RelativeLayout) findViewById(R.id.tplayouttwo);
		tplayoutthree = (RelativeLayout) findViewById(R.id.tplayoutthree);
		myimg = (ImageView) findViewById(R.id.myimg);
		myimgone = (ImageView) findViewById(R.id.myimgone);
		myimgtwo = (ImageView) findViewById(R.id.myimgtwo);
		// Created before initBaiduMap, which registers this exact instance with the location
		// client.
		listenner = new MyLocationListenner();
		initBaiduMap();

		//设置自定义标题栏返回按钮隐藏
			hideleftimg();
		
		// lodimg's callback fills su_viewloading, su_viewloadingone and su_viewloadingtwo, which
		// are assigned at the top of this method. It also looks up the tile views by id, so the
		// layout must already be set.
		lodimg();
		 // Only fills list for bussniss_newactivity. Its response changes nothing on this screen.
		 getshangjiahuodon();
		 //隐藏搜索按钮
			hidesearchicon();
		// 初始化Viewpager
			init_layout_viewpager();
			// The more_wz row opens the same web page and title as position 1 of the first grid.
			aq.id(R.id.more_wz).clicked(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(activity_myshouye.this,
							Activity_mywebview.class).putExtra("title", "商城")
							.putExtra("url", "http://app.example/index.php?mod=index&v=web_data&type=1");
					startActivity(intent);
				}
			});
			relative_vp = (RelativeLayout) findViewById(R.id.relative_vp);
			// Resizes relative_vp's layout params, so it depends on the findViewById call just
			// above.
			lunbotu();
		myhome_list = (com.lorlania.library.view.MyListView) findViewById(R.id.myhome_list);
		
	}
	
	private void Layoutfindid() {
		
	}
	
	/**
	 * 获取图片
	 */
	private void getimglist() {
		// The callback below dismisses this dialog with dimissProgressDialog. The get_position
		// callback in MyLocationListenner also calls dimissProgressDialog.
		showProgressDialog("正在加载数据，请稍等", true);
		
		// This local map shadows the HashMap<String, String> field named param. Only this request
		// uses it, and the location reports are not affected.
		HashMap<String, Object> param = new HashMap<String, Object>();

		param.put("class1", "首页");

	
		aq.ajax(APPContext.raldanexURL + "banner_list", param,
				JSONArray.class, new AjaxCallback<JSONArray>() {

					@Override
					public void callback(String url, JSONArray object,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, object, status);
						
						// object is null when the request fails
						if (object != null) {
							// An entry without an img key throws JSONException, which is printed
							// and skipped. piclist can therefore end up shorter than the response;
							// two valid entries around one bad one give two pages.
							for(int i=0; i<object.length(); i++){
								try {
									JSONObject obj = object.getJSONObject(i);
									piclist.add(obj.getString("img"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// Runs whether or not a response arrived. With object null, piclist keeps
						// what it had (empty on first load), and loadimg builds a carousel with no
						// new pages.
						loadimg();
							
					}
				});

	}
	
	/**
	 * 初始化第一组中间轮播图
	 */
	private void lunbotwo() {
		// Builds one page per imgslistone entry for su_viewloading. Each ImageView gets its
		// picture from Picasso and its click target from panduan. Only lodimg's callback calls
		// this, after imgslistone has been filled from imgs1.
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LogInfo("aaaaa", imgslistone.toString());
		for (int i = 0; i < imgslistone.size(); i++) {
			ImageView aView = new ImageView(this);
			 // Picasso loads the URL asynchronously and resizes it to 650 by 250 before display,
			 // so the page stays blank until the download finishes. There is no placeholder or
			 // error drawable, so a failed load leaves it blank.
			 Picasso.with(context).load(imgslistone.get(i).get("img")).resize(650, 250).into(aView);
				// Passes an empty img, so panduan skips its own Picasso load and only binds the
				// click from is_list and gid. The image was already requested, with a resize, on
				// the line above.
				panduan(aView, "", imgslistone.get(i).get("is_list"), imgslistone.get(i).get("gid"));
				// MATCH_PARENT in both directions lets each page fill the pager. CENTER_CROP then
				// crops the 650 by 250 bitmap to the pager's own shape without distorting it.
				aView.setLayoutParams(p);
				aView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imaViewsone.add(aView);
		}

		// Of the three callbacks, only onPageSelected does anything: it records the shown page in
		// apoision.
		su_viewloading.setViews(imaViewsone, new ViewPagerLoading.Callback() {
			@Override
			public void onPageSelected(int arg0) {
				apoision = arg0;
			}

			@Override
			public void onPageScrollStateChanged(int status) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

		});
	}
	/**
	 * 初始化第二组中间轮播图
	 */
	private void lunbothr() {
		// Same steps as lunbotwo, but it reads imgslisttwo, feeds su_viewloadingone and records
		// pages in apoision1. A pager or list with a matching suffix is not the one used here.
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LogInfo("QQQQQ", imgslisttwo.toString());
		for (int i = 0; i < imgslisttwo.size(); i++) {
			ImageView aView = new ImageView(this);
			 Picasso.with(context).load(imgslisttwo.get(i).get("img")).resize(650, 250).into(aView);
				panduan(aView, "", imgslisttwo.get(i).get("is_list"), imgslisttwo.get(i).get("gid"));
				aView.setLayoutParams(p);
				aView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imaViewstwo.add(aView);
			// Logs the whole growing list on each pass, so an n-entry imgs2 array produces n log
			// lines of increasing length.
			Log.e("ppppp", imaViewstwo.toString());
		}

		su_viewloadingone.setViews(imaViewstwo, new ViewPagerLoading.Callback() {
			@Override
			public void onPageSelected(int arg0) {
				apoision1 = arg0;
			}

			@Override
			public void onPageScrollStateChanged(int status) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

		});
	}
		
	/**
	 * 初始化第三组中间轮播图
	 */
	private void lunbofor() {
		// Third copy of the carousel builder. It puts imgslistthr, filled from imgs3, into
		// su_viewloadingtwo and records the page index in apoision2.
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LogInfo("wwwwwwpp", imgslistthr.toString());
			for (int i = 0;  i < imgslistthr.size(); i++) {
				ImageView aView = new ImageView(this);
				 Picasso.with(context).load(imgslistthr.get(i).get("img")).resize(650, 250).into(aView);
					panduan(aView, "", imgslistthr.get(i).get("is_list"), imgslistthr.get(i).get("gid"));
					aView.setLayoutParams(p);
					aView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imaViewsthr.add(aView);
			}

			su_viewloadingtwo.setViews(imaViewsthr, new ViewPagerLoading.Callback() {
				@Override
				public void onPageSelected(int arg0) {
					apoision2 = arg0;
				}

				@Override
				public void onPageScrollStateChanged(int status) {

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

			});
		}
	/**
	 * Turns piclist into the top carousel on myviewpager. The URLs are first copied into the array
	 * adv, then one ImageView per URL is loaded by Picasso. Unlike the middle carousels, these
	 * pages get no click listener from panduan.
	 */
	private void loadimg() {
		// adv has exactly piclist.size() slots, filled in the same order, so page i shows piclist
		// entry i.
		String[] adv =new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++) {
			adv[i]=piclist.get(i).toString();
			
		}
		
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < adv.length; i++) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			 // The 540 by 270 target has a 2 to 1 ratio, and R.drawable.tpfi is shown both while
			 // loading and when the download fails. CENTER_CROP then fits the bitmap to the page
			 // size.
			 Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 270).placeholder(R.drawable.tpfi).error(R.drawable.tpfi).into(img);
			// images is not cleared first, so a second call would append new pages after the
			// earlier ones.
			images.add(img);
			 
		}

		// All three callbacks are empty. Unlike the middle carousels, the top carousel keeps no
		// record of the current page.
		myviewpager.setViews(images, new ViewPagerLoading.Callback() {
			@Override
			public void onPageSelected(int arg0) {
				
			}

			@Override
			public void onPageScrollStateChanged(int status) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

		});
	}

	/**
	 * 初始化中间区域
	 */
	private void layout() {
		// Puts the bundled drawables snone, sntwo and snthr on the three views whose ids are in
		// idsone. panduan also loads remote images into those views from lodimg's home section, so
		// whichever load finishes last decides what is shown.
		myimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
		myimgone.setScaleType(ImageView.ScaleType.CENTER_CROP);
		myimgtwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		myimg.setImageResource(R.drawable.snone);
		myimgone.setImageResource(R.drawable.sntwo);
		myimgtwo.setImageResource(R.drawable.snthr);
	}
	/**
	 * 获取商家活动图片路径
	 */
	private void getshangjiahuodon() {
		// Requests banner_list with a different class1 value from getimglist and collects each
		// entry's img into list. No dialog is shown or dismissed here, and nothing on screen
		// changes.
		HashMap<String, Object> params = new HashMap<String, Object> ();
		params.put("class1", "商家活动");
		aq.ajax(APPContext.raldanexURL+"banner_list", params,JSONArray.class,new AjaxCallback<JSONArray>(){

			@Override
			public void callback(String url, JSONArray object, AjaxStatus status) {
				super.callback(url, object, status);
				// A null object returns before list is touched. list stays empty, or keeps what an
				// earlier response added.
				if (object == null) {
					return;
				}
				// Entries lacking "img" are logged and skipped, so list can be shorter than the
				// response.
				for (int i = 0; i < object.length(); i++) {
					
					try {
						String img = object.getJSONObject(i).getString("img");
						list.add(img);					
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				
			}
			
		});
	}
	/**
	 * 获取首页数据
	 */
	private void Getshouyedata() {
		// Requests the same imgs path as lodimg but only logs the response. A null object returns
		// early, and nothing else is read.
		aq.ajax(APPContext.raldanexURL+"imgs", JSONObject.class,new AjaxCallback<JSONObject>(){

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				if (object == null) {
					return;
				}
				Log.e("dddaa", object.toString());
				
			}
			
		});
	}
		/**
		 * 初始化ViewPager
		 */
	public void init_layout_viewpager() {
		// Inflates three page layouts, each with its own MyGridView and adapter fed by getDataone,
		// getDatatwo or getDatathere. It then installs them as the pages of viewPager in that
		// order and lights the first dot. The dot count of 3 used here and in regUIEvent assumes
		// exactly these three pages.
		dotsGroup =(ViewGroup)findViewById(R.id.dotsGroup);
		viewPager = (ViewPager) findViewById(R.id.layout_viewPager);
		// Inflated with a null parent, so the view is unattached until MyAdapter.instantiateItem
		// adds it to the pager.
		View welcome_one = LayoutInflater.from(this).inflate(R.layout.zhuyeviewpage1, null);
 		gridView1 = (MyGridView)welcome_one.findViewById(R.id.gridView1);
 		ad = new icadapter(this,getDataone());
 		gridView1.setAdapter(ad);
 		Log.e("WWWW", "1111");
		View welcome_two = LayoutInflater.from(this).inflate(R.layout.zhuyeviewpage_two, null);
 		gridViewtwo = (MyGridView)welcome_two.findViewById(R.id.gridView_two);
 		adtwo = new icadaptertwo(this, getDatatwo());
 		gridViewtwo.setAdapter(adtwo);
		View welcome_there = LayoutInflater.from(this).inflate(R.layout.zhuyeviewpage_there,null);
  		gridViewthere = (MyGridView)welcome_there.findViewById(R.id.gridView_there);
  		adthr = new icadapterthr(this, getDatathere());
  		gridViewthere.setAdapter(adthr);
  		
		listlayout = new ArrayList<View>();
		listlayout.add(welcome_one);
		listlayout.add(welcome_two);
		listlayout.add(welcome_there);
		
		layout_adapter = new MyAdapter();
		viewPager.setAdapter(layout_adapter);
		// Index 0 and size 3 match the first of the three pages just added, since a new ViewPager
		// starts on page 0.
		init_smallDots(0, 3);
	}
	/**
	 * 初始化滑动图标
	 */
	private void init_smallDots(int index,int size){
		// Rebuilds the dot row from scratch: every child of dotsGroup is removed, then size dots
		// are added, with R.drawable.select at index and R.drawable.moren elsewhere. For index 1
		// and size 3 the row reads moren, select, moren. An index outside 0 to size-1 leaves every
		// dot unselected, and size 0 leaves the row empty.
		dotsGroup.removeAllViews();
		for(int i=0;i<size;i++){
			ImageView dot_image = new ImageView(getBaseContext());
			ViewGroup.LayoutParams lp_pindex = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			dot_image.setLayoutParams(lp_pindex);
			// setPadding takes pixels. 3 on the left and 3 on the right put 6 pixels between the
			// images of neighbouring dots.
			dot_image.setPadding(3,0,3,0);
			if(i == index){
				dot_image.setImageResource(R.drawable.select);
			}else{
				dot_image.setImageResource(R.drawable.moren);
			}
			dotsGroup.addView(dot_image);
		 }
	}
	
	/**
	 * Builds one map per icon, with the key image holding a drawable id and the key text holding
	 * the label at the same index. Each map is appended to datalistone, and that same list is
	 * returned for the adapter. iconone sets the loop count, so iconName needs at least as many
	 * entries; both hold eight.
	 */
	private ArrayList<HashMap<String, Object>> getDataone() {
		for (int i = 0; i < iconone.length; i++) {
			HashMap<String, Object> map =new HashMap<String, Object>();
			map.put("image", iconone[i]);
			map.put("text", iconName[i]);
			
			datalistone.add(map);
			
		}
		return datalistone;
	}
	/**
	 * Same scheme over icontwo and iconNametwo, eight entries each, appended to datalisttwo.
	 */
	private ArrayList<HashMap<String, Object>> getDatatwo() {
		for (int i = 0; i < icontwo.length; i++) {
			HashMap<String, Object> map =new HashMap<String, Object>();
			map.put("image", icontwo[i]);
			map.put("text", iconNametwo[i]);
			
			datalisttwo.add(map);
			
		}
		return datalisttwo;
	}
	/**
	 * Same scheme over iconthere and iconNamethere, four entries each, appended to datalistthere.
	 */
	private ArrayList<HashMap<String, Object>> getDatathere() {
		for (int i = 0; i < iconthere.length; i++) {
			HashMap<String, Object> map =new HashMap<String, Object>();
			map.put("image", iconthere[i]);
			map.put("text", iconNamethere[i]);
			
			datalistthere.add(map);
			
		}
		return datalistthere;
	}
	/**
	 * Fetches the imgs document. When status is "1", it reads the list object. The home, tshh,
	 * rmsc and hpz arrays bind images and clicks straight onto fixed views through panduan. imgs1,
	 * imgs2 and imgs3 are copied into imgslistone, imgslisttwo and imgslistthr, which then become
	 * the three middle carousels. A null response or any other status leaves every view unchanged.
	 */
	private void lodimg() {
		aq.ajax(APPContext.raldanexURL+"imgs", JSONObject.class,new AjaxCallback<JSONObject>(){

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object == null) {
					return;
				}
				Log.e("AAAsss", object.toString());
				// optString returns an empty string when status is absent, which takes the same
				// path as any status other than "1".
				if (object.optString("status").equals("1")) {
					JSONObject list = object.optJSONObject("list");
					JSONArray home = list.optJSONArray("home");

					// home entry i uses slot i and the view idsone[i]. idsone has three ids, so an
					// index past 2 runs off the array.
					for (int i = 0; i < home.length()-1; i++) {
						JSONObject object2 = home.optJSONObject(i);
						String img=object2.optString("img_url");
						String is_list=object2.optString("is_list");
						String gid=object2.optString("gid");
						Log.e("uuuuu", "22222222");
						// Puts the view found by id into slot i, replacing the null it held from
						// construction. panduan then loads img_url into that view and binds its
						// click from is_list and gid.
						oneImageViews1[i] = (ImageView)findViewById(idsone[i]);
						panduan(oneImageViews1[i], img, is_list, gid);
						Log.e("uuuuu", "99999992");
					}
					Log.e("uuuuu", "111111");
					JSONArray tshh = list.optJSONArray("tshh");
					Log.e("YYYY", tshh.toString());
					for (int i = 0; i < tshh.length()-1; i++) {
						JSONObject object3 = tshh.optJSONObject(i);
						String img=object3.optString("img_url");
						String is_list=object3.optString("is_list");
						String gid=object3.optString("gid");
						// tshh entry i uses idstwo[i]. There are five ids, so the indexes must
						// stop at 4.
						oneImageViews2[i] = (ImageView)findViewById(idstwo[i]);
						panduan(oneImageViews2[i], img, is_list, gid);
					}
					Log.e("llllll", "5555555");
					JSONArray rmsc = list.optJSONArray("rmsc");
					Log.e("llllll", rmsc.toString());
					for (int i = 0; i < rmsc.length()-1; i++) {
						JSONObject object4 = rmsc.optJSONObject(i);
						String img=object4.optString("img_url");
						String is_list=object4.optString("is_list");
						String gid=object4.optString("gid");
						// rmsc entry i uses idsthr[i]; for example, entry 3 is bound to goodimg10
						// because of that array's order.
						oneImageViews3[i] = (ImageView)findViewById(idsthr[i]);
						panduan(oneImageViews3[i], img, is_list, gid);
					}
					
					JSONArray hpz = list.optJSONArray("hpz");
					Log.e("llllll", hpz.toString());
					for (int i = 0; i < hpz.length(); i++) {
						JSONObject object5 = hpz.optJSONObject(i);
						String img=object5.optString("img_url");
						String is_list=object5.optString("is_list");
						String gid=object5.optString("gid");
						// hpz entry i uses idsfor[i]; for example, entry 1 goes to goodimg18 and
						// entry 4 to goodimg15.
						oneImageViews4[i] = (ImageView)findViewById(idsfor[i]);
						panduan(oneImageViews4[i], img, is_list, gid);
					}
					
					JSONArray imgs1 = list.optJSONArray("imgs1");
					
					// Each imgs1 entry becomes a map keyed gid, img, is_list and id. lunbotwo
					// later reads only img, is_list and gid, and id is kept unused alongside them.
					for (int i = 0; i < imgs1.length(); i++) {
						
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject object6 = imgs1.optJSONObject(i);
						map.put("gid", object6.optString("gid"));
						map.put("img", object6.optString("img_url"));
						map.put("is_list", object6.optString("is_list"));
						map.put("id", object6.optString("id"));
						imgslistone.add(map);
						
						
						
					}
					JSONArray imgs2 = list.optJSONArray("imgs2");
					// Same copy for imgs2 into imgslisttwo, read later by lunbothr.
					for (int i = 0; i < imgs2.length(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject object7 = imgs2.optJSONObject(i);
						map.put("gid", object7.optString("gid"));
						map.put("img", object7.optString("img_url"));
						map.put("is_list", object7.optString("is_list"));
						map.put("id", object7.optString("id"));
						imgslisttwo.add(map);
					}
					JSONArray imgs3 = list.optJSONArray("imgs3");
					// Same copy for imgs3 into imgslistthr, read later by lunbofor.
					for (int i = 0; i < imgs3.length(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject object8 = imgs3.optJSONObject(i);
						map.put("gid", object8.optString("gid"));
						map.put("img", object8.optString("img_url"));
						map.put("is_list", object8.optString("is_list"));
						map.put("id", object8.optString("id"));
						imgslistthr.add(map);
					
					}
					
					Log.e("TTTTT", imgslisttwo.toString());
					// Runs only after all three lists are filled, because each builder reads its
					// list in a single pass. lunbotwo, lunbothr and lunbofor handle imgs1, imgs2
					// and imgs3, in that order.
					lunbotwo();
					lunbothr();
					lunbofor();
					
				}
				
			}

		

			
			
			
		});
		
	}

	// Binds the image and the click target: a non-"0" gid opens the detail page, "0" opens the list page
	private void panduan(ImageView v, final String img, String is_list, final String gid) {
		// is_list picks the destination in both branches and must parse as an integer.
		// Integer.valueOf throws NumberFormatException on anything else, including the empty
		// string optString returns for a missing key. A case that calls setOnClickListener
		// replaces any listener the view already had. A number with no case leaves the view's old
		// listener in place.
		Log.e("rttee", img+","+is_list+","+gid);
		// An empty img skips the load. The carousel builders rely on this to use the method only
		// for click binding.
		if("".equals(img)) { } else {
			// Loads without a resize, so the full-size bitmap is scaled by the view's own scale
			// type.
			Picasso.with(context).load(img).into(v);
		}
		
		// gid must be non-null. Every caller passes an optString result, which is never null. Only
		// the exact string "0" selects the list branch: gid "15" opens a detail page with "15",
		// while "00" also counts as a detail id.
		if(!gid.equals("0")){
			// Detail branch. Most cases open a detail screen and pass gid under the extra key that
			// screen reads: bid, hid, gid, lid, fid, cid, jid, zid or eid, depending on the case.
			switch(Integer.valueOf(is_list)) {
			// Cases 1 to 6 and 8 all target Activity_waimaidt through getIntent, with gid as bid.
			// The list branch sends 1 to 6 to Activity_waimailist instead, each with its own type
			// label.
			case 1:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", gid));
					}
				});
				break;
			case 2:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", gid));
					}
				});
				break;
			case 3:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", gid));
					}
				});
				break;
			case 4:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", gid));
					}
				});
				break;
			case 5:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", gid));
					}
				});
				break;
			case 6:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", gid));
					}
				});
				break;
			// Cases 7 and 9 each have their own detail screen, Activity_refreshflowerdt and
			// Activity_fruitedt, and pass gid as bid.
			case 7:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, Activity_refreshflowerdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 8:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", gid));
					}
				});
				break;
			case 9:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, Activity_fruitedt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			// Case 10 binds through aq instead of setOnClickListener. Cases 55, 60 to 67, 89 and
			// 90 do the same.
			case 10:
				aq.id(v).clicked(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, Activity_fourSshopdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			// Cases 11 to 19 ignore gid and open the same screens as cases 11 to 19 of the list
			// branch. A fixed fenlei, title or url chooses the page, so a detail id sent with
			// these numbers has no effect.
			case 11:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(activity_myshouye.this,Activityshoujilist.class).putExtra("fenlei", "汽车"));
					}
				});
				break;
			case 12:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						 intent.putExtra("title", "汽车美容");
						 startActivity(intent);
					}
				});
				break;
			case 13:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						 intent.putExtra("title", "汽车修理");
						 startActivity(intent);
					}
				});
				break;
			case 14:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						 intent.putExtra("title", "租车");
						 startActivity(intent);
					}
				});
				break;
			case 15:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "汽车业务");
						  startActivity(intent);
					}
				});
				break;
			case 16:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "汽车救援");
						  startActivity(intent);
					}
				});
				break;
			case 17:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_publicwebview.class);
						  intent.putExtra("url", "http://www.7940.com/anqing");
						  intent.putExtra("title", "违章查询");
						  startActivity(intent);
					}
				});
				break;
			case 18:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "代驾");
						  startActivity(intent);
					}
				});
				break;
			case 19:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "驾校");
						  startActivity(intent);
					}
				});
				break;
				
			// Case 20 passes gid under the key hid, together with a fixed pingfen value of "5".
			case 20:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localweddingdt.class);
						intent.putExtra("hid",gid );
						intent.putExtra("pingfen", "5");
						startActivity(intent);
					}
				});
				break;
			
			// Cases 21, 23 to 28, 63 to 67 and 139 to 143 all open Activity_localentertainmentdt
			// with gid as bid.
			case 21:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						  intent.putExtra("bid", gid);
						  startActivity(intent);
					}
				});
				break;
				
			// Cases 22 and 49 add a type extra to the Activity_waimaidt launch; the other
			// Activity_waimaidt cases send only bid.
			case 22:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "本地服务");
						startActivity(intent);
					}
				});
				break;
				
			case 23:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
				
			case 24:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
				
			case 25:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 26:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 27:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 28:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			// Cases 29 and 30 open Activity_educationdt and Activity_localzhuangxiudt, each with
			// gid as bid.
			case 29:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_educationdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 30:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localzhuangxiudt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				
				break;
			// Cases 31 to 38 go back to Activity_waimaidt with gid as bid and no type extra.
			case 31:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 32:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 33:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 34:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 35:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 36:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 37:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 38:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			// Cases 39 to 47 all open Fragment_muyindt with gid as bid. The list branch spreads
			// the same numbers over separate Activity_muyinlist categories.
			case 39:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 40:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 41:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 42:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 43:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 44:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 45:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 46:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 47:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			// Cases 48 and 50 open Activity_localpifadt with flage "1". Case 49, between them,
			// opens Activity_waimaidt.
			case 48:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, Activity_localpifadt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("flage", "1");
						startActivity(intent);
					}
				});
				break;
			case 49:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "本地服务");
						startActivity(intent);
					}
				});
				break;
			
			case 50:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, Activity_localpifadt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("flage", "1");
						startActivity(intent);
					}
				});
				break;
			// Cases 51 to 62 open fragment_shopdt and pass gid under the key gid rather than bid.
			case 51:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				
				break;
			case 52:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 53:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 54:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 55:
				aq.id(v).clicked(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 56:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 57:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 58:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 59:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;

			case 60:
				aq.id(v).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 61:
				aq.id(v).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 62:
				aq.id(v).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 63:
				aq.id(v).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 64:
				aq.id(v).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 65:
				aq.id(v).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 66:
				aq.id(v).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 67:
				aq.id(v).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			
			// Cases 68 to 78 open screens from the estate package. 68 passes gid as lid and starts
			// through startActivityByIntent, 69 passes fid, 70 and 71 pass cid with a fixed title,
			// and 72 to 78 pass fid with a title.
			case 68 :
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, Loupenxxin1activity.class);
						intent.putExtra("lid", gid);
						intent.putExtra("name", "楼盘详情");
						startActivityByIntent(intent);
					}
				});
				break;
			case 69 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Ershoufangxxi.class);
						intent.putExtra("fid", gid);
						startActivity(intent);
					}
				});
				break;
			case 70 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_Fangchanpublictwo.class);
						intent.putExtra("cid", gid);
						intent.putExtra("title", "详情");
						startActivity(intent);
					}
				});
				break;
			case 71 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_Fangchanpublictwo.class);
						intent.putExtra("cid", gid);
						intent.putExtra("title", "详情");
						startActivity(intent);
					}
				});
				break;
			case 72 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_fangchanpublicone.class);
						intent.putExtra("fid", gid);
						intent.putExtra("title", "求租详情");
						startActivity(intent);
					}
				});
				break;
			case 73 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_fangchanpublicone.class);
						intent.putExtra("fid", gid);
						intent.putExtra("title", "求购详情");
						startActivity(intent);
					}
				});
				break;
			case 74 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_fangchanpublicthreedt.class);
						intent.putExtra("fid", gid);
						intent.putExtra("title", "详情");
						startActivity(intent);
					}
				});
				break;
			case 75 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_fangchanpublicthreedt.class);
						intent.putExtra("fid", gid);
						intent.putExtra("title", "详情");
						startActivity(intent);
					}
				});
				break;
			case 76 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_fangchanpublicthreedt.class);
						intent.putExtra("fid", gid);
						intent.putExtra("title", "详情");
						startActivity(intent);
					}
				});
				break;
			case 77 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_fangchanpublicthreedt.class);
						intent.putExtra("fid", gid);
						intent.putExtra("title", "详情");
						startActivity(intent);
					}
				});
				break;
			case 78 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_fangchanpublicthreedt.class);
						intent.putExtra("fid", gid);
						intent.putExtra("title", "详情");
						startActivity(intent);
					}
				});
				break;
			// Cases 79 to 94 all open Activity_baojiedt with gid as jid. The list branch sends
			// these numbers to separate screens instead.
			case 79 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 80 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 81 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 82 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 83 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 84 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 85 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 86 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 87 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 88 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 89 :
				aq.id(v).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 90 :
				aq.id(v).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 91 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 92 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 93 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 94 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			// Cases 95 and 96 open Activity_personalqiuzhidt, put their label under the key feilei
			// and pass gid as jid. Cases 97 to 99 open Activity_jianzhidt with gid as zid.
			case 95 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(activity_myshouye.this,Activity_personalqiuzhidt.class).putExtra("feilei", "个人求职").putExtra("jid", gid));
					}
				});
				break;
			case 96 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(activity_myshouye.this,Activity_personalqiuzhidt.class).putExtra("feilei", "兼职招聘").putExtra("jid", gid));
					}
				});
				break;
			case 97 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_jianzhidt.class).putExtra("zid", gid);
						startActivity(intent);
					}
				});
				break;
			case 98 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(activity_myshouye.this,Activity_jianzhidt.class).putExtra("zid", gid));
					}
				});
				break;
			case 99 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_jianzhidt.class).putExtra("zid", gid);
						startActivity(intent);
					}
				});
				break;
			// Case 100 passes gid as eid to Activityphonedt. Case 101 ignores gid and opens
			// Activity_rentcarilist, like position 7 of the first grid.
			case 100 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(activity_myshouye.this,Activityphonedt.class).putExtra("eid", gid));
					}
				});
				break;
			case 101 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_rentcarilist.class).putExtra("flage", "1");
						startActivity(intent);
					}
				});
				break;
			// Cases 102 and 103 both open MarriageResultDetailActivity with gid as zid.
			case 102 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,MarriageResultDetailActivity.class);
						intent.putExtra("zid", gid);
						startActivity(intent);
					}
				});
				break;
			case 103 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,MarriageResultDetailActivity.class);
						intent.putExtra("zid", gid);
						startActivity(intent);
					}
				});
				break;
			// Cases 104 to 127 open Activity_commercialdt with gid as bid and a type label. The
			// list branch uses the same numbers for Activity_localcommerciallist with a
			// commercialtype label.
			case 104 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "投资担保");
						startActivity(intent);
					}
				});
				break;
			case 105 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "租赁");
						startActivity(intent);
					}
				});
				break;
			case 106 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "公司注册");
						startActivity(intent);
					}
				});
				break;
			case 107 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "货运物流");
						startActivity(intent);
					}
				});
				break;
			case 108 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "代办签证");
						startActivity(intent);
					}
				});
				break;
			case 109 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "网路布线");
						startActivity(intent);
					}
				});
				break;
			case 110 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "快递");
						startActivity(intent);
					}
				});
				break;
			case 111 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "印刷包装");
						startActivity(intent);
					}
				});
				break;
			case 112 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "咨询中介");
						startActivity(intent);
					}
				});
				break;
			case 113 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "网站建设");
						startActivity(intent);
					}
				});
				break;
			case 114 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "制卡");
						startActivity(intent);
					}
				});
				break;
			case 115 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "广告传媒");
						startActivity(intent);
					}
				});
				break;
			case 116 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "设计策划");
						startActivity(intent);
					}
				});
				break;
			case 117 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "保险");
						startActivity(intent);
					}
				});
				break;
			case 118 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "喷绘招牌");
						startActivity(intent);
					}
				});
				break;
			case 119 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "财务会计");
						startActivity(intent);
					}
				});
				break;
			case 120 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "办公维修");
						startActivity(intent);
					}
				});
				break;
			case 121 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "展会服务");
						startActivity(intent);
					}
				});
				break;
			case 122 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "起名/风水");
						startActivity(intent);
					}
				});
				break;
			case 123 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "商标专利");
						startActivity(intent);
					}
				});
				break;
			case 124 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "翻译速记");
						startActivity(intent);
					}
				});
				break;
			case 125 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "建筑维修");
						startActivity(intent);
					}
				});
				break;
			case 126 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "运货专线");
						startActivity(intent);
					}
				});
				break;
				
			case 127 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "法律");
						startActivity(intent);
					}
				});
				break;
			// Cases 128 and 130 both reach Activity_travalhouse with gid as eid: 128 through
			// getIntent, 130 through a new Intent. Case 129 opens Activity_touristdt with bid.
			case 128 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_travalhouse.class).putExtra("eid", gid));
					}
				});
				break;
			case 129 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_touristdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 130 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_travalhouse.class);
						intent.putExtra("eid", gid);
						startActivity(intent);
					}
				});
				break;
			// Cases 131 to 138 open Activity_petsdogdt with gid as cid and the same fixed title.
			case 131 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
			case 132 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
			case 133 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
			case 134 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
			case 135 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
			
			case 136 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
			case 137 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
				
			case 138 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
			case 139 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 140 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 141 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 142 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 143 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			// Numbers outside 1 to 143 end here and bind no click.
			default:
				break;
			}
		
		} else {
			// List branch, taken when gid is "0". The click opens a category or list screen, and
			// the extras are fixed for each case instead of coming from gid. Its cases stop at
			// 140.
			switch(Integer.valueOf(is_list)) {
			// Cases 1 to 6 open Activity_waimailist with title_type plus one type label each.
			case 1:
				 v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_waimailist.class);
						 intent.putExtra("title_type","商家").putExtra("type", "快餐");
						 startActivity(intent);
					}
				});
				break;
				
			case 2:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_waimailist.class);
						 intent.putExtra("title_type","商家").putExtra("type", "面食");
						 startActivity(intent);
					}
				});
				break;
			case 3:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_waimailist.class);
						 intent.putExtra("title_type","商家").putExtra("type", "小吃");
						 startActivity(intent);
					}
				});
				break;
			case 4:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_waimailist.class);
						 intent.putExtra("title_type","商家").putExtra("type", "奶茶");
						 startActivity(intent);
					}
				});
				break;
			case 5:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_waimailist.class);
						 intent.putExtra("title_type","商家").putExtra("type", "夜宵");
						 startActivity(intent);
					}
				});
				break;
			case 6:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_waimailist.class);
						 intent.putExtra("title_type","商家").putExtra("type", "其他");
						 startActivity(intent);
					}
				});
				break;
			// Cases 7, 8 and 9 open Activity_refreshflower, Activity_cake and Activity_bendifruite
			// with no extras.
			case 7:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_refreshflower.class);
						 startActivity(intent);
					}
				});
				break;
			case 8:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_cake.class);
						 startActivity(intent);
					}
				});
				break;
			case 9:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_bendifruite.class);
						 startActivity(intent);
					}
				});
				break;
			// Case 10 opens Activity_fourSshop with a title. Cases 11 to 19 below match the detail
			// branch's 11 to 19 exactly.
			case 10:
				v.setOnClickListener(new OnClickListener (){

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, Activity_fourSshop.class).putExtra("title","4s店");
						startActivity(intent);
					}
				});
				break;
			case 11:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(activity_myshouye.this,Activityshoujilist.class).putExtra("fenlei", "汽车"));
					}
				});
				break;
			case 12:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						 intent.putExtra("title", "汽车美容");
						 startActivity(intent);
					}
				});
				break;
			case 13:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						 intent.putExtra("title", "汽车修理");
						 startActivity(intent);
					}
				});
				break;
			case 14:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						 intent.putExtra("title", "租车");
						 startActivity(intent);
					}
				});
				break;
			case 15:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "汽车业务");
						  startActivity(intent);
					}
				});
				break;
			case 16:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "汽车救援");
						  startActivity(intent);
					}
				});
				break;
			case 17:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_publicwebview.class);
						  intent.putExtra("url", "http://www.7940.com/anqing");
						  intent.putExtra("title", "违章查询");
						  startActivity(intent);
					}
				});
				break;
			case 18:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "代驾");
						  startActivity(intent);
					}
				});
				break;
			case 19:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "驾校");
						  startActivity(intent);
					}
				});
				break;
				
			// Cases 20, 21 and 22 open Activity_weddingcelebrate, Activity_localentertainment and
			// Activity_beautyjiaren without extras.
			case 20:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_weddingcelebrate.class);
						startActivity(intent);
					}
				});
				break;
			
			case 21:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localentertainment.class);
						  startActivity(intent);
					}
				});
				break;
				
			case 22:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_beautyjiaren.class);
						startActivity(intent);
					}
				});
				break;
			// Cases 23 to 28 open Activity_localcanyinlist with a fenlei label.
			// getApplicationContext only names the package for the component; the launch still
			// goes through this activity's startActivity.
			case 23:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localcanyinlist.class);
						intent.putExtra("fenlei", "土菜馆");
						startActivity(intent);
					}
				});
				break;
				
			case 24:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localcanyinlist.class);
						intent.putExtra("fenlei", "酒店");
						startActivity(intent);
					}
				});
				break;
				
			case 25:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localcanyinlist.class);
						intent.putExtra("fenlei", "农家乐");
						startActivity(intent);
					}
				});
				break;
			case 26:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localcanyinlist.class);
						intent.putExtra("fenlei", "休闲餐厅");
						startActivity(intent);
					}
				});
				break;
			case 27:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localcanyinlist.class);
						intent.putExtra("fenlei", "夜宵排档");
						startActivity(intent);
					}
				});
				break;
			case 28:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localcanyinlist.class);
						intent.putExtra("fenlei", "上门烧饭");
						startActivity(intent);
					}
				});
				break;
			// Cases 29 and 30 target Activity_localEducation and Activity_zhuangxiujiancai with no
			// extras.
			case 29:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localEducation.class));
					}
				});
				break;
			case 30:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_zhuangxiujiancai.class));
					}
				});
				
				break;
			// Cases 31 to 38 open Activity_localvegetablelist with a fenlei label.
			case 31:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "蔬菜");
						startActivity(intent);
					}
				});
				break;
			case 32:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "肉禽");
						startActivity(intent);
					}
				});
				break;
			case 33:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "水产");
						startActivity(intent);
					}
				});
				break;
			case 34:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "熟食");
						startActivity(intent);
					}
				});
				break;
			case 35:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "粮油");
						startActivity(intent);
					}
				});
				break;
			case 36:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "辅料");
						startActivity(intent);
					}
				});
				break;
			case 37:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "干货");
						startActivity(intent);
					}
				});
				break;
			case 38:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "其他");
						startActivity(intent);
					}
				});
				break;
			// Cases 39 to 47 open Activity_muyinlist with type1, a count, and exactly count
			// numbered strrb extras. Here count "5" goes with strrb1 to strrb5. Case 42's "4" goes
			// with strrb1 to strrb4, and case 45's "3" with strrb1 to strrb3.
			case 39:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="奶粉";
						String count="5";
						String strrb1="1段";
						String strrb2="2段";
						String strrb3="3段";
						String strrb4="成人";
						String strrb5="功能性";
						intent.putExtra("type1", type1);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("count", count);
						intent.putExtra("strrb3", strrb3);
						intent.putExtra("strrb4", strrb4);
						intent.putExtra("strrb5", strrb5);
						startActivity(intent);
					}
				});
				break;
			case 40:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="用品";
						String count="5";
						String strrb1="奶瓶";
						String strrb2="餐具";
						String strrb3="水杯";
						String strrb4="辅助用品";
						String strrb5="母婴家电";
						intent.putExtra("type1", type1);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("count", count);
						intent.putExtra("strrb3", strrb3);
						intent.putExtra("strrb4", strrb4);
						intent.putExtra("strrb5", strrb5);
						startActivity(intent);
					}
				});
				break;
			case 41:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="童车童床";
						String count="5";
						String strrb1="推车";
						String strrb2="学步车";
						String strrb3="餐椅";
						String strrb4="童车";
						String strrb5="童车";
						intent.putExtra("type1", type1);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("count", count);
						intent.putExtra("strrb3", strrb3);
						intent.putExtra("strrb4", strrb4);
						intent.putExtra("strrb5", strrb5);
						startActivity(intent);
					}
				});
				break;
			case 42:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="洗护";
						String count="4";
						String strrb1="护肤";
						String strrb2="防效虫";
						String strrb3="衣物清洁";
						String strrb4="洗发沐浴";
						intent.putExtra("type1", type1);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("count", count);
						intent.putExtra("strrb3", strrb3);
						intent.putExtra("strrb4", strrb4);
						startActivity(intent);
					}
				});
				break;
			case 43:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="纸品";
						String count="4";
						String strrb1="尿片";
						String strrb2="尿裤";
						String strrb3="纸巾";
						String strrb4="拉拉裤";
						intent.putExtra("type1", type1);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("count", count);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("strrb3", strrb3);
						intent.putExtra("strrb4", strrb4);
						startActivity(intent);
					}
				});
				break;
			case 44:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="妈妈专区";
						String count="4";
						String strrb1="用品";
						String strrb2="护肤";
						String strrb3="营养品";
						String strrb4="孕妇装";
						intent.putExtra("type1", type1);
						intent.putExtra("count", count);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("strrb3", strrb3);
						intent.putExtra("strrb4", strrb4);
						startActivity(intent);
					}
				});
				break;
			case 45:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="童装童鞋";
						String count="3";
						String strrb1="婴幼儿内衣";
						String strrb2="婴幼儿外出服";
						String strrb3="鞋";
						intent.putExtra("type1", type1);
						intent.putExtra("count", count);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("strrb3", strrb3);
						startActivity(intent);
					}
				});
				break;
			case 46:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="玩具";
						String count="3";
						String strrb1="早教";
						String strrb2="益智";
						String strrb3="玩具";
						intent.putExtra("type1", type1);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("count", count);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("strrb3", strrb3);
						startActivity(intent);
					}
				});
				break;
			case 47:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="辅食";
						String count="4";
						String strrb1="米粉\t";
						String strrb2="清火";
						String strrb3="辅食";
						String strrb4="其它";
						intent.putExtra("type1", type1);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("count", count);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("strrb3", strrb3);
						intent.putExtra("strrb4", strrb4);
						startActivity(intent);
					}
				});
				break;
				
			// Cases 48, 49 and 50 target Activity_benditechan, Activity_localyiliaolist and
			// Activity_Pifacaigou with no extras.
			case 48:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_benditechan.class));
					}
				});
				break;
				
			case 49:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localyiliaolist.class));
					}
				});
				break;
			case 50:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_Pifacaigou.class));
					}
				});
				break;
			// Cases 51 to 59 target GoodsListactivity with a title and a fixed cid for each case.
			case 51:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "个护化妆").putExtra("cid", "26"));
					}
				});
				break;
			case 52:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "营养保健").putExtra("cid", "49"));
					}
				});
				break;
			case 53:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "电子产品").putExtra("cid", "173"));
					}
				});
				break;
			case 54:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "进口零食").putExtra("cid", "52"));
					}
				});
				break;
			case 55:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "清洁用品").putExtra("cid", "60"));
					}
				});
				break;
				
			case 56:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "水具酒具").putExtra("cid", "75"));
					}
				});
				break;
			case 57:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "医药保健").putExtra("cid", "77"));
					}
				});
				break;
			case 58:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "成人用品").putExtra("cid", "102"));
					}
				});
				break;
				
			case 59:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "婴幼奶粉").putExtra("cid", "131"));
					}
				});
				break;
			// Cases 60 to 67 target Tuangouactivity with type set to the case number minus 59:
			// case 60 sends "1" and case 67 sends "8".
			case 60:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "1"));
					}
				});
				break;
			case 61:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "2"));
					}
				});
				break;
			case 62:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "3"));
					}
				});
				break;
			case 63:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "4"));
					}
				});
				break;
				
			case 64:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "5"));
					}
				});
				break;
				
			case 65:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "6"));
					}
				});
				break;
				
			case 66:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "7"));
					}
				});
				break;
				
			case 67:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "8"));
					}
				});
				break;
			// Cases 68 to 73 each target one screen from the estate package. Cases 74 to 78 share
			// Activity_fangchanpubliclistone and differ only in title.
			case 68 :
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						startActivity(getIntent(ActivityBuildingInfo.class));
					}
				});
				break;
			case 69 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Ershoufangactivity.class));
					}
				});
				break;
			case 70 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Fangwuhezuactivity.class));
					}
				});
				break;
			case 71 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Fangwuchuzuactivity.class));
					}
				});
				break;
			case 72 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Fangwuqiuzuactivity.class));
					}
				});
				break;
			case 73 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Fangwuqiugouactivity.class));
					}
				});
				break;
			case 74 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_fangchanpubliclistone.class).putExtra("title", "店面转租"));
					}
				});
				break;
			case 75 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_fangchanpubliclistone.class).putExtra("title", "店面出售"));
					}
				});
				break;
			case 76 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_fangchanpubliclistone.class).putExtra("title", "厂房仓库"));
					}
				});
				break;
			case 77 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_fangchanpubliclistone.class).putExtra("title", "写字楼办公"));
					}
				});
				break;
			case 78 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_fangchanpubliclistone.class).putExtra("title", "中介房产"));
					}
				});
				break;
			// Cases 79 to 94 each open one screen from the jiazheng package, with no extras.
			case 79 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_banjialist.class);
						startActivity(intent);
					}
				});
				break;
			case 80 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_Baomu.class);
						startActivity(intent);
					}
				});
				break;
			case 81 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_Baojie.class);
						startActivity(intent);
					}
				});
				break;
			case 82 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_Jiadianweixiu.class);
						startActivity(intent);
					}
				});
				break;
			case 83 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_openkeylist.class);
						startActivity(intent);
					}
				});
				break;
			case 84 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_huishou.class);
						startActivity(intent);
					}
				});
				break;
			case 85 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Actiivty_computerfix.class);
						startActivity(intent);
					}
				});
				break;
			case 86 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_tubefix.class);
						startActivity(intent);
					}
				});
				break;
			case 87 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waterelefix.class));
					}
				});
				break;
			case 88 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_housefix.class));
					}
				});
				break;
			case 89 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_kongtiaofix.class));
					}
				});
				break;
			case 90 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_cellphonefic.class));
					}
				});
				break;
			case 91 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_shumafix.class));
					}
				});
				break;
			case 92 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_consultantservice.class));
					}
				});
				break;
			case 93 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_gasadd.class));
					}
				});
				break;
			case 94 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_ganxicloth.class));
					}
				});
				break;
			// Cases 96 and 99 share Activity_personnalqiuzhi with different fenlei labels. Case 95
			// adds flage "1", case 97 opens QiYe_ZhaoPin_Activity, and case 98 puts the same label
			// under both feilei and type.
			case 95 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_qiyezhaopinlist.class).putExtra("fenlei", "个人求职").putExtra("flage", "1"));
					}
				});
				break;
			case 96 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_personnalqiuzhi.class).putExtra("fenlei", "兼职招聘"));
					}
				});
				break;
			case 97 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(QiYe_ZhaoPin_Activity.class).putExtra("fenlei", "企业招聘"));
					}
				});
				break;
			case 98 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_jianzhilist.class).putExtra("feilei", "临时工").putExtra("type", "临时工"));
					}
				});
				break;
			case 99 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_personnalqiuzhi.class).putExtra("fenlei", "应聘"));
					}
				});
				break;
			// Case 100 opens ActivitySecondIndex, like position 6 of the first grid. Case 101
			// matches that grid's position 7.
			case 100 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, ActivitySecondIndex.class);
						startActivity(intent);
					}
				});
				break;
			case 101 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_rentcarilist.class).putExtra("flage", "1");
						startActivity(intent);
					}
				});
				break;
			// Cases 102 and 103 target activity_manwoman and differ only in the fixed type value.
			case 102 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(activity_manwoman.class).putExtra("type", "女"));
					}
				});
				break;
			case 103 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(activity_manwoman.class).putExtra("type", "男"));
					}
				});
				break;
			// Cases 104 to 127 target Activity_localcommerciallist with a commercialtype label.
			case 104 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "投资担保"));
					}
				});
				break;
			case 105 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "租赁"));
					}
				});
				break;
			case 106 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "公司注册"));
					}
				});
				break;
			case 107 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "货运物流"));
					}
				});
				break;
			case 108 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "代办签证"));
					}
				});
				break;
			case 109 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "网络布线"));
					}
				});
				break;
			case 110 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "快递"));
					}
				});
				break;
			case 111 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "印刷包装"));
					}
				});
				break;
			case 112 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "咨询中介"));
					}
				});
				break;
			case 113 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "网站建设"));
					}
				});
				break;
			case 114 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "制卡"));
					}
				});
				break;
			case 115 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "广告传媒"));
					}
				});
				break;
			case 116 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "设计策划"));
					}
				});
				break;
			case 117 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "保险"));
					}
				});
				break;
			case 118 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "喷绘招牌"));
					}
				});
				break;
			case 119 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "财务会计"));
					}
				});
				break;
			case 120 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "办公维修"));
					}
				});
				break;
			case 121 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "展会服务"));
					}
				});
				break;
			case 122 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "起名/风水"));
					}
				});
				break;
			case 123 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "商标专利"));
					}
				});
				break;
			case 124 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "翻译速记"));
					}
				});
				break;
			case 125 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "建筑维修"));
					}
				});
				break;
			case 126 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "运货专线"));
					}
				});
				break;
			case 127 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "法律"));
					}
				});
				break;
			// Case 128 matches position 6 of the second grid. Cases 129 and 130 both target
			// Activity_tourist; 130 adds type "1".
			case 128 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, activity_businfor.class);
						startActivity(intent);
					}
				});
				break;
			case 129 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_tourist.class));
					}
				});
				break;
			case 130 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_tourist.class).putExtra("type","1"));
					}
				});
				break;
			// Cases 131 to 138 each target one screen from the pets package, with no extras.
			case 131 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_petsdoglist.class));
					}
				});
				break;
			case 132 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_petscatlist.class));
					}
				});
				break;
			case 133 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_petsbird.class));
					}
				});
				break;
			case 134 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_fish.class));
					}
				});
				break;
			
			case 135 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_stone.class));
					}
				});
				break;
			case 136 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					startActivity(getIntent(Activity_petsfood.class));
					}
				});
				break;
			case 137 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					startActivity(getIntent(Activity_petsshopservice.class));
					}
				});
				break;
			case 138 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					startActivity(getIntent(Activity_givepets.class));
					}
				});
				break;
				
			// Case 139 does what position 1 of the third grid does, passing list as it stands at
			// the moment of the tap. Case 140 targets activity_daijinquan, like that grid's
			// position 2.
			case 139 :
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, bussniss_newactivity.class);
						Bundle bundle=new Bundle();
						bundle.putSerializable("list", list);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				break;
			case 140 : 
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						startActivity(getIntent(activity_daijinquan.class));
					}
				});
				break;
			// Numbers outside 1 to 140 bind no click.
			default:
				break;
			}
		}
		
	}
	@SuppressWarnings("unused")
	private void gettes3() {//精品店铺
		// Binds five rows to web pages and five views to images, all taken from qualityList. It
		// needs at least five maps, each with url and img. Rows and images pair by entry: entry
		// 1's url goes to newlover_wz, and its image goes to goodimg15.
		dianij(R.id.goodfruit_wz, qualityList.get(0).get("url"));	
		dianij(R.id.newlover_wz, qualityList.get(1).get("url"));	
		dianij(R.id.happyshopping_wz, qualityList.get(2).get("url"));	
		dianij(R.id.shangou_wz, qualityList.get(3).get("url"));	
		dianij(R.id.mobilezx, qualityList.get(4).get("url"));			
		aq.id(R.id.goodimg14).image(qualityList.get(0).get("img"));
		aq.id(R.id.goodimg15).image(qualityList.get(1).get("img"));
		aq.id(R.id.goodimg16).image(qualityList.get(2).get("img"));
		aq.id(R.id.goodimg17).image(qualityList.get(3).get("img"));
		aq.id(R.id.goodimg18).image(qualityList.get(4).get("img"));
	}

	/**
	 * Needs at least eight maps in hotstesList. Entries 0 to 7 go to goodimg6 through goodimg13 in
	 * numeric order, while lodimg's idsthr reaches the same views in a different order.
	 */
	private void gettes2() {//热点专区
		dianij(R.id.petlove, hotstesList.get(0).get("url"));	
		dianij(R.id.muyinhong, hotstesList.get(1).get("url"));	
		dianij(R.id.jiazheng_wz, hotstesList.get(2).get("url"));	
		dianij(R.id.hotelorder_wz, hotstesList.get(3).get("url"));	
		dianij(R.id.jiadian_wz, hotstesList.get(4).get("url"));	
		dianij(R.id.meizhuanggehu_wz, hotstesList.get(5).get("url"));
		dianij(R.id.zhaoping_wz, hotstesList.get(6).get("url"));
		dianij(R.id.meishijie_wz, hotstesList.get(7).get("url"));
		aq.id(R.id.goodimg6).image(hotstesList.get(0).get("img"));
		aq.id(R.id.goodimg7).image(hotstesList.get(1).get("img"));
		aq.id(R.id.goodimg8).image(hotstesList.get(2).get("img"));
		aq.id(R.id.goodimg9).image(hotstesList.get(3).get("img"));
		aq.id(R.id.goodimg10).image(hotstesList.get(4).get("img"));
		aq.id(R.id.goodimg11).image(hotstesList.get(5).get("img"));
		aq.id(R.id.goodimg12).image(hotstesList.get(6).get("img"));
		aq.id(R.id.goodimg13).image(hotstesList.get(7).get("img"));
	}



	/**
	 * Needs at least five maps in goodstesList. goodimgN always takes entry N-1, even though the
	 * image lines are written out of order.
	 */
	private void gettes1() {//特色好货
		dianij(R.id.tesehaohuo_wz, goodstesList.get(0).get("url"));	
		dianij(R.id.shopjingping_wz, goodstesList.get(1).get("url"));	
		dianij(R.id.goodhouse_wz, goodstesList.get(2).get("url"));	
		dianij(R.id.yuexifengguang_wz, goodstesList.get(3).get("url"));	
		dianij(R.id.localhaohuo_wz, goodstesList.get(4).get("url"));	
		aq.id(R.id.goodimg1).image(goodstesList.get(0).get("img"));
		aq.id(R.id.goodimg5).image(goodstesList.get(4).get("img"));
		aq.id(R.id.goodimg4).image(goodstesList.get(3).get("img"));
		aq.id(R.id.goodimg2).image(goodstesList.get(1).get("img"));
		aq.id(R.id.goodimg3).image(goodstesList.get(2).get("img"));
	}
	/**
	 * Copies rr's current width and height onto ii's existing layout params. getWidth and
	 * getHeight return 0 until rr has been laid out, so an earlier call sizes ii to 0 by 0. ii
	 * must already have layout params, or ll is null.
	 */
	private void getpramas(ImageView ii,RelativeLayout rr) {
		android.view.ViewGroup.LayoutParams ll=ii.getLayoutParams();
		ll.height=rr.getHeight();
		ll.width=rr.getWidth();
		ii.setLayoutParams(ll);
		Log.e("ddd",rr.getHeight()+":"+rr.getWidth());
	}
	/**
	 * url is final so the anonymous listener can capture it. Each call fixes the page that one
	 * view opens in NewWebview.
	 */
	private void dianij(int ids,final String url) {

		aq.id(ids).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(getIntent(NewWebview.class).putExtra("url", url));
			}
		});
		
	}

	/**
	 * Posts uid to goods_tx. On status "1" it turns list.type into a message for the static
	 * Zhuyeactivity.handler: type "1" gives what 1, and anything else, including a missing type
	 * read as an empty string, gives what 2. onResume calls it, so the request repeats every time
	 * the screen returns.
	 */
	private void gengguo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", getPreferences("uid"));
		LogInfo("dddd", params.toString());
		String url = APPContext.raldanexURL + "goods_tx";
		aq.ajax(url, params, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {

						super.callback(url, object, status);
						if (object == null) {
							return;
						}

						LogInfo("gggaada", object.toString());
						if (object.optString("status").equals("1")) {
							String type=object.optJSONObject("list").optString("type");
							// A new Message is made for each response. Zhuyeactivity.handler must
							// be non-null when the response arrives, or sendMessage throws a
							// NullPointerException.
							Message msg=new Message();
							if(type.equals("1")){
								msg.what=1;
							}else{
								msg.what=2;
							}
							Zhuyeactivity.handler.sendMessage(msg);
						}
					}
				});
	}

	/**
	 * Sets relative_vp's height to half the screen width in pixels, keeping a 2 to 1 box: a screen
	 * 1080 pixels wide gives a height of 540. The cast needs relative_vp's parent to be a
	 * LinearLayout, whose children carry LinearLayout.LayoutParams; any other parent throws
	 * ClassCastException.
	 */
	private void lunbotu() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int w = dm.widthPixels;

		LinearLayout.LayoutParams paramsl = (LinearLayout.LayoutParams) relative_vp
				.getLayoutParams();
		paramsl.height = w / 2;
		relative_vp.setLayoutParams(paramsl);

	}
	/**
	 * Stops the location client from initBaiduMap and unregisters listenner, but only when the
	 * client exists and is still started.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient.unRegisterLocationListener(listenner);
		}
	}
	/**
	 * Configures a LocationClient to return an address, use GPS and report coordinates in the
	 * bd09ll system. It then registers listenner and starts the client, and fixes arrive in
	 * MyLocationListenner.onReceiveLocation. The lat and lng stored by the listener therefore come
	 * in bd09ll.
	 */
	private void initBaiduMap() {
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");

		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setProdName("raldanex");
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(listenner);
		locationClient.requestLocation();
		locationClient.start();
	}
	/**
	 * Sends goods_tx again each time the screen resumes, including its first appearance after
	 * onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		gengguo();
	}
	/**
	 * Forwards each location fix to get_position, along with uid. lat and lng are stored on the
	 * activity, and all three values are written into the shared param field before sending, so
	 * every request carries the fix that triggered it.
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			

			// A null fix is ignored and no request is sent.
			if (location != null) {
				 lat = location.getLatitude();
				 lng = location.getLongitude();
				 param.put("uid", getPreferences("uid"));
					// lng + "" produces the double's decimal text; for example, 30.25 becomes
					// "30.25".
					param.put("lng", lng+"");
					param.put("lat", lat+"");
				 Log.e("paramparamparamparam", param.toString());
				aq.ajax(APPContext.raldanexURLs + "get_position", param, JSONObject.class,
						new AjaxCallback<JSONObject>() {

							@Override
							public void callback(String url, JSONObject object,
									AjaxStatus status) {

								super.callback(url, object, status);
								// Calls the same dimissProgressDialog that getimglist's callback
								// uses once the banner request returns.
								dimissProgressDialog();
								// The broad catch also absorbs the NullPointerException that
								// object.getString throws when the response is null. A failed
								// request therefore only prints a stack trace.
								try {
									if (object != null) {
										Log.e("objecttt---", object
												.toString());
									}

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
