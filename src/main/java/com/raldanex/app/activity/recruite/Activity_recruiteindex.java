/*
 * Builds the recruitment home screen, with a banner carousel and buttons that open the recruitment
 * lists. initUI inflates the layout, finds the banner pager, hands the banner container to lunbotu
 * and then requests the banner list. The request's callback collects one image URL per array
 * element into piclist, and loadimg turns those URLs into ImageViews for the ViewPagerLoading.
 * Each public method taking a View starts another recruitment activity and passes its category as
 * string extras.
 */
package com.raldanex.app.activity.recruite;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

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

public class Activity_recruiteindex extends MyBaseActivity {
	// GridView初始化参数
	private GridView gridView;
	private SimpleAdapter adapter;
	private List<Map<String, Object>> datalist;
	/**
	 * icon and iconName are parallel arrays of twelve entries each, so index i pairs a drawable
	 * with its label; getData loops over icon.length and indexes iconName with the same i, so both
	 * must keep the same length.
	 */
	private int[] icon = { R.drawable.fangchang1, R.drawable.fangchang2,
			R.drawable.fangchang3, R.drawable.fangchang4, R.drawable.fangchang5,
			R.drawable.fangchang6, R.drawable.fangchang7, R.drawable.fangchang8,
			R.drawable.fangchang9, R.drawable.fangchang10,
			R.drawable.fangchang11, R.drawable.fangchang12 };
	private String[] iconName = { "楼盘信息", "二手房屋", "商铺租售", "房屋合租", "房屋出租",
			"房屋求租", "房屋求购", "店铺转租", "店面出售", "厂房仓库", "写字楼办公", "中介房产" };
	private ViewPagerLoading myviewpager;
	private RelativeLayout rl_zp;
	/**
	 * piclist receives banner URLs in getimglist's callback, and images receives the views built
	 * from them in loadimg.
	 */
	List<String> piclist = new ArrayList<>();
	ArrayList<View> images = new ArrayList<>();
	private List<View> imgs;

	@Override
	public void initUI() {
		setContentView(R.layout.activity_recruiteindex);
		setTitle("招聘");
		hidesearchicon();
		myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
		rl_zp = (RelativeLayout) findViewById(R.id.rl_zp);
		lunbotu(rl_zp);
		getimglist();

	}

	private void getimglist() {
		// The progress dialog stays up until the callback dismisses it.
		showProgressDialog("正在加载数据，请稍等", true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("class1", "招聘");
		// The request asks for a JSONArray, so the callback receives null when the request fails
		// or the body is not an array.
		aq.ajax(APPContext.raldanexURL + "banner_list", params, JSONArray.class,
				new AjaxCallback<JSONArray>() {
					@Override
					public void callback(String url, JSONArray object,
							AjaxStatus status) {
						// The dialog is dismissed before the null check so that it also closes
						// when the request fails.
						dimissProgressDialog();
						super.callback(url, object, status);
						if (object == null) {
							return;
						}
						for (int i = 0; i < object.length(); i++) {
							JSONObject obj;
							// Each element has its own try, so one element without "img" is
							// skipped and the rest still load; for three elements where the second
							// lacks "img", piclist ends with two URLs.
							try {
								obj = object.getJSONObject(i);
								piclist.add(obj.getString("img"));
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
						// loadimg also runs for an empty array, and the pager then gets an empty
						// view list.
						loadimg();

					}
				});
	}

	private void loadimg() {
		String[] adv = new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++) {
			adv[i] = piclist.get(i).toString();
		}

		// One LayoutParams instance is shared by every banner ImageView.
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < adv.length; i++) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Picasso resizes each image to 540x270 before CENTER_CROP fills the view, and shows
			// empty_photo both while loading and on error.
			Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 270)
					.placeholder(R.drawable.empty_photo)
					.error(R.drawable.empty_photo).into(img);
			images.add(img);
		}

		// All three pager callbacks are empty, so page events have no effect here.
		myviewpager.setViews(images, new ViewPagerLoading.Callback() {
			@Override
			public void onPageSelected(int i) {

			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}

			@Override
			public void onPageScrolled(int i, float v, int i2) {

			}
		});

	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void undateUI(Message msg) {

	}

	private List<Map<String, Object>> getData() {
		for (int i = 0; i < icon.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			// The map keys "image" and "text" are the names an adapter would bind to its views.
			map.put("image", icon[i]);
			map.put("text", iconName[i]);
			datalist.add(map);
		}
		return datalist;
	}

	public void ayClick(View view) {
		finish();
	}

	public void qiuzhi(View view) {
		// This destination is the only one that also gets a "flage" extra.
		Intent intent = new Intent(this, Activity_qiyezhaopinlist.class);
		intent.putExtra("fenlei", "个人求职");
		intent.putExtra("flage", "1");
		startActivity(intent);

	}

	public void jianzhi(View view) {
		Intent intent = new Intent(this, Activity_personnalqiuzhi.class);
		intent.putExtra("fenlei", "兼职招聘");
		startActivity(intent);
	}

	public void qiyezhaopin(View view) {
		// qiyezhaopin and yingpin send the same extras to the same activity.
		Intent intent = new Intent(this, Activity_personnalqiuzhi.class);
		intent.putExtra("fenlei", "应聘");
		startActivity(intent);
	}

	public void riijezhaopin(View view) {
		Intent intent = new Intent(this, Activity_jianzhilist.class);
		// This intent uses the key "feilei", not "fenlei", and also adds "type".
		intent.putExtra("feilei", "临时工");
		intent.putExtra("type", "临时工");
		startActivity(intent);
	}

	public void yingpin(View view) {
		Intent intent = new Intent(this, Activity_personnalqiuzhi.class);
		intent.putExtra("fenlei", "应聘");
		startActivity(intent);
	}

}
