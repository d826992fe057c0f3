/*
 * Tab host pairing the announcement list and the message list, starting on announcements. Clicking
 * a tab button deselects the old one and selects the new one.
 */
package com.easemob.add.yiyuan.activity;

import android.view.View;

import com.lorlania.wuxianyuexi.R;
import com.mrwujay.cascade.activity.BaseTabActivity;

public class NewsHomeActivity extends BaseTabActivity{

	@Override
	public void onClick(View view) {
		if (getCurrent() != null) {
			getCurrent().getTabButton().setSelected(false);
		}
		setTabByView(view);
		view.setSelected(true);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_news_home);
		addTabButtonById(R.id.news_gg, NewsGGActivity.class);
		addTabButtonById(R.id.news_message, NewsMessageActivity.class);
		onClick(findViewById(R.id.news_gg));
	}
	
	
}
