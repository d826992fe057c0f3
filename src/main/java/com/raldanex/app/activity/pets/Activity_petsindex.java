/*
 * Serves as the pets home screen: each click handler opens one category screen by class, and
 * initUI fetches banner images for a ViewPagerLoading carousel. getimglist posts class1 to
 * banner_list and collects the img URL of every entry into piclist. Once the response has been
 * read, loadimg turns each URL into a cropped ImageView, adds it to images and hands them all to
 * the pager.
 */
package com.raldanex.app.activity.pets;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//宠物
public class Activity_petsindex extends MyBaseActivity{
	private ViewPagerLoading myviewpager;
	/**
	 * Banner URLs in server order, filled by getimglist and read by loadimg.
	 */
	List<String> piclist = new ArrayList<String>();
	/**
	 * Views passed to the pager, one for each URL in piclist.
	 */
	ArrayList<View> images = new ArrayList<View>();
	private RelativeLayout rl_cwhome;

	@Override
	public void undateUI(Message msg) {

	}
	/**
	 * 狗
	 * @param view
	 */
	public void petsdog(View view){
		startActivityByClass(Activity_petsdoglist.class);
	}
	/**
	 * 猫
	 * @param view
	 */
	public void petscat(View view) {
		startActivityByClass(Activity_petscatlist.class);
	}
	/**
	 * 鸟
	 * @param view
	 */
	public void birds(View view){
		startActivityByClass(Activity_petsbird.class);
	}
	
	public void fish(View view){
		startActivityByClass(Activity_fish.class);
	}
	
	public void stone(View view){
		startActivityByClass(Activity_stone.class);
	}
	
	public void petsfood(View view){
		startActivityByClass(Activity_petsfood.class);
	}
	/**
	 * 寄养
	 * @param view
	 */
	public void give(View view){
		startActivityByClass(Activity_givepets.class);
	}

	public void shopservice(View view){
		startActivityByClass(Activity_petsshopservice.class);
		
	}
	@Override
	public void initUI() {
		setContentView(R.layout.activity_petsindex);
		hideRightImg();
		setTitle("宠物首页");
		rl_cwhome = (RelativeLayout) findViewById(R.id.rl_cwhome);
		lunbotu(rl_cwhome);
		myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
		getimglist();
	}
	
	
	private void getimglist(){
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("class1", "首页");
		aq.ajax(APPContext.raldanexURL+"banner_list", params, JSONArray.class,new AjaxCallback<JSONArray>(){
			@Override
			public void callback(String url, JSONArray object, AjaxStatus status) {
				// The dialog closes before the null check, so a null array skips the carousel but
				// still ends the dialog.
				dimissProgressDialog();
				super.callback(url, object, status);
				if (object == null) {
					return;
				}
				for (int i = 0; i < object.length(); i++) {
					// The try sits inside the loop, so an entry without img is skipped and the
					// remaining entries are kept.
					try {
						JSONObject obj = object.getJSONObject(i);
						piclist.add(obj.getString("img"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The carousel is built only after every entry of the response has been read.
				loadimg();
			}
		});
	}
	
	
	@Override
	public void regUIEvent() {
		
	}
	
	private void loadimg() {
		// Copies the URLs into an array; an empty list gives zero pages.
		String[] adv = new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++) {
			adv[i] = piclist.get(i).toString();
		}
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		for (int i = 0; i < adv.length; i++) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Each image is resized to 540 by 270 and shows empty_photo while loading and on
			// error.
			Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 270)
					.placeholder(R.drawable.empty_photo)
					.error(R.drawable.empty_photo).into(img);
			images.add(img);
		}
		// The pager callbacks are empty, so page changes trigger nothing on this screen.
		myviewpager.setViews(images, new ViewPagerLoading.Callback() {

			@Override
			public void onPageSelected(int i) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
}
