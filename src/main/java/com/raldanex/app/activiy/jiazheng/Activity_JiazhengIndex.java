/*
 * Serves as the home screen for the "家政" section. Each click handler opens one service activity,
 * and a banner carousel is filled from the banner_list endpoint. initUI inflates the layout, finds
 * the pager and rl_jzzx, passes rl_jzzx to lunbotu, and then calls getimglist. The banner callback
 * collects each item's "img" URL into piclist, and loadimg turns those URLs into ImageViews loaded
 * with Picasso and hands them to the pager.
 */
package com.raldanex.app.activiy.jiazheng;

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

public class Activity_JiazhengIndex extends MyBaseActivity {

	private ViewPagerLoading myviewpager;
	/**
	 * Banner image URLs in response order, filled by the getimglist callback and read by loadimg.
	 * Entries are only ever added.
	 */
	List<String> piclist = new ArrayList<String>();
	/**
	 * Views handed to the pager, one per URL in piclist. Like piclist, this list only grows.
	 */
	ArrayList<View> images = new ArrayList<View>();
	private RelativeLayout rl_jzzx;

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Each handler below starts one activity through startActivityByClass and passes no extras.
	 */
	public void banjia(View view) {
		startActivityByClass(Activity_banjialist.class);
	}
	public void baomu(View view) {
		startActivityByClass(Activity_Baomu.class);
	}
	public void baojie(View view) {
		startActivityByClass(Activity_Baojie.class);
	}
	public void jiadianweixiu(View view) {
		startActivityByClass(Activity_Jiadianweixiu.class);
	}
	public void kaisuo(View view) {
		startActivityByClass(Activity_openkeylist.class);
	}
	public void huishou(View view) {
		startActivityByClass(Activity_huishou.class);
	}

	public void computerweixiu(View view) {
		startActivityByClass(Actiivty_computerfix.class);
	}
	public void guandaoshutong(View view) {
		startActivityByClass(Activity_tubefix.class);
	}
	public void shuidianweixiu(View view) {
		startActivityByClass(Activity_waterelefix.class);
	}
	public void housefix(View view) {
		startActivityByClass(Activity_housefix.class);
	}
	public void congtiaoweixiu(View view) {
		startActivityByClass(Activity_kongtiaofix.class);
	}
	public void cellphonefix(View view) {
		startActivityByClass(Activity_cellphonefic.class);
	}
	public void digitalfix(View view) {
		startActivityByClass(Activity_shumafix.class);
	}
	public void consultantservice(View view) {
		startActivityByClass(Activity_consultantservice.class);
	}
	public void addgas(View view) {
		startActivityByClass(Activity_gasadd.class);
	}
	public void ganxi(View view) {
		startActivityByClass(Activity_ganxicloth.class);
	}

	private void getimglist() {
		showProgressDialog("正在加载数据，请稍等", true);
		// Only class1 is sent, and the reply is parsed as a bare JSON array.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("class1", "家政");
		aq.ajax(APPContext.raldanexURL + "banner_list", params, JSONArray.class,
				new AjaxCallback<JSONArray>() {
					@Override
					public void callback(String url, JSONArray object,
							AjaxStatus status) {
						dimissProgressDialog();
						super.callback(url, object, status);
						// object is null on a failed request, so nothing more is done then.
						if (object == null) {
							return;
						}
						// An item that fails to parse or has no "img" is skipped, so piclist can
						// be shorter than the array. loadimg still runs with whatever was
						// collected, even nothing.
						for (int i = 0; i < object.length(); i++) {
							JSONObject obj;
							try {
								obj = object.getJSONObject(i);
								piclist.add(obj.getString("img"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						loadimg();
					}
				});

	}

	private void loadimg() {
		// Copies the URLs into an array of the same length, which the loop below indexes.
		String[] adv = new String[piclist.size()];
		for (int i = 0; i < piclist.size(); i++) {
			adv[i] = piclist.get(i).toString();
		}

		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < adv.length; i++) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(p);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);

			// Each image is decoded at 540x270 and shows empty_photo while it loads and if it
			// fails. CENTER_CROP, set above, fills the view.
			Picasso.with(getApplicationContext()).load(adv[i]).resize(540, 270)
					.placeholder(R.drawable.empty_photo)
					.error(R.drawable.empty_photo).into(img);

			images.add(img);
		}
		// The pager gets the whole images list. Its callback methods are empty, so page changes
		// cause nothing here.
		myviewpager.setViews(images, new ViewPagerLoading.Callback() {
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

	@Override
	public void initUI() {
		setContentView(R.layout.activity_jiazhengindex);
		myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);
		rl_jzzx = (RelativeLayout) findViewById(R.id.rl_jzzx);
	
		// Called after setContentView, because rl_jzzx has to be found first.
		lunbotu(rl_jzzx);
		setTitle("家政中心");
		hideRightImg();
		// Banners load last because loadimg uses myviewpager, which must already have been found.
		getimglist();
	}

	@Override
	public void regUIEvent() {

	}

}
