/*
 * Hosts two tabs, each backed by its own activity class, and opens on the first. onClick keeps one
 * tab button selected by clearing the previous one before switching to the clicked view's tab.
 */
package com.easemob.add.yiyuan.activity;

import android.view.View;

import com.lorlania.wuxianyuexi.R;
import com.mrwujay.cascade.activity.BaseTabActivity;

/**
 * 邀请好友
 *
 */
public class InviteFriendsActivity extends BaseTabActivity {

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
		setContentView(R.layout.activity_invitefriends);
		// 邀请好友
		addTabButtonById(R.id.tab_yqhy, InviteFriendsTabO.class);
		// 邀请结果
		addTabButtonById(R.id.tab_yqjg, InviteFriendsTabT.class);

		onClick(findViewById(R.id.tab_yqhy));
	}

	/**
	 * Lets other code return the screen to the first tab through the same selection path.
	 */
	public void callInviteFriends() {
		onClick(findViewById(R.id.tab_yqhy));
	}
}
