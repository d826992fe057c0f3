/*
 * Adds helpers that the app's screens share on top of the library BaseActivity. These cover
 * preference access through the APPContext singleton, title-bar controls that look up views by
 * fixed ids, banner sizing and loading, calling or texting the number in tel, and loading
 * car-service listings into an adapter's list. The network helpers use the inherited aq field and
 * change views from AQuery's callback.
 */
package com.ralrira.raldanex.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.activity.adpter.Localpubliccartwo;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's screens: the library BaseActivity with the user's preferences ("gds_raldanex"), the
 * common title bar (layout base_title), the banner pager, calling the listing's phone and the
 * screen-change animation.
 */
public abstract class MyBaseActivity extends BaseActivity {

	/** The phone number of the listing the screen shows. */
	public String tel = "";

	public void LogInfo(String tag, String msg) {
		APPContext.LogInfo(tag, msg);
	}

	public String getPreferences(String key) {
		// Every screen reads the same stored values through the singleton.
		return APPContext.getInstance().getPreferences(key);
	}

	public void savePreferences(String key, String value) {
		APPContext.getInstance().savePreferences(key, value);
	}

	public boolean checkEditContentIsNull(EditText et) {
		// True only when the text returned by getEditTextString is exactly "".
		return getEditTextString(et).equals("");
	}

	public ViewPagerLoading getViewpagerloading(int resid) {
		return (ViewPagerLoading) findViewById(resid);
	}

	public void activity_nimation() {
		// Must be called right after startActivity or finish, which is when Android applies the
		// pending transition.
		overridePendingTransition(R.anim.slide_left2, R.anim.slide_left);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		TextView tv = getTextView(R.id.tv_title);
		// Layouts without the base_title bar have no tv_title, so only the activity title changes.
		if (tv != null)
			tv.setText(title);
	}

	public void hideleftimg() {
		hideView(findViewById(R.id.base_back));
	}

	public void showRighImagel() {
		showView(findViewById(R.id.base_right_img));
	}

	public void hidesearchicon() {
		hideView(findViewById(R.id.img_search));
	}

	public void hideRightImg() {
		hideView(findViewById(R.id.base_right_img));
	}

	public void showRightText(String text) {
		// There is no null check here, so the layout must contain tv_right.
		TextView tv = getTextView(R.id.tv_right);
		tv.setText(text);
		showView(tv);
	}

	public void setRighttxtClick(View.OnClickListener listener) {
		findViewById(R.id.tv_right).setOnClickListener(listener);
	}

	/** The banner's box is half as high as the screen is wide. */
	public void lunbotu(RelativeLayout relative_vp) {
		bannerHeight(relative_vp, 0);
	}

	/** As lunbotu, 50 pixels higher. */
	public void lunbotus(RelativeLayout relative_vp) {
		bannerHeight(relative_vp, 50);
	}

	private void bannerHeight(RelativeLayout relative_vp, int extra) {
		// The cast requires the banner box to sit inside a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relative_vp
				.getLayoutParams();
		// If getWindowWith() returns 1080, lunbotu gives 540 and lunbotus gives 590.
		params.height = APPContext.getInstance().getWindowWith() / 2 + extra;
		relative_vp.setLayoutParams(params);
	}

	/** Shows the kind of service on a shared detail layout. */
	public void setType(String type) {
		getTextView(R.id.tv_type).setText(type);
	}

	/** Shows the shop's name on a shared detail layout. */
	public void setpdname(String name) {
		getTextView(R.id.tv_pdname).setText(name);
	}

	public void makePhonecall(View view) {
		// Subclasses fill tel; while it is empty, both actions only show a toast.
		if ("".equals(tel)) {
			showToatWithShort("暂无号码！");
		} else {
			// ACTION_CALL dials at once and needs the CALL_PHONE permission, unlike ACTION_DIAL.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
		}
	}

	public void sendMsg(View view) {
		if ("".equals(tel)) {
			showToatWithShort("暂无号码！");
		} else {
			// Opens a messaging app addressed to the number, with no text filled in.
			startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + tel)));
		}
	}

	/** Fills the pager with the banner_list pictures that the params select. */
	public void getimglis(Map<String, String> params, final ViewPagerLoading pager) {
		aq.ajax(APPContext.raldanexURL + "banner_list", params, JSONArray.class,
				new AjaxCallback<JSONArray>() {
					@Override
					public void callback(String url, JSONArray object, AjaxStatus status) {
						super.callback(url, object, status);
						List<String> pics = new ArrayList<String>();
						// A failed request gives a null array, and so an empty picture list.
						for (int i = 0; object != null && i < object.length(); i++) {
							pics.add(object.optJSONObject(i).optString("img"));
						}
						// Called even when there are no pictures, so the pager then gets an empty
						// view list.
						loadimg(pager, pics);
					}
				});
	}

	/** Fills the pager with one picture per address. */
	public void loadimg(ViewPagerLoading pager, List<String> pics) {
		List<View> images = new ArrayList<View>();
		for (String pic : pics) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// 540x270 keeps the banner box's 2:1 shape, and tpfi shows both while loading and on
			// error.
			Picasso.with(getApplicationContext()).load(pic).resize(540, 270)
					.placeholder(R.drawable.tpfi).error(R.drawable.tpfi).into(img);
			images.add(img);
		}
		// Page events are ignored; the callback only satisfies setViews.
		pager.setViews(images, new ViewPagerLoading.Callback() {
			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Loads the car services of one kind (the title) into dataList, in the given order (1 newest,
	 * 2 hottest, 3 price up, 4 price down).
	 */
	public void getListdate(final MyListView listView, final Localpubliccartwo adapter,
			String title, final ArrayList<HashMap<String, Object>> dataList,
			final PullToRefreshScrollView scrollView, String order) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("class3", title);
		params.put("order", order);
		aq.ajax(APPContext.raldanexURL + "bendi_qiche", params, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object, AjaxStatus status) {
						super.callback(url, object, status);
						// Called first, so the pull indicator stops even when the request failed.
						scrollView.onRefreshComplete();
						JSONArray list = object == null ? null : object.optJSONArray("list");
						// Rows are appended to dataList and never cleared here, so a refresh must
						// clear the list before calling.
						for (int i = 0; list != null && i < list.length(); i++) {
							JSONObject obj = list.optJSONObject(i);
							HashMap<String, Object> map = new HashMap<String, Object>();
							for (String key : new String[] { "bid", "title", "img", "address",
									"shop_price" }) {
								// optString stores "" for a missing key, so the adapter never gets
								// null for these five keys.
								map.put(key, obj.optString(key));
							}
							dataList.add(map);
						}
						// The adapter is notified even when nothing was added.
						adapter.notifyDataSetChanged();
					}
				});
	}
}
