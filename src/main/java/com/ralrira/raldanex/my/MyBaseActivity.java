package com.ralrira.raldanex.my;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * The app's screens: the library BaseActivity with the user's preferences ("gds_raldanex"), the
 * common title bar (layout base_title), the banner pager and the screen-change animation.
 */
public abstract class MyBaseActivity extends BaseActivity {

	public void LogInfo(String tag, String msg) {
		if (msg != null)
			Log.i(tag, msg);
	}

	public String getPreferences(String key) {
		return getSharedPreferences("gds_raldanex", Context.MODE_PRIVATE)
				.getString(key, "");
	}

	public void savePreferences(String key, String value) {
		SharedPreferences.Editor editor = getSharedPreferences("gds_raldanex",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	public boolean checkEditContentIsNull(EditText et) {
		return getEditTextString(et).equals("");
	}

	public ViewPagerLoading getViewpagerloading(int resid) {
		return (ViewPagerLoading) findViewById(resid);
	}

	public void activity_nimation() {
		overridePendingTransition(R.anim.slide_left2, R.anim.slide_left);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		TextView tv = getTextView(R.id.base_title);
		if (tv != null)
			tv.setText(title);
	}

	public void hidesearchicon() {
		hideView(findViewById(R.id.base_search_icon));
	}

	public void hideRightImg() {
		hideView(findViewById(R.id.base_right_img));
	}

	public void showRightText(String text) {
		TextView tv = getTextView(R.id.base_right_text);
		tv.setText(text);
		showView(tv);
	}

	public void setRighttxtClick(View.OnClickListener listener) {
		findViewById(R.id.base_right_text).setOnClickListener(listener);
	}

	/** The banner's box is half as high as the screen is wide. */
	public void lunbotu(RelativeLayout relative_vp) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relative_vp
				.getLayoutParams();
		params.height = APPContext.getInstance().getWindowWith() / 2;
		relative_vp.setLayoutParams(params);
	}

	/** Fills the pager with the banner_list pictures that the params select. */
	public void getimglis(HashMap<String, String> params, final ViewPagerLoading pager) {
		aq.ajax(APPContext.raldanexURL + "banner_list", params, JSONArray.class,
				new AjaxCallback<JSONArray>() {
					@Override
					public void callback(String url, JSONArray object, AjaxStatus status) {
						super.callback(url, object, status);
						List<View> images = new ArrayList<View>();
						for (int i = 0; object != null && i < object.length(); i++) {
							ImageView img = new ImageView(MyBaseActivity.this);
							img.setLayoutParams(new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));
							img.setScaleType(ImageView.ScaleType.CENTER_CROP);
							Picasso.with(getApplicationContext())
									.load(object.optJSONObject(i).optString("img"))
									.resize(540, 270).placeholder(R.drawable.tpfi)
									.error(R.drawable.tpfi).into(img);
							images.add(img);
						}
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
				});
	}
}
