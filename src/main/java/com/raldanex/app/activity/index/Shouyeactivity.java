/*
 * Builds a scrolling home screen of three swipeable category grids, a banner carousel, counter
 * labels and many image tiles, all filled from JSON requests made with aq.ajax. initUI binds every
 * view and makes this activity their click listener, then starts the requests. lodpic loads each
 * tile section's images and, in the same order, fills one id list per section, so onClick can open
 * the detail screen for tile i using id i. getimglist feeds the carousel, getshangjiahuodon
 * collects the URL list handed to CoverFlowActivity, and tuangou_num fills three counter labels. A
 * pull-down refresh clears the id lists and repeats three of these requests, while a location
 * listener posts each fix to the server.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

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
import com.easemob.add.yiyuan.activity.HomeActivity;
import com.easemob.add.yiyuan.activity.ProductDetailsActivity;
import com.lorlania.library.view.MyGridView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.activity.secondmarket.ActivitySecondIndex;
import com.ralrira.raldanex.activity.secondmarket.Activityphonedt;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.my.activity_myshouye;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.commercialact.CoverFlowActivity;
import com.raldanex.app.activity.estate.Ershoufangxxi;
import com.raldanex.app.activity.hotels.Activity_hotelinfodt;
import com.raldanex.app.activity.local.Activity_waimaidt;
import com.raldanex.app.activity.pets.Activity_petsdogdt;
import com.raldanex.app.activity.rentcar.Activity_rentcarilist;
import com.raldanex.app.activiy.jiazheng.Activity_banjiadt;
import com.raldanex.app.activiy.shangjiahuaye.Activity_shangjiashophuanye;
import com.raldanex.webview.Activity_mywebview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shouyeactivity extends MyBaseActivity implements View.OnClickListener
{
	private icadapter ad;

	private ArrayList<HashMap<String, Object>> datalist;

	/**
	 * Rows for the first grid page, one map per icon with keys "image" (drawable id) and "text"
	 * (label); getDataone appends to this list, so calling it twice would duplicate all eight
	 * rows.
	 */
	private ArrayList<HashMap<String, Object>> datalistone = new ArrayList<HashMap<String, Object>>();

	/**
	 * Drawable ids for the first grid page; index i pairs with iconName[i], and gridView1's click
	 * switch uses the same positions 0 to 7, so reordering one array means reordering the other
	 * and the switch.
	 */
	private int[] iconone =
	{ R.drawable.ic_home_location, R.drawable.ic_home_mall, R.drawable.ic_home_group, R.drawable.ic_home_house,

	R.drawable.ic_home_telephone, R.drawable.ic_home_recruit, R.drawable.ic_home_goods, R.drawable.ic_home_taxi };

	private MyGridView gridView1;

	private SimpleAdapter adapter;

	private icadaptertwo adtwo;

	private icadapterthr adthr;

	public boolean isFirst;

	private LinearLayout title_layout;

	private List<String> titleList;

	private ViewPager viewPager;

	private List<View> listlayout;

	private Button layout_yuan;

	private MyAdapter layout_adapter;

	private ArrayList<HashMap<String, Object>> datalisttwo = new ArrayList<HashMap<String, Object>>();

	private ArrayList<HashMap<String, Object>> datalistthere = new ArrayList<HashMap<String, Object>>();

	private MyGridView gridViewtwo;

	private MyGridView gridViewthere;

	/**
	 * Created in initUI before initBaiduMap registers it, and unregistered in onDestroy.
	 */
	private MyLocationListenner listenner;

	private LinearLayout tv_tgou;

	private LinearLayout tv_sgou;

	private TextView tv_shangou;

	private TextView tv_tuangou;

	private LinearLayout tv_zxiang;

	/**
	 * Pull-to-refresh wrapper around the page; lodpic's and getimglist's callbacks and tuangou_num
	 * call onRefreshComplete on it.
	 */
	private PullToRefreshScrollView sc_sy;

	/**
	 * Drawable ids for the second grid page, paired index for index with iconNametwo and with
	 * gridViewtwo's switch positions 0 to 7.
	 */
	private int[] icontwo =
	{ R.drawable.ic_home_taxi, R.drawable.ic_home_telephone2, R.drawable.ic_home_services,

	R.drawable.ic_home_heart, R.drawable.ic_home_friend, R.drawable.ic_home_business,

	R.drawable.ic_home_business2, R.drawable.ic_home_tourism };

	/**
	 * Drawable ids for the third grid page, paired with iconNamethere; gridViewthere's switch
	 * handles positions 0 to 3.
	 */
	private int[] iconthere =
	{ R.drawable.ic_home_pets, R.drawable.ic_home_activity, R.drawable.ic_home_one, R.drawable.ic_time };

	private String[] iconName =
	{ "本地服务", "商城", "团购", "房产", "家政", "招聘", "二手市场", "出租车" };

	private String[] iconNametwo =
	{ "拼车", "酒店预订", "便民服务", "恋爱交友", "朋友圈", "商务服务", "商家信息", "旅游" };

	private String[] iconNamethere =
	{ "宠物", "商家活动", "一元购", "秒杀" };
	/**
	 * Three buttons bound in initUI, each opening Tuangouactivity with its own type and tit_type
	 * extras.
	 */
	private ImageView myimg;
	private ImageView myingone;
	private ImageView myimgtwo;
	private TextView tv_phone;

	/**
	 * Ids of the eight views laone to laeig; initUI looks each one up into imageViews, which has
	 * exactly eight slots, so the two lengths must match.
	 */
	private int[] imgs =
	{ R.id.laone, R.id.latwo, R.id.lathree, R.id.lafor, R.id.lafiv, R.id.lasix, R.id.lasen, R.id.laeig };

	private ImageView[] imageViews = new ImageView[8];

	private boolean isShowAnimation = true;

	@Override
	public void initUI()
	{
		// Runs before setContentView, so the SDK is ready before the layout is inflated and before
		// initBaiduMap creates its LocationClient.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.shouyeactivity);
		myimg = getImageView(R.id.myimg);
		myimg.setOnClickListener(this);
		myingone = getImageView(R.id.myimgone);
		myingone.setOnClickListener(this);
		myimgtwo = getImageView(R.id.myimgtwo);
		myimgtwo.setOnClickListener(this);
		// Each image array starts with only null slots, because its named fields are still null
		// when the array is built; these loops replace slot i with the view whose id sits at index
		// i of the matching Id array, so each pair of arrays must keep the same length.
		for (int i = 0; i < imgArray.length; i++)
		{
			imgArray[i] = getImageView(imgArrayId[i]);
			imgArray[i].setOnClickListener(this);
		}

		for (int i = 0; i < imgArrayOne.length; i++)
		{
			imgArrayOne[i] = getImageView(imgArrayOneId[i]);
			imgArrayOne[i].setOnClickListener(this);
		}
		for (int i = 0; i < imgArrayTwo.length; i++)
		{
			imgArrayTwo[i] = getImageView(imgArrayTwoId[i]);
			imgArrayTwo[i].setOnClickListener(this);
		}

		for (int i = 0; i < imgArrayThr.length; i++)
		{
			imgArrayThr[i] = getImageView(imgArrayThrId[i]);
			imgArrayThr[i].setOnClickListener(this);
		}

		for (int i = 0; i < imgArrayfor.length; i++)
		{
			imgArrayfor[i] = getImageView(imgArrayforId[i]);
			imgArrayfor[i].setOnClickListener(this);
		}
		for (int i = 0; i < imgArrayfiv.length; i++)
		{
			imgArrayfiv[i] = getImageView(imgArrayfivId[i]);
			imgArrayfiv[i].setOnClickListener(this);
		}
		for (int i = 0; i < imgArraysix.length; i++)
		{
			imgArraysix[i] = getImageView(imgArraysixId[i]);
			imgArraysix[i].setOnClickListener(this);
			Log.e("ssssd", "" + imgArraysix);
		}
		for (int i = 0; i < imgArraysev.length; i++)
		{
			imgArraysev[i] = getImageView(imgArraysevId[i]);
			imgArraysev[i].setOnClickListener(this);
			Log.e("sfdssd", "" + imgArraysev);
		}
		tv_shangou = getTextView(R.id.tv_shangou);
		tv_tuangou = getTextView(R.id.tv_tuangou);
		title_layout = getLinearLayout(R.id.title_layout);
		tv_tgou = getLinearLayout(R.id.tv_tgou);
		tv_sgou = getLinearLayout(R.id.tv_sgou);
		tv_zxiang = getLinearLayout(R.id.tv_zxiang);
		// sc_sy must be assigned before tuangou_num below, which calls onRefreshComplete on it,
		// and before any request callback reaches it.
		sc_sy = (PullToRefreshScrollView) findViewById(R.id.sc_sy);
		// Only pull-down refresh is enabled; the pull-up handler in regUIEvent is empty.
		sc_sy.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		tv_phone = getTextView(R.id.tv_phone);
		tuangou_num();
		// The decoded bitmap is wrapped in a BitmapDrawable and set as the background of
		// tv_zxiang.
		Bitmap bitmap = ImageUtils.readBitMap(Shouyeactivity.this, R.drawable.tpone_1);

		Drawable drawable = new BitmapDrawable(bitmap);
		tv_zxiang.setBackground(drawable);
		setTitle("首页");
		// lodpic's callback writes into the tile arrays filled by the loops above, so those loops
		// have to come first.
		lodpic();
		hidesearchicon();
		init_layout_viewpager();
		// The listener must exist before initBaiduMap registers it with the location client.
		listenner = new MyLocationListenner();
		initBaiduMap();
		hideleftimg();
		getshangjiahuodon();
		// relative_vp is needed by lunbotu and myviewpager by getimglist's callback, so each
		// lookup comes before its use.
		relative_vp = (RelativeLayout) findViewById(R.id.relative_vp);
		lunbotu();
		datalist = new ArrayList<HashMap<String, Object>>();
		myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);
		getimglist();

		// Binds the eight la* header views to onClick, where each opens a fixed web page.
		for (int i = 0; i < imgs.length; i++)
		{
			imageViews[i] = (ImageView) findViewById(imgs[i]);
			imageViews[i].setOnClickListener(this);

		}
	}

	/**
	 * Sets the carousel container's height to half the screen width, giving a 2:1 box; on a screen
	 * 1080 pixels wide the height becomes 540. The cast requires relative_vp's parent to be a
	 * LinearLayout, since its layout params must be LinearLayout.LayoutParams.
	 */
	private void lunbotu()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) relative_vp.getLayoutParams(); // 取控件当前的布局参数
		linearParams.height = width / 2;// 控件的高设为屏幕宽度的一半

		relative_vp.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件
	}

	/**
	 * Banner image URLs collected by getimglist in server order and read by loadimg.
	 */
	ArrayList<String> piclist = new ArrayList<String>();

	@Override
	public void undateUI(Message msg)
	{
	}

	/**
	 * Carousel ImageViews built by loadimg and passed to myviewpager.
	 */
	ArrayList<View> images = new ArrayList<View>();
	private ViewPagerLoading myviewpager;
	private RelativeLayout relative_vp;

	/**
	 * Requests the banners tagged class1 "首页" and keeps a progress dialog up until the response
	 * arrives. The callback collects each item's "img" URL into piclist, then calls loadimg. A
	 * failed request (null array) adds nothing but still reaches loadimg.
	 */
	private void getimglist()
	{
		showProgressDialog("正在加载数据，请稍等", true);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("class1", "首页");
		aq.ajax(APPContext.raldanexURL + "banner_list", params, JSONArray.class, new AjaxCallback<JSONArray>()
		{
			@Override
			public void callback(String url, JSONArray object, AjaxStatus status)
			{
				// Closes the dialog opened above whether the request succeeded or failed.
				dimissProgressDialog();
				sc_sy.onRefreshComplete();
				super.callback(url, object, status);

				// The null test sits in the loop condition, so a failed request skips the loop; a
				// JSONException on one element skips only that element.
				for (int i = 0; object != null && i < object.length(); i++)
				{
					try
					{
						JSONObject obj = object.getJSONObject(i);
						piclist.add(obj.getString("img"));
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}

				// Called even when no URL was added, so the carousel is always set up, possibly
				// with no pages.
				loadimg();
			}
		});

	}

	/**
	 * Turns each URL in piclist into a center-cropped ImageView filling the pager, loaded by
	 * Picasso at 540x270 (the same 2:1 shape lunbotu gives the container) with tpfi as both
	 * placeholder and error image. The views are then handed to myviewpager; the three page
	 * callbacks are empty, so page events are ignored here.
	 */
	private void loadimg()
	{
		sc_sy.onRefreshComplete();
		// Copies piclist into an array; with an empty list no ImageView is made and setViews
		// receives the images list as it stands.
		String[] adv = new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++)
		{
			adv[i] = piclist.get(i).toString();
		}
		ImageView img = null;
		// One LayoutParams instance is shared by every carousel image, each filling its parent in
		// both directions.
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < adv.length; i++)
		{
			img = new ImageView(this);
			img.setLayoutParams(p);

			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 270).placeholder(R.drawable.tpfi)
					.error(R.drawable.tpfi).into(img);

			images.add(img);
		}

		// 设置图片
		myviewpager.setViews(images, new ViewPagerLoading.Callback()
		{
			@Override
			public void onPageSelected(int position)
			{
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageScrollStateChanged(int status)
			{
			}
		});
	}

	/**
	 * Requests the banners tagged class1 "商家活动" and appends each item's "img" URL to list, which
	 * gridViewthere position 1 passes to CoverFlowActivity. A pull-down refresh clears list before
	 * calling this again, so a tap in that window passes an empty list.
	 */
	private void getshangjiahuodon()
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("class1", "商家活动");
		Log.e("1454541", "" + imgArray[0]);
		aq.ajax(APPContext.raldanexURL + "banner_list", params, JSONArray.class, new AjaxCallback<JSONArray>()
		{
			@Override
			public void callback(String url, JSONArray object, AjaxStatus status)
			{
				super.callback(url, object, status);

				for (int i = 0; object != null && i < object.length(); i++)
				{
					try
					{
						String img = object.getJSONObject(i).getString("img");
						list.add(img);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Image URLs from getshangjiahuodon; as an ArrayList it is Serializable, which
	 * bundle.putSerializable requires.
	 */
	private ArrayList<String> list = new ArrayList<String>();

	/**
	 * Pairs iconone[i] with iconName[i] into one row each; for example row 2 maps "image" to
	 * ic_home_group and "text" to iconName[2]. The loop runs to iconone.length, so iconName must
	 * be at least as long.
	 */
	private ArrayList<HashMap<String, Object>> getDataone()
	{
		for (int i = 0; i < iconone.length; i++)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image", iconone[i]);
			map.put("text", iconName[i]);
			datalistone.add(map);
		}
		return datalistone;
	}

	/**
	 * Same row building as getDataone for the second page, bounded by icontwo.length and reading
	 * iconNametwo.
	 */
	private ArrayList<HashMap<String, Object>> getDatatwo()
	{
		for (int i = 0; i < icontwo.length; i++)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image", icontwo[i]);
			map.put("text", iconNametwo[i]);
			datalisttwo.add(map);
		}
		return datalisttwo;
	}

	/**
	 * Same row building for the third page, four rows from iconthere and iconNamethere.
	 */
	private ArrayList<HashMap<String, Object>> getDatathere()
	{
		for (int i = 0; i < iconthere.length; i++)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image", iconthere[i]);
			map.put("text", iconNamethere[i]);
			datalistthere.add(map);
		}
		return datalistthere;
	}

	/**
	 * Wires the page dots, pull-to-refresh and the three grid menus. It dereferences viewPager,
	 * sc_sy, gridView1, gridViewtwo and gridViewthere, so it must run after initUI has assigned
	 * them.
	 */
	@Override
	public void regUIEvent()
	{
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			// Remembers the last selected page so the dots can be redrawn when the scroll state
			// changes.
			private int index;

			@Override
			public void onPageSelected(int position)
			{
				index = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
				// Redraws the dots with the stored index highlighted; the size 3 matches the three
				// pages that init_layout_viewpager adds.
				init_smallDots(index, 3);
			}
		});

		sc_sy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView)
			{
				// Clears every id list that lodpic fills; without this, new ids would be appended
				// after the old ones and tile i would no longer match index i.
				arrayidList.clear();
				arrayidListone.clear();
				arrayidListtwo.clear();
				arrayidListthr.clear();
				arrayidListfor.clear();
				arrayidListfiv.clear();
				arrayidListsix.clear();
				arrayidListsev.clear();
				list.clear();
				// Repeats the tile, merchant-activity and counter requests; getimglist is not
				// repeated, so the carousel keeps its current images.
				lodpic();
				getshangjiahuodon();
				tuangou_num();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
			{
			}
		});
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Positions follow iconone and iconName order: 0 to 5 open Activity_mywebview with
				// a title and page address, 6 opens ActivitySecondIndex, and 7 opens
				// Activity_rentcarilist with flage "1". Any other position does nothing.
				switch (position)
				{
				case 0:

					Intent intent = new Intent(Shouyeactivity.this, Activity_mywebview.class).putExtra("title", "本地服务").putExtra(
							"url", "http://portal.example/index.php?mod=index&v=web_data&type=2");
					startActivity(intent);

					break;
				case 1:
					Intent sccomm = new Intent(Shouyeactivity.this, Activity_mywebview.class).putExtra("title", "商城").putExtra(
							"url", "http://portal.example/index.php?mod=index&v=web_data&type=1");
					startActivity(sccomm);

					break;
				case 2:
					Intent tuang = new Intent(Shouyeactivity.this, Activity_mywebview.class).putExtra("title", "团购").putExtra(
							"url", "http://portal.example/web/tuangou.html");
					startActivity(tuang);
					break;
				case 3:
					Intent fangcan = new Intent(Shouyeactivity.this, Activity_mywebview.class).putExtra("title", "房产").putExtra(
							"url", "http://portal.example/web/fangchan.html");
					startActivity(fangcan);
					break;
				case 4:
					Intent jiazhengg = new Intent(Shouyeactivity.this, Activity_mywebview.class).putExtra("title", "家政").putExtra(
							"url", "http://portal.example/web/jiazheng.html");
					startActivity(jiazhengg);
					break;
				case 5:
					Intent JZGS = new Intent(Shouyeactivity.this, Activity_mywebview.class).putExtra("title", "招聘").putExtra("url",
							"http://portal.example/web/zhaopin.html");
					startActivity(JZGS);
					break;
				case 6:
					Intent gs = new Intent(Shouyeactivity.this, ActivitySecondIndex.class);
					startActivity(gs);
					break;
				case 7:
					Intent czc = new Intent(Shouyeactivity.this, Activity_rentcarilist.class).putExtra("flage", "1");
					startActivity(czc);
					break;
				}
			}
		});

		gridViewtwo.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Positions follow iconNametwo order; 6 opens Activity_shangjiashophuanye
				// directly, and the other seven open Activity_mywebview pages.
				switch (position)
				{
				case 0:
					Intent intent = new Intent(Shouyeactivity.this, Activity_mywebview.class).putExtra("title", "拼车").putExtra(
							"url", "http://portal.example/web/pinche.html");
					startActivity(intent);

					break;
				case 1:
					Intent jiudian = new Intent(Shouyeactivity.this, Activity_mywebview.class).putExtra("title", "酒店").putExtra(
							"url", "http://portal.example/web/jiudian.html");
					startActivity(jiudian);

					break;
				case 2:
					Intent Bianmin = new Intent(Shouyeactivity.this, Activity_mywebview.class).putExtra("title", "便民服务").putExtra(
							"url", "http://portal.example/web/bianmingfuwu.html");
					startActivity(Bianmin);
					break;
				case 3:
					Intent jiaoyou = new Intent(Shouyeactivity.this, Activity_mywebview.class).putExtra("title", "恋爱交友").putExtra(
							"url", "http://portal.example/web/jiaoyou.html");
					startActivity(jiaoyou);
					break;
				case 4:
					Intent pengyouquan = new Intent(Shouyeactivity.this, Activity_mywebview.class).putExtra("title", "朋友圈")
							.putExtra("url", "http://portal.example/web/pengyouquan.html");
					startActivity(pengyouquan);
					break;
				case 5:
					Intent shangwu = new Intent(Shouyeactivity.this, Activity_mywebview.class).putExtra("title", "商务服务")
							.putExtra("url", "http://portal.example/web/shangwufuwu.html");
					startActivity(shangwu);
					break;
				case 6:
					Intent shangjiaxinxi = new Intent(Shouyeactivity.this, Activity_shangjiashophuanye.class);
					startActivity(shangjiaxinxi);
					break;
				case 7:
					Intent lvyou = new Intent(Shouyeactivity.this, Activity_mywebview.class).putExtra("title", "旅游").putExtra("url",
							"http://portal.example/web/lvyou.html");
					startActivity(lvyou);
					break;

				}
			}

		});

		gridViewthere.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Positions follow iconNamethere order: 0 opens a web page, 1 hands list to
				// CoverFlowActivity, 2 opens HomeActivity, and 3 opens activity_myshouye through
				// getIntent.
				switch (position)
				{
				case 0:
					Intent chognwu = new Intent(Shouyeactivity.this, Activity_mywebview.class).putExtra("title", "宠物").putExtra(
							"url", "http://portal.example/web/chongwu.html");
					startActivity(chognwu);

					break;
				case 1:
					Intent shangjiahuodon = new Intent(Shouyeactivity.this, CoverFlowActivity.class);

					// The URL list travels in the Bundle under key "list", so the receiving screen
					// must read it with that key.
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", list);
					shangjiahuodon.putExtras(bundle);

					startActivity(shangjiahuodon);

					break;
				case 2:
					Intent dbinte = new Intent(Shouyeactivity.this, HomeActivity.class);
					startActivity(dbinte);
					break;
				case 3:

					startActivity(getIntent(activity_myshouye.class));

					break;

				}
			}

		});

	}

	/**
	 * Fetches the tiles from "imgs" and, when status is "1", walks eight arrays under "list". For
	 * each item it appends the item's id to one id list and loads its "img" URL into the image
	 * slot at the same index: bendi to arrayidList and imgArray, yuangou to arrayidListone and
	 * imgArrayTwo, shop_goods to arrayidListtwo and imgArrayOne, fangchan to arrayidListthr and
	 * imgArrayThr, jiazheng to arrayidListfor and imgArrayfor, ershou to arrayidListfiv and
	 * imgArrayfiv, hotel to arrayidListsix and imgArraysix, chongwu to arrayidListsev and
	 * imgArraysev. onClick relies on this pairing.
	 */
	public void lodpic()
	{
		aq.ajax(APPContext.raldanexURL + "imgs", JSONObject.class, new AjaxCallback<JSONObject>()
		{
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status)
			{
				super.callback(url, object, status);
				// Ends the refresh state before checking the result, so a failed request still
				// releases the pull-down gesture.
				sc_sy.onRefreshComplete();
				// A null result means the request failed; the user sees a toast and the id lists
				// stay as they are, which is empty after a refresh.
				if (object != null)
				{}
				else
				{
					showToatWithShort("服务器异常!");
					return;
				}
				// Any status other than "1" leaves all tiles and id lists untouched.
				if ("1".equals(object.optString("status")))
				{
					JSONObject obj = object.optJSONObject("list");
					JSONArray obj2 = obj.optJSONArray("bendi");
					Log.e("\tobj2", obj2.toString());
					// The bendi section first gathers its URLs and then loads them, while the
					// other sections load each image inside their parsing loop. optString does not
					// return null for a missing key, so every item adds one entry and the indexes
					// stay aligned.
					ArrayList<String> arrayList = new ArrayList<String>();
					for (int i = 0; i < obj2.length(); i++)
					{
						JSONObject obj3 = obj2.optJSONObject(i);
						String imgbd = obj3.optString("img");
						String bid = obj3.optString("bid");
						arrayidList.add(bid);
						arrayList.add(imgbd);
					}
					Log.e("arrayList", arrayList.toString());

					for (int img_id = 0; img_id < arrayList.size(); img_id++)
					{
						// Each tile shows tpfi until Picasso finishes, and also if the load fails.
						Picasso.with(context).load(arrayList.get(img_id)).placeholder(R.drawable.tpfi).error(R.drawable.tpfi)
								.into(imgArray[img_id]);

						imgArray[img_id].setScaleType(ImageView.ScaleType.CENTER_CROP);

					}

					// yuangou ids go to arrayidListone but their images go to imgArrayTwo (the tg*
					// views); onClick's tg* cases read arrayidListone, so the two stay matched.
					JSONArray obj4 = obj.optJSONArray("yuangou");

					for (int i = 0; i < obj4.length(); i++)
					{
						JSONObject obj5 = obj4.optJSONObject(i);
						String imgyg = obj5.optString("img");
						String id = obj5.optString("id");
						arrayidListone.add(id);
						Log.e("daasssa", id);
						Log.e("ssa", "" + imgArrayTwo[i]);
						Picasso.with(context).load(imgyg).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo)
								.into(imgArrayTwo[i]);

						imgArrayTwo[i].setScaleType(ImageView.ScaleType.CENTER_CROP);

					}
					// shop_goods ids go to arrayidListtwo and their images to imgArrayOne (the sc*
					// views); onClick's sc* cases read arrayidListtwo.
					JSONArray obj6 = obj.optJSONArray("shop_goods");
					ArrayList<String> arrayList1 = new ArrayList<String>();
					for (int i = 0; i < obj6.length(); i++)
					{
						JSONObject obj7 = obj6.optJSONObject(i);
						String imgsg = obj7.optString("img");
						String gid = obj7.optString("gid");
						arrayidListtwo.add(gid);

						Log.e("daaa", imgsg);
						Picasso.with(context).load(imgsg).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo)
								.into(imgArrayOne[i]);

						imgArrayOne[i].setScaleType(ImageView.ScaleType.CENTER_CROP);

					}

					// fangchan items fill the eight fc* slots, and their fid values are what the
					// fc* cases pass to Ershoufangxxi.
					JSONArray obj8 = obj.optJSONArray("fangchan");
					for (int i = 0; i < obj8.length(); i++)
					{
						JSONObject obj9 = obj8.optJSONObject(i);
						String imgfc = obj9.optString("img");
						String fid = obj9.optString("fid");
						arrayidListthr.add(fid);
						Picasso.with(context).load(imgfc).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo)
								.into(imgArrayThr[i]);
						imgArrayThr[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
					}

					// jiazheng jid values are what the jz* cases pass to Activity_banjiadt.
					JSONArray obj9 = obj.optJSONArray("jiazheng");
					for (int i = 0; i < obj9.length(); i++)
					{
						JSONObject obj10 = obj9.optJSONObject(i);
						String imgjz = obj10.optString("img");
						String jid = obj10.optString("jid");
						arrayidListfor.add(jid);
						Picasso.with(context).load(imgjz).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo)
								.into(imgArrayfor[i]);

						imgArrayfor[i].setScaleType(ImageView.ScaleType.CENTER_CROP);

					}

					// ershou eid values fill up to seven ers* slots and are passed to
					// Activityphonedt.
					JSONArray obj11 = obj.optJSONArray("ershou");
					for (int i = 0; i < obj11.length(); i++)
					{
						JSONObject obj12 = obj11.optJSONObject(i);
						String imges = obj12.optString("img");
						String eid = obj12.optString("eid");
						arrayidListfiv.add(eid);
						Picasso.with(context).load(imges).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo)
								.into(imgArrayfiv[i]);

						imgArrayfiv[i].setScaleType(ImageView.ScaleType.CENTER_CROP);

					}
					// hotel hid values are what the jd* cases pass to Activity_hotelinfodt.
					JSONArray obj12 = obj.optJSONArray("hotel");
					for (int i = 0; i < obj12.length(); i++)
					{
						JSONObject obj13 = obj12.optJSONObject(i);
						String imgho = obj13.optString("img");
						String hid = obj13.optString("hid");
						arrayidListsix.add(hid);
						Picasso.with(context).load(imgho).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo)
								.into(imgArraysix[i]);

						imgArraysix[i].setScaleType(ImageView.ScaleType.CENTER_CROP);

					}

					// chongwu cid values are what the cw* cases pass to Activity_petsdogdt.
					JSONArray obj14 = obj.optJSONArray("chongwu");
					Log.e("sfssss", obj14.toString());
					for (int i = 0; i < obj14.length(); i++)
					{
						JSONObject obj15 = obj14.optJSONObject(i);
						String imgcw = obj15.optString("img");
						String cid = obj15.optString("cid");
						arrayidListsev.add(cid);
						Picasso.with(context).load(imgcw).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo)
								.into(imgArraysev[i]);

						imgArraysev[i].setScaleType(ImageView.ScaleType.CENTER_CROP);

					}

				}

			}
		});

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		sc_sy.getRefreshableView().smoothScrollBy(0, 0);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// The null test covers the case where initUI never reached initBaiduMap, leaving
		// locationClient null.
		if (locationClient != null && locationClient.isStarted())
		{
			locationClient.stop();
			locationClient.unRegisterLocationListener(listenner);
		}
	}

	private LocationClient locationClient = null;

	/**
	 * Configures the location client to return address data, use GPS and report coordinates of
	 * type "bd09ll", registers listenner, then requests a fix and starts the client. Fixes arrive
	 * in MyLocationListenner.onReceiveLocation.
	 */
	private void initBaiduMap()
	{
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
	 * Rebuilds the dot row from scratch: removes all dots, then adds size new ones, showing select
	 * at index and moren elsewhere. For index 1 and size 3 the row reads moren, select, moren. An
	 * index outside 0 to size-1 leaves every dot unhighlighted.
	 */
	private void init_smallDots(int index, int size)
	{
		dotsGroup.removeAllViews();
		for (int i = 0; i < size; i++)
		{
			ImageView dot_image = new ImageView(getBaseContext());
			dot_image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Setting three pixels on each side leaves six pixels between neighboring dots.
			dot_image.setPadding(3, 0, 3, 0);
			if (i == index) dot_image.setImageResource(R.drawable.select);
			else
				dot_image.setImageResource(R.drawable.moren);
			dotsGroup.addView(dot_image);
		}

	}

	private ViewGroup dotsGroup = null;

	/**
	 * Inflates three pages, each holding one MyGridView filled through its adapter from
	 * getDataone, getDatatwo or getDatathere. The pages go into listlayout for MyAdapter, and the
	 * dots are drawn for page 0. This must run before regUIEvent, which sets click listeners on
	 * the grids assigned here.
	 */
	public void init_layout_viewpager()
	{
		dotsGroup = (ViewGroup) findViewById(R.id.dotsGroup);
		viewPager = (ViewPager) findViewById(R.id.layout_viewPager);
		// Inflated with no parent, so the page is attached only when MyAdapter.instantiateItem
		// adds it to the pager.
		View welcome_one = LayoutInflater.from(this).inflate(R.layout.zhuyeviewpage1, null);
		gridView1 = (MyGridView) welcome_one.findViewById(R.id.gridView1);
		ad = new icadapter(this, getDataone());
		gridView1.setAdapter(ad);

		Log.e("WWWW", "1111");
		View welcome_two = LayoutInflater.from(this).inflate(R.layout.zhuyeviewpage_two, null);
		gridViewtwo = (MyGridView) welcome_two.findViewById(R.id.gridView_two);
		adtwo = new icadaptertwo(this, getDatatwo());
		gridViewtwo.setAdapter(adtwo);

		View welcome_there = LayoutInflater.from(this).inflate(R.layout.zhuyeviewpage_there, null);
		gridViewthere = (MyGridView) welcome_there.findViewById(R.id.gridView_there);
		adthr = new icadapterthr(this, getDatathere());
		gridViewthere.setAdapter(adthr);

		listlayout = new ArrayList<View>();
		listlayout.add(welcome_one);
		listlayout.add(welcome_two);
		listlayout.add(welcome_there);
		layout_adapter = new MyAdapter();
		viewPager.setAdapter(layout_adapter);
		init_smallDots(0, 3);
	}

	/**
	 * Requests the counters from tuangou_num under APPContext.scyuexiURL rather than raldanexURL.
	 * On status "1" it writes each value from "list" in front of a fixed suffix into tv_phone,
	 * tv_shangou and tv_tuangou; a phone value of 5 gives the label "5个专享商品更新". A null or non-"1"
	 * response leaves the labels unchanged.
	 */
	public void tuangou_num()
	{
		// Runs before the request is sent, so when called from a refresh the indicator is released
		// at once rather than when the reply arrives.
		sc_sy.onRefreshComplete();
		aq.ajax(APPContext.scyuexiURL + "tuangou_num", JSONObject.class, new AjaxCallback<JSONObject>()
		{
			@Override
			public void callback(String url, JSONObject object, AjaxStatus status)
			{
				// Also closes the dialog that getimglist shows; whichever callback gets here first
				// closes it.
				dimissProgressDialog();
				super.callback(url, object, status);
				if (object != null && "1".equals(object.optString("status")))
				{
					JSONObject jsonObject = object.optJSONObject("list");
					tv_phone.setText(new StringBuffer(jsonObject.optString("phone")).append("个专享商品更新"));
					tv_shangou.setText(new StringBuffer(jsonObject.optString("shangou")).append("个品质更新"));
					tv_tuangou.setText(new StringBuffer(jsonObject.optString("tuangou")).append("个团购更新"));

				}

			}

		});

	}

	/**
	 * Serves the three prebuilt pages in listlayout: instantiateItem attaches a view and returns
	 * that same view as the page key, isViewFromObject compares by identity, and destroyItem
	 * detaches it again. Pages are therefore reused, never rebuilt. It uses the View-container
	 * overloads of instantiateItem and destroyItem.
	 */
	public class MyAdapter extends PagerAdapter
	{

		@Override
		public int getCount()
		{
			return listlayout.size();
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return titleList.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager) container).removeView(listlayout.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position)
		{
			((ViewPager) container).addView(listlayout.get(position));
			return listlayout.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

	}

	/**
	 * Request parameters for get_position, shared by all fixes; each fix overwrites uid, lng and
	 * lat, so the map holds only the latest values.
	 */
	private HashMap<String, String> param = new HashMap<String, String>();

	/**
	 * Receives fixes from the location client, stores them in lat and lng, and posts them with the
	 * stored uid to get_position under APPContext.raldanexURLs. The reply is only logged, and the
	 * screen does not depend on it.
	 */
	public class MyLocationListenner implements BDLocationListener
	{
		@Override
		public void onReceiveLocation(BDLocation location)
		{
			if (location == null) return;
			lat = location.getLatitude();
			lng = location.getLongitude();
			param.put("uid", getPreferences("uid"));
			// The lng + "" concatenation uses Java's double-to-string conversion, so 120.5 is sent
			// as "120.5".
			param.put("lng", lng + "");
			param.put("lat", lat + "");

			Log.e("paramparamparamparam", param.toString());
			aq.ajax(APPContext.raldanexURLs + "get_position", param, JSONObject.class, new AjaxCallback<JSONObject>()
			{
				@Override
				public void callback(String url, JSONObject object, AjaxStatus status)
				{
					super.callback(url, object, status);
					dimissProgressDialog();
					try
					{
						if (object != null)
						{
							Log.e("objecttt---", object.toString());
						}
						// A reply without a status key throws here, and the catch below only
						// prints the trace; status "1" triggers no action.
						if ((object.getString("status")).equals("1"))
						{

						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Last fix from onReceiveLocation; both stay 0.0 until the first fix arrives.
	 */
	double lat;
	double lng;
	private ImageView imageOne;
	private ImageView imgeTwo;
	private ImageView imageThree;
	private ImageView imageFor;

	/**
	 * Four slots for the bd* tiles. The named fields are null when this array is built, so it
	 * starts as four nulls that initUI replaces, while the named fields themselves stay null.
	 */
	private ImageView imgArray[] =
	{ imageOne, imgeTwo, imageThree, imageFor };

	private ImageView imagefiv;
	private ImageView imgesix;
	private ImageView imagesev;
	private ImageView imageeig;
	private ImageView imgnie;

	/**
	 * Five slots for the sc* tiles, matched index for index with imgArrayOneId and filled from
	 * shop_goods.
	 */
	private ImageView imgArrayOne[] =
	{ imagefiv, imgesix, imagesev, imageeig, imgnie };

	private ImageView imgten;
	private ImageView imgele;
	private ImageView imgtwl;
	private ImageView imgthri;
	/**
	 * Four slots for the tg* tiles, filled from yuangou.
	 */
	private ImageView imgArrayTwo[] =
	{ imgten, imgele, imgtwl, imgthri

	};
	private ImageView jzimageOne;
	private ImageView jzimgeTwo;
	private ImageView jzimageThree;
	private ImageView jzimageFor;

	/**
	 * Four slots for the jz* tiles, filled from jiazheng.
	 */
	private ImageView imgArrayfor[] =
	{ jzimageOne, jzimgeTwo, jzimageThree, jzimageFor

	};
	private ImageView imgfouth;
	private ImageView imgfivt;
	private ImageView imgsixt;
	private ImageView imageeigt;
	private ImageView imagetOne;
	private ImageView imgetTwo;
	private ImageView imagetThree;
	private ImageView imagetFor;

	/**
	 * Eight slots for the fc* tiles, filled from fangchan; slot i and arrayidListthr index i refer
	 * to the same item.
	 */
	private ImageView imgArrayThr[] =
	{ imgfouth, imgfivt, imgsixt, imageeigt, imagetOne, imgetTwo, imagetThree, imagetFor

	};
	private ImageView esimageOne;
	private ImageView esimgeTwo;
	private ImageView esimageThree;
	private ImageView esimageFor;
	private ImageView esimagefiv;
	private ImageView esimgesix;
	private ImageView esimagesev;

	/**
	 * Seven slots for the ers* tiles, filled from ershou.
	 */
	private ImageView imgArrayfiv[] =
	{ esimageOne, esimgeTwo, esimageThree, esimageFor, esimagefiv, esimgesix, esimagesev

	};
	private ImageView jdimageOne;
	private ImageView jdimgeTwo;
	private ImageView jdimageThree;
	private ImageView jdimageFor;

	/**
	 * Four slots for the jd* tiles, filled from hotel.
	 */
	private ImageView imgArraysix[] =
	{ jdimageOne, jdimgeTwo, jdimageThree, jdimageFor

	};
	private ImageView cwimageOne;
	private ImageView cwimgeTwo;
	private ImageView cwimageThree;
	private ImageView cwimageFor;

	/**
	 * Four slots for the cw* tiles, filled from chongwu.
	 */
	private ImageView imgArraysev[] =
	{ cwimageOne, cwimgeTwo, cwimageThree, cwimageFor

	};

	/**
	 * Layout ids for imgArrayOne, index for index; adding a tile means extending both arrays and
	 * adding a case in onClick.
	 */
	private int imgArrayOneId[] =
	{ R.id.scone, R.id.sctwo, R.id.scthr, R.id.scfor, R.id.scfiv

	};
	private int imgArrayTwoId[] =
	{ R.id.tgone, R.id.tgtwo, R.id.tgthr, R.id.tgfor

	};
	private int imgArrayThrId[] =
	{ R.id.fcone, R.id.fctwo, R.id.fcthr, R.id.fcfor, R.id.fcfiv, R.id.fcsix, R.id.fceig, R.id.fcnie

	};
	private int imgArrayforId[] =
	{ R.id.jzone, R.id.jztwo, R.id.jzthr, R.id.jzfor

	};
	private int imgArrayfivId[] =
	{ R.id.ersone, R.id.erstwo, R.id.ersthr, R.id.ersfor, R.id.ersfiv, R.id.erssix, R.id.erssev

	};
	private int imgArraysixId[] =
	{ R.id.jdone, R.id.jdtwo, R.id.jdthr, R.id.jdfor

	};
	private int imgArraysevId[] =
	{ R.id.cwone, R.id.cwtwo, R.id.cwthr, R.id.cwfor

	};
	/**
	 * Ids for imgArray, the bd* tiles; their order decides which arrayidList index each tile
	 * opens.
	 */
	private int imgArrayId[] =
	{ R.id.bdone, R.id.bdtw, R.id.bdthr, R.id.bdfor

	};

	/**
	 * Tile ids map to a fixed index in their section's id list; for example, fcnie reads index 7
	 * of arrayidListthr. The size check shows the network toast unless the server sent at least
	 * index + 1 items for that section.
	 */
	@Override
	public void onClick(View v)
	{
		// The la* headers and the three myimg buttons open fixed screens with no checks, and each
		// remaining case reads one section's id list at a fixed index and sends the id as a string
		// extra.
		switch (v.getId())
		{
		case R.id.laone:
			// Each la* header opens the same web page as the grid entry with the same title.
			startActivity(getIntent(Activity_mywebview.class).putExtra("title", "本地服务").putExtra("url",
					"http://portal.example/index.php?mod=index&v=web_data&type=2"));
			break;
		case R.id.myimg:
			startActivity(getIntent(Tuangouactivity.class).putExtra("type", "手机专享").putExtra("tit_type", "手机专享"));
			break;
		case R.id.myimgone:
			startActivity(getIntent(Tuangouactivity.class).putExtra("type", "闪购").putExtra("tit_type", "团购"));
			break;
		case R.id.myimgtwo:
			startActivity(getIntent(Tuangouactivity.class).putExtra("type", "团购").putExtra("tit_type", "闪购"));
			break;
		case R.id.bdone:

			// arrayidList is empty from the start of a pull-down refresh until lodpic's reply
			// arrives, so taps in that window take the toast branch.
			if (arrayidList.size() > 0)
			{
				startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", arrayidList.get(0) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.bdtw:

			if (arrayidList.size() > 1)
			{
				startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", arrayidList.get(1) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.bdthr:

			if (arrayidList.size() > 2)
			{
				startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", arrayidList.get(2) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.bdfor:
			if (arrayidList.size() > 3)
			{
				startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", arrayidList.get(3) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;

		case R.id.latwo:
			startActivity(getIntent(Activity_mywebview.class).putExtra("title", "商城").putExtra("url",
					"http://portal.example/index.php?mod=index&v=web_data&type=1"));
			break;
		case R.id.scone:

			if (arrayidListtwo.size() > 0)
			{
				startActivity(getIntent(GoodsInfoactivity.class).putExtra("gid", arrayidListtwo.get(0) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");

			}
			break;
		case R.id.sctwo:

			if (arrayidListtwo.size() > 1)
			{
				startActivity(getIntent(GoodsInfoactivity.class).putExtra("gid", arrayidListtwo.get(1) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");

			}
			break;
		case R.id.scthr:

			if (arrayidListtwo.size() > 2)
			{
				startActivity(getIntent(GoodsInfoactivity.class).putExtra("gid", arrayidListtwo.get(2) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.scfor:

			if (arrayidListtwo.size() > 3)
			{
				startActivity(getIntent(GoodsInfoactivity.class).putExtra("gid", arrayidListtwo.get(3) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.scfiv:

			if (arrayidListtwo.size() > 4)
			{
				startActivity(getIntent(GoodsInfoactivity.class).putExtra("gid", arrayidListtwo.get(4) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.lathree:
			startActivity(getIntent(Activity_mywebview.class).putExtra("title", "团购").putExtra("url",
					"http://portal.example/web/tuangou.html"));
			break;
		case R.id.tgone:
			if (arrayidListone.size() > 0)
			{
				startActivity(getIntent(ProductDetailsActivity.class).putExtra("spid", arrayidListone.get(0) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;

		case R.id.tgtwo:
			if (arrayidListone.size() > 1)
			{
				startActivity(getIntent(ProductDetailsActivity.class).putExtra("spid", arrayidListone.get(1) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}

			break;
		case R.id.tgthr:
			if (arrayidListone.size() > 2)
			{
				startActivity(getIntent(ProductDetailsActivity.class).putExtra("spid", arrayidListone.get(2) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.tgfor:
			if (arrayidListone.size() > 3)
			{
				startActivity(getIntent(ProductDetailsActivity.class).putExtra("spid", arrayidListone.get(3) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.lafor:
			startActivity(getIntent(Activity_mywebview.class).putExtra("title", "房产").putExtra("url",
					"http://portal.example/web/fangchan.html"));
			break;

		case R.id.fcone:

			if (arrayidListthr.size() > 0)
			{
				startActivity(getIntent(Ershoufangxxi.class).putExtra("fid", arrayidListthr.get(0) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.fctwo:

			if (arrayidListthr.size() > 1)
			{
				startActivity(getIntent(Ershoufangxxi.class).putExtra("fid", arrayidListthr.get(1) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.fcthr:

			if (arrayidListthr.size() > 2)
			{
				startActivity(getIntent(Ershoufangxxi.class).putExtra("fid", arrayidListthr.get(2) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.fcfor:

			if (arrayidListthr.size() > 3)
			{
				startActivity(getIntent(Ershoufangxxi.class).putExtra("fid", arrayidListthr.get(3) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.fcfiv:

			if (arrayidListthr.size() > 4)
			{
				startActivity(getIntent(Ershoufangxxi.class).putExtra("fid", arrayidListthr.get(4) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.fcsix:

			if (arrayidListthr.size() > 5)
			{
				startActivity(getIntent(Ershoufangxxi.class).putExtra("fid", arrayidListthr.get(5) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.fceig:

			if (arrayidListthr.size() > 6)
			{
				startActivity(getIntent(Ershoufangxxi.class).putExtra("fid", arrayidListthr.get(6) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.fcnie:

			if (arrayidListthr.size() > 7)
			{
				startActivity(getIntent(Ershoufangxxi.class).putExtra("fid", arrayidListthr.get(7) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;

		case R.id.lafiv:
			startActivity(getIntent(Activity_mywebview.class).putExtra("title", "家政").putExtra("url",
					"http://portal.example/web/jiazheng.html"));
			break;
		case R.id.jzone:

			if (arrayidListfor.size() > 0)
			{
				startActivity(getIntent(Activity_banjiadt.class).putExtra("jid", arrayidListfor.get(0) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.jztwo:

			if (arrayidListfor.size() > 1)
			{
				startActivity(getIntent(Activity_banjiadt.class).putExtra("jid", arrayidListfor.get(1) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.jzthr:

			if (arrayidListfor.size() > 2)
			{
				startActivity(getIntent(Activity_banjiadt.class).putExtra("jid", arrayidListfor.get(2) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.jzfor:

			if (arrayidListfor.size() > 3)
			{
				startActivity(getIntent(Activity_banjiadt.class).putExtra("jid", arrayidListfor.get(3) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;

		case R.id.lasix:
			startActivity(getIntent(Activity_mywebview.class).putExtra("title", "招聘").putExtra("url",
					"http://portal.example/web/zhaopin.html"));
			break;

		case R.id.ersone:
			if (arrayidListfiv.size() > 0)
			{
				// Activityphonedt also receives a feilei extra alongside eid.
				startActivity(getIntent(Activityphonedt.class).putExtra("eid", arrayidListfiv.get(0) + "").putExtra("feilei", ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.erstwo:

			if (arrayidListfiv.size() > 1)
			{
				startActivity(getIntent(Activityphonedt.class).putExtra("eid", arrayidListfiv.get(1) + "").putExtra("feilei", ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.ersthr:

			if (arrayidListfiv.size() > 2)
			{
				startActivity(getIntent(Activityphonedt.class).putExtra("eid", arrayidListfiv.get(2) + "").putExtra("feilei", ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.ersfor:

			if (arrayidListfiv.size() > 3)
			{
				startActivity(getIntent(Activityphonedt.class).putExtra("eid", arrayidListfiv.get(3) + "").putExtra("feilei", ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.ersfiv:

			if (arrayidListfiv.size() > 4)
			{
				startActivity(getIntent(Activityphonedt.class).putExtra("eid", arrayidListfiv.get(4) + "").putExtra("feilei", ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.erssix:

			if (arrayidListfiv.size() > 5)
			{
				startActivity(getIntent(Activityphonedt.class).putExtra("eid", arrayidListfiv.get(5) + "").putExtra("feilei", ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.erssev:

			if (arrayidListfiv.size() > 6)
			{
				startActivity(getIntent(Activityphonedt.class).putExtra("eid", arrayidListfiv.get(6) + "").putExtra("feilei", ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.lasen:
			startActivity(getIntent(Activity_mywebview.class).putExtra("title", "酒店").putExtra("url",
					"http://portal.example/web/jiudian.html"));
			break;
		case R.id.jdone:

			if (arrayidListsix.size() > 0)
			{
				startActivity(getIntent(Activity_hotelinfodt.class).putExtra("hid", arrayidListsix.get(0) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.jdtwo:

			if (arrayidListsix.size() > 1)
			{
				startActivity(getIntent(Activity_hotelinfodt.class).putExtra("hid", arrayidListsix.get(1) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.jdthr:

			if (arrayidListsix.size() > 2)
			{
				startActivity(getIntent(Activity_hotelinfodt.class).putExtra("hid", arrayidListsix.get(2) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.jdfor:

			if (arrayidListsix.size() > 3)
			{
				startActivity(getIntent(Activity_hotelinfodt.class).putExtra("hid", arrayidListsix.get(3) + ""));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;

		case R.id.laeig:
			startActivity(getIntent(Activity_mywebview.class).putExtra("title", "宠物").putExtra("url",
					"http://portal.example/web/chongwu.html"));
			break;

		case R.id.cwone:
			if (arrayidListsev.size() > 0)
			{
				// Activity_petsdogdt also receives a fixed title extra alongside cid.
				startActivity(getIntent(Activity_petsdogdt.class).putExtra("cid", arrayidListsev.get(0) + "").putExtra("title", "详情"));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.cwtwo:

			if (arrayidListsev.size() > 1)
			{
				startActivity(getIntent(Activity_petsdogdt.class).putExtra("cid", arrayidListsev.get(1) + "").putExtra("title", "详情"));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.cwthr:

			if (arrayidListsev.size() > 2)
			{
				startActivity(getIntent(Activity_petsdogdt.class).putExtra("cid", arrayidListsev.get(2) + "").putExtra("title", "详情"));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		case R.id.cwfor:

			if (arrayidListsev.size() > 3)
			{
				startActivity(getIntent(Activity_petsdogdt.class).putExtra("cid", arrayidListsev.get(3) + "").putExtra("title", "详情"));
			}
			else
			{
				showToatWithShort("请检查你的网络");
			}
			break;
		}

	}

	/**
	 * bid values from lodpic's bendi items, index i belonging to the bd* tile in slot i of
	 * imgArray; cleared on pull-down refresh.
	 */
	ArrayList<String> arrayidList = new ArrayList<String>();

	/**
	 * arrayidListone holds yuangou ids for the tg* tiles, and arrayidListtwo holds shop_goods ids
	 * for the sc* tiles, the reverse of the image arrays' names; onClick follows this pairing.
	 */
	ArrayList<String> arrayidListone = new ArrayList<String>();
	ArrayList<String> arrayidListtwo = new ArrayList<String>();
	/**
	 * These four hold the fangchan, jiazheng, ershou and hotel ids, in that order, for the fc*,
	 * jz*, ers* and jd* tiles.
	 */
	ArrayList<String> arrayidListthr = new ArrayList<String>();
	ArrayList<String> arrayidListfor = new ArrayList<String>();
	ArrayList<String> arrayidListfiv = new ArrayList<String>();
	ArrayList<String> arrayidListsix = new ArrayList<String>();

	ArrayList<String> arrayidListeig = new ArrayList<String>();
	/**
	 * chongwu ids for the cw* tiles, cleared with the other id lists on refresh.
	 */
	ArrayList<String> arrayidListsev = new ArrayList<String>();

}
