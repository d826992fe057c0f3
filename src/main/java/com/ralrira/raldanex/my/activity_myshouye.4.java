package com.ralrira.raldanex.my;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.index.Zhuyeactivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/*
 * 我的首页
 */
public class activity_myshouye extends MyBaseActivity  {
	private RelativeLayout relative_vp;
	private List<View> listlayout;
	private List<String> titleList;
	private int id;

	
	
	ArrayList<HashMap<String, String>> goodstesList=new ArrayList();//特色好货
	ArrayList<HashMap<String, String>> hotstesList=new ArrayList();//热点专区
	ArrayList<HashMap<String, String>> qualityList=new ArrayList();//精品店铺
	
	
	private String url;
	ImageView e;
	@SuppressWarnings("unused")
	private void gettes3() {//精品店铺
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
	 * Needs at least eight entries in hotstesList; with seven, the get(7) calls throw before the
	 * last slot is wired.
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



	private void gettes1() {//特色好货
		// Images below are set out of index order, but each view still takes the entry matching
		// its link, e.g. goodimg4 takes index 3.
		dianij(R.id.tesehaohuo_wz, goodstesList.get(0).get("url"));	
		dianij(R.id.shopjingping_wz, goodstesList.get(1).get("url"));	
		dianij(R.id.goodhouse_wz, goodstesList.get(2).get("url"));	
		// Each slot reads a fixed index, so the list needs at least five entries or get() throws
		// IndexOutOfBoundsException; index i feeds both the click target and the image of the same
		// slot.
		dianij(R.id.yuexifengguang_wz, goodstesList.get(3).get("url"));	
		dianij(R.id.localhaohuo_wz, goodstesList.get(4).get("url"));	
		aq.id(R.id.goodimg1).image(goodstesList.get(0).get("img"));
		aq.id(R.id.goodimg5).image(goodstesList.get(4).get("img"));
		aq.id(R.id.goodimg4).image(goodstesList.get(3).get("img"));
		aq.id(R.id.goodimg2).image(goodstesList.get(1).get("img"));
		aq.id(R.id.goodimg3).image(goodstesList.get(2).get("img"));
	}
	/**
	 * Copies the container's current size onto the image; before layout has run the container
	 * reports 0, which would give the image zero size.
	 */
	private void getpramas(ImageView ii,RelativeLayout rr) {
		android.view.ViewGroup.LayoutParams ll=ii.getLayoutParams();
		ll.height=rr.getHeight();
		ll.width=rr.getWidth();
		ii.setLayoutParams(ll);
		Log.e("ddd",rr.getHeight()+":"+rr.getWidth());
	}
	/**
	 * The url is captured when the listener is set, so later changes to the lists do not alter an
	 * already wired click.
	 */
	private void dianij(int ids,final String url) {

		aq.id(ids).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(getIntent(NewWebview.class).putExtra("url", url));
			}
		});
		
	}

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
						// Only status "1" is acted on; type "1" sends what=1 to the home handler
						// and any other type sends what=2.
						if (object.optString("status").equals("1")) {
							String type=object.optJSONObject("list").optString("type");
							Message msg=new Message();
							if(type.equals("1")){
								msg.what=1;
							}else{
								msg.what=2;
							}
							// Zhuyeactivity.handler is static; if it is still null when this reply
							// arrives, this line throws.
							Zhuyeactivity.handler.sendMessage(msg);
						}
					}
				});
	}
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
			return arg0 == arg1;
		}
	};

	/**
	 * Sets the banner height to half the screen width, e.g. a 1080 px wide screen gives a 540 px
	 * tall banner; relative_vp must sit in a LinearLayout or the cast fails.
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
	private HashMap<String,String> param=new HashMap<String,String>();

	private LocationClient locationClient = null;
	private MyLocationListenner listenner;
	double lat;
	double lng;
	@Override
	protected void onResume() {
		super.onResume();
		gengguo();
	}
}
