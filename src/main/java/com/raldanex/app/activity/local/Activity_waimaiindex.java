/*
 * Opens the takeaway section. initUI sets the layout, shows the no-network notice when offline,
 * makes the banner half as tall as the screen is wide, and passes class1/class2 filters to
 * getimglis so that it fills the pager. Six click handlers each open Activity_waimailist with a
 * fixed category in "type" and "商家" in "title_type"; only the category string differs between
 * them.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

import java.util.HashMap;

/**
 * 
 *外卖首页
 * 
 * */
public class Activity_waimaiindex extends MyBaseActivity {
	ViewPagerLoading myview;
	private RelativeLayout relative_bdfu_wm;
	private LinearLayout nonetLayout;

	@Override
	public void undateUI(Message msg) {
	}

	public void kuaican(View view) {
		Intent intent = new Intent(this, Activity_waimailist.class);
		intent.putExtra("type", "快餐");
		intent.putExtra("title_type", "商家");
		startActivity(intent);
	}

	public void mianshi(View view) {
		Intent intent = new Intent(this, Activity_waimailist.class);
		intent.putExtra("type", "面食");
		intent.putExtra("title_type", "商家");
		startActivity(intent);
	}

	public void xiaochi(View view) {
		Intent intent = new Intent(this, Activity_waimailist.class);
		intent.putExtra("type", "小吃");
		intent.putExtra("title_type", "商家");
		startActivity(intent);
	}

	public void naicha(View view) {
		Intent intent = new Intent(this, Activity_waimailist.class);
		intent.putExtra("type", "奶茶");
		intent.putExtra("title_type", "商家");
		startActivity(intent);
	}

	public void yexiao(View view) {
		Intent intent = new Intent(this, Activity_waimailist.class);
		intent.putExtra("type", "夜宵");
		intent.putExtra("title_type", "商家");
		startActivity(intent);
	}

	public void other(View view) {
		Intent intent = new Intent(this, Activity_waimailist.class);
		intent.putExtra("type", "其他");
		intent.putExtra("title_type", "商家");
		startActivity(intent);
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_localwaimaiindex);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		// Being offline only reveals the notice; the banner request is still made.
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(View.VISIBLE);
		}
		setTitle("外卖");
		myview = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
		relative_bdfu_wm = (RelativeLayout) findViewById(R.id.relative_bdfu_wm);
		lunbotu();
		// These two category values are passed to getimglis along with the pager it should fill.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("class1", "本地服务");
		params.put("class2", "外卖");
		getimglis(params, myview);
	}

	@Override
	public void regUIEvent() {
	}

	/**
	 * Sets the banner's height to half the screen width; a 720 px screen gives 360 px. The cast
	 * requires the banner's parent to be a LinearLayout.
	 */
	private void lunbotu() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) relative_bdfu_wm.getLayoutParams();
		linearParams.height = width / 2;
		relative_bdfu_wm.setLayoutParams(linearParams);
	}

	/**
	 * Rebuilds the page and repeats the banner request; regUIEvent has nothing to attach, so it is
	 * not called here.
	 */
	public void shuaxin(View view) {
		initUI();
	}
}
