/*
 * Hosts two tabs through BaseTabActivity, each tab button bound to an activity. A click deselects
 * the current tab's button, switches to the clicked tab and marks it selected.
 */
package com.easemob.add.yiyuan.activity;

import android.view.View;

import com.lorlania.wuxianyuexi.R;
import com.mrwujay.cascade.activity.BaseTabActivity;

/**
 * 招募合伙人，含招募合伙人和佣金来源两个标签页
 */
public class RecruitingPartnerActivity extends BaseTabActivity{

	@Override
	public void onClick(View v) {
		if (getCurrent() != null) {
			getCurrent().getTabButton().setSelected(false);
		}		
		setTabByView(v);
		v.setSelected(true);
	}

	@Override
	public void initView() {
		setContentView(R.layout.recruiting_partner_activity);

		addTabButtonById(R.id.tab_rpzmhhr, RecruitingPartnerOActivity.class);
		addTabButtonById(R.id.tab_rpyjly, RecruitingPartnerTActivity.class);
		// Opens the first tab through the same click path, so its button is marked selected.
		onClick(findViewById(R.id.tab_rpzmhhr));
	}

}
