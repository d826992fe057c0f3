/*
 * Hosts two tabs, one per red packet list screen, and switches between them as their buttons are
 * clicked, opening on the first.
 */
package com.easemob.add.yiyuan.activity;

import android.view.View;

import com.lorlania.wuxianyuexi.R;
import com.mrwujay.cascade.activity.BaseTabActivity;

public class MyRedBActivity extends BaseTabActivity {
	@Override
	public void onClick(View view) {
		// Unmarks the old tab button first so only the clicked one stays selected. The null check
		// covers the case where no tab is current yet.
		if (getCurrent() != null) {
			getCurrent().getTabButton().setSelected(false);
		}
		setTabByView(view);
		view.setSelected(true);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_my_red_b);
		addTabButtonById(R.id.tab_ifksy, MyRedBActivityO.class);
		addTabButtonById(R.id.tab_ifgq, MyRedBActivityT.class);
		onClick(findViewById(R.id.tab_ifksy));
		

	}

}
