/*
 * Local-services home screen: initUI sizes the banner area to half the screen width, then requests
 * banner records from the server. The callback collects each record's img URL into piclist and
 * hands the list to loadimg. loadimg builds one Picasso-loaded ImageView per URL and installs them
 * in the ViewPagerLoading. The other public methods are view click handlers that each open one
 * category screen and then run activity_nimation. onDestroy empties and nulls both lists, and the
 * callback checks piclist before using it.
 */
package com.raldanex.app.activity.local;

import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activiy.jiazheng.Activity_banjialist;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_LocalIndex extends MyBaseActivity{
	/**
	 * Assigned in initUI before getimglist runs, so it is set by the time loadimg uses it.
	 */
	private ViewPagerLoading myviewpager;
	private RelativeLayout relative_bdfu_home;
	/**
	 * Image URLs in server order; URL i becomes page i of the banner.
	 */
	ArrayList<String> piclist=new ArrayList<String>();
	/**
	 * Pages handed to the banner pager, one ImageView per URL.
	 */
	ArrayList<View> images=new ArrayList<View>();
	
	@Override
	public void undateUI(Message msg) {
		
	}
	
	private void getimglist(){
		// The dialog is dismissed first thing in the callback, whatever the outcome.
		showProgressDialog("正在加载数据，请稍等", true);
		HashMap<String, Object> params=new HashMap<String,Object>();
		// class1 selects which banner group the banner_list endpoint returns.
		params.put("class1", "本地服务");
		aq.ajax(APPContext.raldanexURL+"banner_list", params, JSONArray.class, new AjaxCallback<JSONArray>(){
			@Override
			public void callback(String url, JSONArray object,AjaxStatus status) {
				dimissProgressDialog();
				super.callback(url, object, status);
				// no data when the request failed, or the screen is already gone
				if(object==null||piclist==null){
					return;
				}
				// A record that is not an object or lacks img is logged and skipped, so piclist
				// can be shorter than the array; e.g. three records with the second malformed
				// yield two banners.
				for(int i=0;i<object.length();i++){
					JSONObject obj;
					try {
						obj = object.getJSONObject(i);
						piclist.add(obj.getString("img"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs even when no URL was collected, which installs an empty page list.
				loadimg();
			}
		});
	}
	
	private void loadimg(){
		String[] adv=new String[piclist.size()];
		for(int i=0;i<piclist.size();i++){
			adv[i]=piclist.get(i).toString();
		}
		// Every page fills the pager, and CENTER_CROP trims the image to that area.
		ViewGroup.LayoutParams p=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		for(int i=0;i<adv.length;i++){
			ImageView img=new ImageView(this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Images are downscaled to 540x270, the same 2:1 ratio lunbotu gives the banner area;
			// empty_photo shows while loading and on failure.
			Picasso.with(getApplicationContext())
			.load(adv[i])
			.resize(540, 270)
			.placeholder(R.drawable.empty_photo)
			.error(R.drawable.empty_photo)
			.into(img);
			images.add(img);
		}
		// All three page callbacks are empty, so no page events are handled here.
		myviewpager.setViews(images, new ViewPagerLoading.Callback(){

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageSelected(int arg0) {
				
			}
			
		});
	}
	
	/**
	 * 打开家政页面
	 * 
	 * @param view
	 */
	public void c(View view) {
		// Each handler below follows the same pattern: open the target screen, then call
		// activity_nimation.
		startActivityByClass(Activity_banjialist.class);
		activity_nimation();
	}

	/**
	 * 打开外卖页面
	 * 
	 * @param view
	 */
	public void waimai(View view) {
		startActivityByClass(Activity_waimaiindex.class);
		activity_nimation();
	}

	/**
	 * 打开鲜花页面
	 * 
	 * @param view
	 */
	public void xianhua(View view) {
		startActivityByClass(Activity_refreshflower.class);
		activity_nimation();
	}

	/**
	 * 打开蛋糕甜品
	 * 
	 * @param view
	 */
	public void cake(View view) {
		startActivityByClass(Activity_cake.class);
		activity_nimation();
	}

	/**
	 * 打开新鲜水果
	 * 
	 * @param view
	 */
	public void fruit(View view) {
		startActivityByClass(Activity_bendifruite.class);
		activity_nimation();
	}

	/**
	 * 打开汽车服务
	 * 
	 * @param view
	 */
	public void carservice(View view) {
		startActivityByClass(Activity_bendicarindex.class);
		activity_nimation();
	}

	/**
	 * 打开婚嫁喜庆
	 * 
	 * @param view
	 */
	public void weddingcelebrate(View view) {
		startActivityByClass(Activity_weddingcelebrate.class);
		activity_nimation();
	}

	/**
	 * 打开娱乐休闲列表
	 * 
	 * @param view
	 */
	public void entertainment(View view) {
		startActivityByClass(Activity_localentertainment.class);
		activity_nimation();
	}

	/**
	 * 打开美容美体列表
	 * 
	 * @param view
	 */
	public void beaut(View view) {
		startActivityByClass(Activity_beautyjiaren.class);
		activity_nimation();
	}

	/**
	 * 打开美食餐饮列表
	 * 
	 * @param view
	 */
	public void deliciousfoods(View view) {
		startActivityByClass(Activity_canyinmeishi.class);
		activity_nimation();
	}

	/**
	 * 打开商务服务列表
	 * 
	 * @param view
	 */
	public void commercialservice(View view) {
		startActivityByClass(Activity_localcommercial.class);
		activity_nimation();
	}

	/**
	 * 打开教育培训列表
	 * 
	 * @param view
	 */
	public void educationservice(View view) {
		startActivityByClass(Activity_localEducation.class);
		activity_nimation();
	}

	/**
	 * 打开装修建材列表
	 * 
	 * @param view
	 */
	public void zhuangxiujiancai(View view) {
		startActivityByClass(Activity_zhuangxiujiancai.class);
		activity_nimation();
	}

	/**
	 * 打开生鲜果蔬列表
	 * 
	 * @param view
	 */
	public void vegetable(View view) {
		startActivityByClass(Activity_vegetable.class);
		activity_nimation();
	}
	
	/**
	 * 打开母婴专区
	 * @param view
	 */
	public void muyinzhuanqu(View view){
		startActivityByClass(Activity_bendimuyinzhuanqu.class);
		activity_nimation();
	}
	/**
	 * 打开本地特产
	 * @param view
	 */
	public void localtechan(View view){
		startActivityByClass(Activity_benditechan.class);
		activity_nimation();
	}
	/**
	 * 打开医疗列表
	 * @param view
	 */
	public void yiliao(View view){
		startActivityByClass(Activity_localyiliaolist.class);
		activity_nimation();
	}
	/**
	 * 打开上门烧饭
	 * @param view
	 */
	public void shanmenshaofan(View view){
		startActivityByClass(Activity_localshangmencook.class);
		activity_nimation();
	}
	/**
	 * 批发采购
	 * @param view
	 */
	public void pifa(View view){
		startActivityByClass(Activity_Pifacaigou.class);
		activity_nimation();
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_localindex);
		setTitle("本地服务");
		myviewpager=(ViewPagerLoading) findViewById(R.id.vp_jiazheng);
		relative_bdfu_home=(RelativeLayout) findViewById(R.id.relative_bdfu_home);
		// lunbotu needs relative_bdfu_home, found on the line above, and getimglist needs
		// myviewpager.
		lunbotu();
		getimglist();
	}
	
	/**
	 * 设置轮播图宽高
	 */
	private void lunbotu(){
		// Height is half the display width: a 1080-pixel-wide screen gives a 540-pixel banner.
		DisplayMetrics dm=new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width=dm.widthPixels;
		// The cast assumes the banner container's parent is a LinearLayout.
		LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) relative_bdfu_home.getLayoutParams();
		linearParams.height=width/2;
		relative_bdfu_home.setLayoutParams(linearParams);
	}

	@Override
	public void regUIEvent() {
		
	}
	@Override
	protected void onDestroy(){
		// Clearing and nulling the lists lets a still-pending banner callback see piclist as null
		// and return early.
		if(piclist!=null&&images!=null){
			piclist.clear();
			images.clear();
			piclist=null;
			images=null;
			super.onDestroy();
		}
	}
}
