/*
 * Hub screen for food and dining. Each category button opens a listing screen with the category
 * name passed as the "fenlei" extra. initUI loads the layout, hides the search icon, sets the
 * title and passes the "class1"/"class2" pair, along with the pager view, to getimglis.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public class Activity_canyinmeishi extends MyBaseActivity {
	ViewPagerLoading myview;
	private RelativeLayout rl_cyms;
	private LinearLayout nonetLayout;
	private PullToRefreshListView list_ceke;
	
	public @Override
	void undateUI(Message msg) {

	}
	/**
	 * Shared click handler: the view's id picks both the target screen and the category. The first
	 * five ids open Activity_localcanyinlist, shangmenshaofan opens Activity_localshangmencook,
	 * and any other id does nothing.
	 */
	public void canyinlist(View view){
		String fenlei;
		switch (view.getId()) {
		case R.id.tucaiguan:
			Intent intent=new Intent(getApplicationContext(),Activity_localcanyinlist.class);
			fenlei="土菜馆";
			intent.putExtra("fenlei", fenlei);
			startActivity(intent);
			break;
		case R.id.hotel:
			// Reuses the intent variable declared in the first case, which a Java switch keeps in
			// scope across its cases.
			intent=new Intent(getApplicationContext(),Activity_localcanyinlist.class);
			fenlei="酒店";
			intent.putExtra("fenlei", fenlei);
			startActivity(intent);
			break;
		case R.id.nongjiale:
			intent=new Intent(getApplicationContext(),Activity_localcanyinlist.class);
			fenlei="农家乐";
			intent.putExtra("fenlei", fenlei);
			startActivity(intent);
			break;
		case R.id.entertainment:
			intent=new Intent(getApplicationContext(),Activity_localcanyinlist.class);
			fenlei="休闲餐厅";
			intent.putExtra("fenlei", fenlei);
			startActivity(intent);
			break;
		case R.id.yexiao:
			intent=new Intent(getApplicationContext(),Activity_localcanyinlist.class);
			fenlei="夜宵排挡";
			intent.putExtra("fenlei", fenlei);
			startActivity(intent);
			break;
		case R.id.shangmenshaofan:
			intent=new Intent(getApplicationContext(),Activity_localshangmencook.class);
			fenlei="上门做饭";
			intent.putExtra("fenlei", fenlei);
			startActivity(intent);
			break;
		
		}
	}
	public @Override
	void initUI() {
		setContentView(R.layout.activity_localcanyinmeishi);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(Activity_canyinmeishi.this)) {
			nonetLayout.setVisibility(1);
		}
		hidesearchicon();
		setTitle("餐饮美食");
		hidesearchicon();
		myview = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
		rl_cyms = (RelativeLayout) findViewById(R.id.rl_cyms);
		lunbotu(rl_cyms);
		// The class1 and class2 values select which image set getimglis receives together with the
		// pager view.
		Map<String, String> params = new HashMap<String, String>();
		params.put("class1","本地服务");
		params.put("class2", "餐饮美食");
		getimglis(params, myview);
	}

	public @Override
	void regUIEvent() {

	}
	/**
	 * Re-runs the whole initUI setup, including the image request.
	 */
	public void shuaxin(View view) {
		this.initUI();
	}



}
