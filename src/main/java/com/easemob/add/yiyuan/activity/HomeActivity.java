/*
 * Hosts four tab screens and switches between them when a tab button is clicked. At startup, when
 * no network is available, the main layout is hidden and a no-network layout is shown instead;
 * shuaxin swaps them back once a connection is available.
 */
package com.easemob.add.yiyuan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.mrwujay.cascade.activity.BaseTabActivity;

/**
 * 程序主Home页面
 *
 */
public class HomeActivity extends BaseTabActivity {
	private LinearLayout nonetLayout;
	private RelativeLayout reLayout;
	@Override
	public void onClick(View v) {
		// The previously selected tab button is cleared first so only one button shows as
		// selected.
		if(getCurrent() != null){
			getCurrent().getTabButton().setSelected(false);
		}
		setTabByView(v);
		v.setSelected(true);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_home);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		reLayout = (RelativeLayout) findViewById(R.id.relayout);
		if(!NetUtil.CheckNetworkAvailable(this)){
			nonetLayout.setVisibility(View.VISIBLE);
			reLayout.setVisibility(View.GONE);
		}

		addTabButtonById(R.id.tab_ind, IndianaActivity.class);
		addTabButtonById(R.id.tab_all, AllCommodityActivity.class);
		addTabButtonById(R.id.tab_dis, DiscoverHeroActivity.class);
		addTabButtonById(R.id.tab_my, MyIndianaActivity.class);

		// Starts on the first tab by sending its button through the same onClick path as a user
		// click.
		onClick(findViewById(R.id.tab_ind));//默认显示第一个tab

	}
	public void goshop(){
		// Switches tabs through onClick using the tab_spc view.
		onClick(findViewById(R.id.tab_spc));
		
	}
	/**
	 * Takes a View so it matches the signature of a layout onClick handler; while still offline it
	 * changes nothing.
	 */
	public void shuaxin(View v){
		if(NetUtil.CheckNetworkAvailable(this)){
			nonetLayout.setVisibility(View.GONE);
			reLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The custom transition is set every time the screen pauses.
		overridePendingTransition(R.anim.slide_left2, R.anim.slide_left);
	}
	
}
