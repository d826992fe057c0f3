package com.ralrira.raldanex.my;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.icadapter;
import com.easemob.add.adapter.icadapterthr;
import com.easemob.add.adapter.icadaptertwo;
import com.lorlania.library.view.MyGridView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class activity_myshouye extends MyBaseActivity{
	
	private MyAdapter layout_adapter;
	private ViewPager viewPager;
	private int apoision = 0;//记录ViewPager当前选中页的位置
	private int apoision1 = 0;//记录ViewPager当前选中页的位置
	private int apoision2 = 0;//记录ViewPager当前选中页的位置
	
	private ViewGroup dotsGroup=null;
	private ViewPagerLoading myviewpager;
	ImageView cateImageB,cateImageF;
	private ViewPagerLoading su_viewloading,su_viewloadingone,su_viewloadingtwo;
	 private icadapter ad;
	 private icadapterthr adthr;
	 private icadaptertwo adtwo;
	 private ImageView myimg;
	 private ImageView myimgone;
	 private ImageView myimgtwo;
	 private MyGridView gridView1;
	 private MyGridView gridViewtwo;
	 private MyGridView gridViewthere;
	 private ArrayList<HashMap<String, Object>> datalistone = new ArrayList<HashMap<String, Object>>();//存放每一项图片和文字
	 private ArrayList<HashMap<String, Object>> datalisttwo = new ArrayList<HashMap<String, Object>>();//存放每一项图片和文字
	 private ArrayList<HashMap<String, Object>> datalistthere = new ArrayList<HashMap<String, Object>>();//存放每一项图片和文字
	 
	 private List<View> listlayout;//存放View的List
	 private String[] iconName ={"本地服务", "商城", "团购","房产","家政","招聘","二手市场","出租车"};// 文字
	 private String[] iconNamethere = { "宠物", "商家活动", "代金券","秒杀"};// 文字
	 /**
	  * imgs, iconone and iconName line up by index: eight entries each, position i belonging to
	  * the same tile.
	  */
	 private int[] imgs ={
			 R.id.laone,R.id.latwo,R.id.lathree,
			 R.id.lafor,R.id.lafiv,R.id.lasix,
			 R.id.lasen,R.id.laeig
	 };
	 private int[] iconone = { 
			  R.drawable.ic_home_location,R.drawable.ic_home_mall, R.drawable.ic_home_group,
			  R.drawable.ic_home_house,R.drawable.ic_home_telephone, R.drawable.ic_home_recruit,
			  R.drawable.ic_home_goods,R.drawable.ic_home_taxi, 
			};//ICON
	 private int[] icontwo = { 
			  R.drawable.ic_home_taxi,R.drawable.ic_home_telephone2, R.drawable.ic_home_services,
			  R.drawable.ic_home_heart,R.drawable.ic_home_friend, R.drawable.ic_home_business,
			  R.drawable.ic_home_business2,R.drawable.ic_home_tourism, 
			};//ICON
	 private int[] iconthere = { 
			  R.drawable.ic_home_pets,R.drawable.ic_home_activity, R.drawable.ic_home_ticketing,
			  R.drawable.ic_time 
			};//ICON
	 ArrayList<View> imaViewsone = new ArrayList<View>();
	 ArrayList<HashMap<String, String>> imgslistone = new ArrayList<HashMap<String, String>>();
	 ArrayList<HashMap<String, String>> imgslisttwo = new ArrayList<HashMap<String, String>>();
	 ArrayList<HashMap<String, String>> imgslistthr = new ArrayList<HashMap<String, String>>();
	 ArrayList<View> imaViewstwo = new ArrayList<View>();
	 ArrayList<View> imaViewsthr = new ArrayList<View>();
	 ArrayList<String> piclist = new ArrayList<String>();
	 ArrayList<View> images = new ArrayList<View>();
	 private String url;
	private ArrayList<String> list = new ArrayList<String>();
	 int[] idsone = {
	 				 R.id.myimg,R.id.myimgone,R.id.myimgtwo};
	 /**
	  * These arrays start out holding whatever the listed fields are at construction; lodimg
	  * overwrites slots with views found by idsone, idstwo, idsthr and idsfor.
	  */
	 ImageView[] oneImageViews1=new ImageView[]{
		 headImageA,headImageB,headImageC
	 };
	 ImageView[] oneImageViews2=new ImageView[]{
		 slideImageA,slideImageB,slideImageC,slideImageD,slideImageE
	 };
	 ImageView[] oneImageViews3=new ImageView[]{
		 cateImageA,cateImageB,cateImageC,cateImageD,cateImageE,cateImageF,cateImageG,cateImageH
	 };
	 ImageView[] oneImageViews4=new ImageView[]{
		 promoImageA,promoImageB,promoImageC,promoImageD,promoImageE,promoImageF
	 };
	 int[] idstwo = {R.id.goodimg1,R.id.goodimg2,R.id.goodimg3,
  			R.id.goodimg4,R.id.goodimg5};
	 int[] idsthr = {R.id.goodimg6,R.id.goodimg7,R.id.goodimg8,
	  			R.id.goodimg10,R.id.goodimg12,R.id.goodimg9,R.id.goodimg11,
	  			R.id.goodimg13};
	 int[] idsfor = {R.id.goodimg14,R.id.goodimg18,R.id.goodimg16,
	  			R.id.goodimg17,R.id.goodimg15};
	 

	/**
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
			// titleList is read by position, so it needs at least as many entries as listlayout
			// has pages.
			return titleList.get(position);
		}
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(listlayout.get(position));
		}
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(listlayout.get(position));
			return listlayout.get(position);
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so identity comparison is
			// enough.
			return arg0 == arg1;
		}

	}
	/**
	 * 初始化第一组中间轮播图
	 */
	private void lunbotwo() {
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LogInfo("aaaaa", imgslistone.toString());
		// One ImageView per banner in imgslistone. With an empty list the carousel receives no
		// views. panduan is given an empty path here because Picasso already loads the image; only
		// is_list and gid are passed through.
		for (int i = 0; i < imgslistone.size(); i++) {
			ImageView aView = new ImageView(this);
			 // Picasso decodes at 650x250 and the view then crops to fill with CENTER_CROP, so
			 // banners of another aspect ratio are trimmed, not stretched.
			 Picasso.with(context).load(imgslistone.get(i).get("img")).resize(650, 250).into(aView);
				panduan(aView, "", imgslistone.get(i).get("is_list"), imgslistone.get(i).get("gid"));
				aView.setLayoutParams(p);
				aView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imaViewsone.add(aView);
		}

		su_viewloading.setViews(imaViewsone, new ViewPagerLoading.Callback() {
			@Override
			public void onPageSelected(int arg0) {
				// Remembers the selected page of the first middle carousel; apoision1 and
				// apoision2 do the same for the other two.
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
	private void loadimg() {
		// Copies the URLs into an array first; one ImageView is made per URL in the same order as
		// piclist.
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
			 // A failed or slow load shows the same drawable tpfi, so a broken URL still takes up
			 // a page.
			 Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 270).placeholder(R.drawable.tpfi).error(R.drawable.tpfi).into(img);
			images.add(img);
			 
		}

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
		HashMap<String, Object> params = new HashMap<String, Object> ();
		// The server filters banners by this class1 value; it must match the server-side name
		// exactly.
		params.put("class1", "商家活动");
		aq.ajax(APPContext.raldanexURL+"banner_list", params,JSONArray.class,new AjaxCallback<JSONArray>(){

			@Override
			public void callback(String url, JSONArray object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object == null) {
					return;
				}
				// Entries lacking "img" are logged and skipped, so list can be shorter than the
				// response. Results are appended, so calling this twice keeps both sets.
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
		dotsGroup =(ViewGroup)findViewById(R.id.dotsGroup);
		viewPager = (ViewPager) findViewById(R.id.layout_viewPager);
		// Three pages of icon grids are inflated without a parent; the ViewPager attaches them
		// when it instantiates each page.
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
		// The dot count 3 is fixed and must match the three pages added to listlayout above; dot 0
		// starts selected.
		init_smallDots(0, 3);
	}
	/**
	 * 初始化滑动图标
	 */
	private void init_smallDots(int index,int size){
		// Clears old dots first so a repeated call redraws the row instead of adding to it.
		dotsGroup.removeAllViews();
		for(int i=0;i<size;i++){
			ImageView dot_image = new ImageView(getBaseContext());
			ViewGroup.LayoutParams lp_pindex = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			dot_image.setLayoutParams(lp_pindex);
			dot_image.setPadding(3,0,3,0);
			if(i == index){
				dot_image.setImageResource(R.drawable.select);
			}else{
				dot_image.setImageResource(R.drawable.moren);
			}
			dotsGroup.addView(dot_image);
		 }
	}
	
	private ArrayList<HashMap<String, Object>> getDataone() {
		// Fills by index over iconone, so iconName needs at least as many entries (8 and 8 here).
		// The list is not cleared, so a second call duplicates every item.
		for (int i = 0; i < iconone.length; i++) {
			HashMap<String, Object> map =new HashMap<String, Object>();
			map.put("image", iconone[i]);
			map.put("text", iconName[i]);
			
			datalistone.add(map);
			
		}
		return datalistone;
	}
	private ArrayList<HashMap<String, Object>> getDatatwo() {
		// iconNametwo must have at least icontwo.length (8) entries or this throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < icontwo.length; i++) {
			HashMap<String, Object> map =new HashMap<String, Object>();
			map.put("image", icontwo[i]);
			map.put("text", iconNametwo[i]);
			
			datalisttwo.add(map);
			
		}
		return datalisttwo;
	}
	private ArrayList<HashMap<String, Object>> getDatathere() {
		// Four icons pair with the four names in iconNamethere.
		for (int i = 0; i < iconthere.length; i++) {
			HashMap<String, Object> map =new HashMap<String, Object>();
			map.put("image", iconthere[i]);
			map.put("text", iconNamethere[i]);
			
			datalistthere.add(map);
			
		}
		return datalistthere;
	}
	private void lodimg() {
		aq.ajax(APPContext.raldanexURL+"imgs", JSONObject.class,new AjaxCallback<JSONObject>(){

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object == null) {
					return;
				}
				Log.e("AAAsss", object.toString());
				// Only status "1" fills the views and carousels; any other status leaves the
				// screen unchanged.
				if (object.optString("status").equals("1")) {
					JSONObject list = object.optJSONObject("list");
					// optJSONObject and optJSONArray return null when a key is absent, so a
					// missing "list" or any missing array below throws NullPointerException on the
					// next use; only a null root object and a status other than "1" are handled.
					JSONArray home = list.optJSONArray("home");

					// Walks only the first home.length()-1 entries, so the last entry of "home" is
					// never shown; with an empty array the bound is -1 and nothing runs. Entry i
					// goes into idsone[i], which has three slots, so more than four entries throws
					// ArrayIndexOutOfBoundsException.
					for (int i = 0; i < home.length()-1; i++) {
						JSONObject object2 = home.optJSONObject(i);
						String img=object2.optString("img_url");
						String is_list=object2.optString("is_list");
						String gid=object2.optString("gid");
						Log.e("uuuuu", "22222222");
						// The view is looked up per entry here rather than once, so the ids must
						// exist in the current content layout when the response arrives.
						oneImageViews1[i] = (ImageView)findViewById(idsone[i]);
						panduan(oneImageViews1[i], img, is_list, gid);
						Log.e("uuuuu", "99999992");
					}
					Log.e("uuuuu", "111111");
					JSONArray tshh = list.optJSONArray("tshh");
					Log.e("YYYY", tshh.toString());
					// Same length-1 bound: the last "tshh" entry is skipped. idstwo has five ids,
					// so up to six entries fit; a seventh would overrun both idstwo and
					// oneImageViews2.
					for (int i = 0; i < tshh.length()-1; i++) {
						JSONObject object3 = tshh.optJSONObject(i);
						String img=object3.optString("img_url");
						String is_list=object3.optString("is_list");
						String gid=object3.optString("gid");
						oneImageViews2[i] = (ImageView)findViewById(idstwo[i]);
						panduan(oneImageViews2[i], img, is_list, gid);
					}
					Log.e("llllll", "5555555");
					JSONArray rmsc = list.optJSONArray("rmsc");
					Log.e("llllll", rmsc.toString());
					// The last "rmsc" entry is skipped as well. idsthr holds eight ids in a fixed,
					// non-sequential order (goodimg10 before goodimg9), and entry i always lands
					// in idsthr[i], so reordering that array moves which view shows which entry.
					for (int i = 0; i < rmsc.length()-1; i++) {
						JSONObject object4 = rmsc.optJSONObject(i);
						String img=object4.optString("img_url");
						String is_list=object4.optString("is_list");
						String gid=object4.optString("gid");
						oneImageViews3[i] = (ImageView)findViewById(idsthr[i]);
						panduan(oneImageViews3[i], img, is_list, gid);
					}
					
					JSONArray hpz = list.optJSONArray("hpz");
					Log.e("llllll", hpz.toString());
					// Unlike the three loops above, this walks every "hpz" entry. idsfor has five
					// ids while oneImageViews4 has six slots, so a sixth entry fails on idsfor
					// first.
					for (int i = 0; i < hpz.length(); i++) {
						JSONObject object5 = hpz.optJSONObject(i);
						String img=object5.optString("img_url");
						String is_list=object5.optString("is_list");
						String gid=object5.optString("gid");
						oneImageViews4[i] = (ImageView)findViewById(idsfor[i]);
						panduan(oneImageViews4[i], img, is_list, gid);
					}
					
					JSONArray imgs1 = list.optJSONArray("imgs1");
					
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
					// The three carousels are built only after all three image lists are filled,
					// since each lunbo method reads its list once. Each call appends to its view
					// list, so a second response would add its pages after the first set.
					lunbotwo();
					lunbothr();
					lunbofor();
					
				}
				
			}

		

			
			
			
		});
		
	}}
